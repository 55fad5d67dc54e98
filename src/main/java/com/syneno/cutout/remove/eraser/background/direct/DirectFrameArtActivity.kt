/*
 * Hooks this app's navigation and ads into the shared frame-art screen. onCreate installs a
 * listener in which closing and applying both run behind a loading dialog and an interstitial
 * before the screen finishes, and applying also opens DirectEditorActivity with the saved file's
 * path. Cutout requests open an overlay view and send its result back into the apply view. The
 * incoming image list is read from the intent, and back presses close the overlay first or
 * otherwise ask for confirmation.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.background.frameart.callback.UiActFrameArtListener
import com.syneno.library.background.frameart.ui.FrameArtActivity
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.adsmanager.loader.plugin.lib.BannerPlugin
import com.syneno.library.core.dialog.CoreDialog
import com.syneno.library.cutout.callback.UiCutOutListener
import com.syneno.library.editor.utils.EditorUtils
import java.io.File

class DirectFrameArtActivity : FrameArtActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The listener is assigned after super.onCreate returns, so the click callbacks run
        // through the handlers below.
        mUiActFrameArtListener = object : UiActFrameArtListener {

            override fun clickClose() {
                showLoadingAdsDialog {
                    InterstitialLoader.showInterstitial({
                        finish()
                    }, true)
                }
            }

            override fun clickApply(fileSave: File?) {
                // A null file does nothing: no dialog, no ad and no navigation.
                fileSave?.let {
                    showLoadingAdsDialog {
                        InterstitialLoader.showInterstitial({
                            // The editor gets only the file path. finish() runs after
                            // startActivity, so going back from the editor does not return to this
                            // screen.
                            val intent = Intent(this@DirectFrameArtActivity, DirectEditorActivity::class.java)
                            intent.putExtra(EditorUtils.INTENT_KEY_EDITOR, it.path)
                            startActivity(intent)
                            finish()
                        }, true)
                    }
                }
            }

            override fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?) {
                // Both bitmaps are needed, and if either is null the overlay stays hidden.
                if(bmOrigin == null || bmMask == null) return
                mBindingView.actFrameArtCutOutMainRootView.let {
                    it.visibility = View.VISIBLE
                    it.setBitmapOrigin(bmOrigin, bmMask)
                    // The inner listener is replaced on every cutout click, so only the latest one
                    // receives the apply result.
                    it.mUiCutOutListener = object : UiCutOutListener {
                        override fun clickApply(bmMask: Bitmap?) {
                            // The bitmap handed back by the cutout view is set as the body of the
                            // apply view, and then the overlay is hidden.
                            mBindingView.actFrameArtApplyView.setBitmapBody(bmMask)
                            mBindingView.actFrameArtCutOutMainRootView.hideLoading()
                            mBindingView.actFrameArtCutOutMainRootView.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // When this extra is missing, neither populateView nor operationEditorViewError is called.
        if (intent.hasExtra("KEY_CHOOSE_IMAGE_FINISH")) {
            val list = intent.getStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH")
            if (list.isNullOrEmpty()) {
                operationEditorViewError()
            } else {
                // The frame-art path is optional and is read before populateView. Only the first
                // entry of the list is shown.
                if (intent.hasExtra(FrameArtActivity.INTENT_DATA_FRAME_ART_VIEW)) {
                    mPathFrameArt = intent.getStringExtra(FrameArtActivity.INTENT_DATA_FRAME_ART_VIEW)
                }
                populateView(list[0])
            }
        }

        BannerPlugin.loadCollapsibleBanner(
            this,
            mBindingView.actFrameArtLayoutAds,
            BannerPlugin.BannerType.CollapsibleBottom,
            AdmobControl.timeReloadBanner
        )

        // A back press while the cutout overlay is visible only hides it. Otherwise the
        // confirmation's positive action reuses clickClose, so leaving follows the same
        // interstitial-then-finish path.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mBindingView.actFrameArtCutOutMainRootView.visibility == View.VISIBLE) {
                    mBindingView.actFrameArtCutOutMainRootView.visibility = View.GONE
                } else
                    CoreDialog(this@DirectFrameArtActivity).showDialog(
                        R.string.str_dialog_warning,
                        R.string.str_dialog_warning_des,
                        {
                            mUiActFrameArtListener?.clickClose()
                        },
                        {})
            }
        })
    }
}
