/*
 * Hosts the background-change screen and routes its actions through ad steps before leaving.
 * onCreate sets the screen's listener, opens the first chosen image with an optional background
 * path from the intent, loads a bottom collapsible banner, and registers back handling. Applying
 * saves nothing here; it passes the saved file's path to the editor screen once the interstitial
 * callback runs. A cutout overlay edits the mask and hands it back to the apply view.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.syneno.library.background.change.callback.UiActBgChangeListener
import com.syneno.library.background.change.ui.BgChangeActivity
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.adsmanager.loader.plugin.lib.BannerPlugin
import com.syneno.library.core.dialog.CoreDialog
import com.syneno.library.cutout.callback.UiCutOutListener
import com.syneno.library.editor.utils.EditorUtils
import java.io.File

class DirectBgChangeActivity : BgChangeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before populateView is called below, so the listener is already set when the
        // view is populated.
        mUiActBgChangeListener = object : UiActBgChangeListener {
            override fun clickClose() {
                // The activity stays open until the interstitial callback calls finish().
                showLoadingAdsDialog {
                    InterstitialLoader.showInterstitial({
                        finish()
                    }, true)
                }
            }

            override fun clickApply(fileSave: File?) {
                // A null file skips the whole step: no dialog, no ad and no navigation.
                fileSave?.let { fSave ->
                    showLoadingAdsDialog {
                        InterstitialLoader.showInterstitial({
                            // The editor screen is started and this screen finished only inside
                            // the interstitial callback. The file's path is passed under the
                            // editor's intent key.
                            startActivity(Intent(
                                this@DirectBgChangeActivity,
                                DirectEditorActivity::class.java
                            ).apply {
                                putExtra(EditorUtils.INTENT_KEY_EDITOR, fSave.path)
                            })
                            finish()
                        }, true)
                    }
                }
            }

            override fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?) {
                // The overlay opens only when both the origin and the mask are non-null.
                bmOrigin?.let { bmO ->
                    bmMask?.let { bmM ->
                        mBindingView.actBgChangeCutOutMainRootView.visibility = View.VISIBLE
                        mBindingView.actBgChangeCutOutMainRootView.setBitmapOrigin(bmO, bmM)
                        // This listener replaces any earlier one each time the overlay opens.
                        mBindingView.actBgChangeCutOutMainRootView.mUiCutOutListener = object : UiCutOutListener {
                            // This parameter shadows the outer mask; the edited mask, even null,
                            // is passed as-is to the apply view, and then the overlay's loading is
                            // hidden and the overlay closed.
                            override fun clickApply(bmMask: Bitmap?) {
                                mBindingView.actBgChangeApplyView.setBitmapBody(bmMask)
                                mBindingView.actBgChangeCutOutMainRootView.hideLoading()
                                mBindingView.actBgChangeCutOutMainRootView.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        // A missing extra leaves the screen unpopulated with no error. A null or empty list takes
        // the error path. Otherwise only index 0 is opened, so with two chosen images the second
        // is ignored.
        if (intent.hasExtra("KEY_CHOOSE_IMAGE_FINISH")) {
            val listChoose = intent.getStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH")
            if (listChoose == null || listChoose.isEmpty()) {
                operationEditorViewError()
            } else {
                // The background path is read before populateView runs, and only when the extra is
                // present.
                if (intent.hasExtra(INTENT_DATA_BG_CHANGE_VIEW)) {
                    mPathBackground = intent.getStringExtra(INTENT_DATA_BG_CHANGE_VIEW)
                }
                populateView(listChoose[0])
            }
        }

        BannerPlugin.loadCollapsibleBanner(
            this,
            mBindingView.actBgChangeLayoutAds,
            BannerPlugin.BannerType.CollapsibleBottom,
            AdmobControl.timeReloadBanner
        )

        // Back first hides an open cutout overlay; only when the overlay is hidden does it ask
        // before closing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mBindingView.actBgChangeCutOutMainRootView.visibility == View.VISIBLE) {
                    mBindingView.actBgChangeCutOutMainRootView.visibility = View.GONE
                } else {
                    CoreDialog(this@DirectBgChangeActivity).showDialog(
                        com.syneno.cutout.remove.eraser.background.R.string.str_dialog_warning,
                        com.syneno.cutout.remove.eraser.background.R.string.str_dialog_warning_des,
                        {
                            // Confirming reuses clickClose so the ad-then-finish path is shared,
                            // while the empty second callback keeps the screen open.
                            mUiActBgChangeListener?.clickClose()
                        },
                        { }
                    )
                }
            }
        })
    }

}
