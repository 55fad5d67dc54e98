/*
 * Runs the sky replacement screen on top of SkyActivity. It reads the chosen image paths and an
 * optional sky path from the intent. Its listener closes the screen after an interstitial, sends
 * the saved file on to DirectEditorActivity, and opens the embedded cutout view. A mask applied in
 * the cutout view goes back to the sky apply view. Back first closes an open cutout overlay;
 * otherwise it asks for confirmation before the close path runs.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.background.sky.callback.UiActSkyListener
import com.syneno.library.background.sky.ui.SkyActivity
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.loader.plugin.lib.BannerPlugin
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.dialog.CoreDialog
import com.syneno.library.cutout.callback.UiCutOutListener
import com.syneno.library.editor.utils.EditorUtils
import java.io.File

class DirectSkyActivity : SkyActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUiActSkyListener = object : UiActSkyListener {
            override fun clickClose() {
                this@DirectSkyActivity.showLoadingAdsDialog {
                    InterstitialLoader.showInterstitial({
                        this@DirectSkyActivity.finish()
                    }, true)
                }
            }

            // A null file does nothing, so the user stays on this screen. Otherwise the path is
            // passed to the editor after the interstitial.
            override fun clickApply(fileSave: File?) {
                fileSave?.let {
                    this@DirectSkyActivity.showLoadingAdsDialog {
                        InterstitialLoader.showInterstitial({
                            val intent = Intent(this@DirectSkyActivity, DirectEditorActivity::class.java)
                            intent.putExtra(EditorUtils.INTENT_KEY_EDITOR, fileSave.path)
                            this@DirectSkyActivity.startActivity(intent)
                            this@DirectSkyActivity.finish()
                        }, true)
                    }
                }
            }

            // Both bitmaps must be non-null; if either is missing the cutout overlay is not
            // opened.
            override fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?) {
                bmOrigin?.let {
                    bmMask?.let {
                        mBindingView.actSkyCutOutMainRootView.visibility = View.VISIBLE
                        mBindingView.actSkyCutOutMainRootView.setBitmapOrigin(bmOrigin, bmMask)
                        // A new listener replaces the old one each time the overlay opens.
                        mBindingView.actSkyCutOutMainRootView.mUiCutOutListener = object : UiCutOutListener {
                            // This bmMask is the mask returned by the cutout view, not the one
                            // passed in. It becomes the sky cut in the apply view before the
                            // overlay is hidden.
                            override fun clickApply(bmMask: Bitmap?) {
                                mBindingView.actSkyApplyView.setBitmapSkyCut(bmMask)
                                mBindingView.actSkyCutOutMainRootView.hideLoading()
                                mBindingView.actSkyCutOutMainRootView.visibility = View.GONE
                            }

                        }
                    }
                }
            }

        }

        // When this extra is absent, neither populateView nor the error handler runs.
        if (intent.hasExtra("KEY_CHOOSE_IMAGE_FINISH")) {
            val skyPaths = intent.getStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH")

            if (skyPaths.isNullOrEmpty()) {
                operationEditorViewError()
            } else {
                // mPathSky is assigned before populateView runs.
                if (intent.hasExtra(INTENT_DATA_SKY_VIEW)) {
                    mPathSky = intent.getStringExtra(INTENT_DATA_SKY_VIEW)
                }
                // Only the first chosen path is used; any later entries are ignored.
                populateView(skyPaths[0])
            }
        }

        // Collapsible banner docked at the bottom. Its reload interval comes from
        // AdmobControl.timeReloadBanner.
        BannerPlugin.loadCollapsibleBanner(
            this,
            mBindingView.actSkyLayoutAds,
            BannerPlugin.BannerType.CollapsibleBottom,
            AdmobControl.timeReloadBanner
        )

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A visible cutout overlay is only hidden, with no dialog. Unlike the apply path,
                // this does not call hideLoading.
                if (mBindingView.actSkyCutOutMainRootView.visibility == View.VISIBLE) {
                    mBindingView.actSkyCutOutMainRootView.visibility = View.GONE
                } else {
                    CoreDialog(this@DirectSkyActivity).showDialog(
                        title = R.string.str_dialog_warning,
                        msg = R.string.str_dialog_warning_des,
                        onClickOk = {
                            mUiActSkyListener?.clickClose()
                        },
                        onClickCancel = {
                        }
                    )
                }
            }
        })
    }

}
