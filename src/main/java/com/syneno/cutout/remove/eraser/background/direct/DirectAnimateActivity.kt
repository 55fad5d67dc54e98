/*
 * Hosts the animate screen and routes its user actions through ad steps before it leaves. onCreate
 * sets the screen's listener, then opens the first chosen image, then loads a bottom collapsible
 * banner, then registers back handling. Closing and applying both run through showLoadingAdsDialog
 * and then an interstitial, and the screen finishes only inside the interstitial callback. A
 * cutout overlay opens over the screen for mask editing; its applied mask goes back to the apply
 * view.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.syneno.library.background.animate.callback.UiActAnimateListener
import com.syneno.library.background.animate.ui.AnimateActivity
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.adsmanager.loader.plugin.lib.BannerPlugin
import com.syneno.library.core.dialog.CoreDialog
import com.syneno.library.cutout.callback.UiCutOutListener

class DirectAnimateActivity : AnimateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before populateView is called below, so the listener is already set when the
        // view is populated.
        mUiActAnimateListener = object : UiActAnimateListener {
            override fun clickClose() {
                // finish() sits inside the interstitial callback, so the activity stays open until
                // that callback runs.
                showLoadingAdsDialog {
                    InterstitialLoader.showInterstitial({
                        finish()
                    }, true)
                }
            }

            override fun clickApply(pathVideo: String) {
                showLoadingAdsDialog {
                    InterstitialLoader.showInterstitial({
                        // The save screen is started and this screen finished only after the
                        // interstitial callback, with the video path passed under the save
                        // screen's own key.
                        startActivity(Intent(this@DirectAnimateActivity, DirectSaveVideoActivity::class.java).apply {
                            putExtra(DirectSaveVideoActivity.INTENT_PATH_VIDEO_SAVE, pathVideo)
                        })
                        finish()
                    }, true)
                }
            }

            override fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?) {
                // The overlay opens only when both bitmaps are non-null; if either is null, the
                // tap does nothing.
                bmOrigin?.let { bmO ->
                    bmMask?.let { bmM ->
                        mBindingView.actAnimateCutOutMainRootView.visibility = View.VISIBLE
                        mBindingView.actAnimateCutOutMainRootView.setBitmapOrigin(bmO, bmM)
                        // The listener is replaced on every open, so only the latest overlay
                        // session feeds the apply view.
                        mBindingView.actAnimateCutOutMainRootView.mUiCutOutListener = object : UiCutOutListener {
                            // This parameter shadows the outer mask; the edited mask, null or not,
                            // goes straight to setBitmapBody.
                            override fun clickApply(bmMask: Bitmap?) {
                                mBindingView.actAnimateApplyView.setBitmapBody(bmMask)
                                mBindingView.actAnimateCutOutMainRootView.hideLoading()
                                mBindingView.actAnimateCutOutMainRootView.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        // With no such extra, nothing is populated and no error is shown. A null or empty list
        // goes to the error path. Otherwise only the first path is used: for three chosen paths,
        // only listChoose[0] is opened.
        if (intent.hasExtra("KEY_CHOOSE_IMAGE_FINISH")) {
            val listChoose = intent.getStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH")
            if (listChoose == null || listChoose.isEmpty()) {
                operationEditorViewError()
            } else {
                if (intent.hasExtra(INTENT_DATA_ANIMATE_VIEW)) {
                    mPathAnimate = intent.getStringExtra(INTENT_DATA_ANIMATE_VIEW)
                }
                populateView(listChoose[0])
            }
        }

        BannerPlugin.loadCollapsibleBanner(
            this,
            mBindingView.actAnimateLayoutAds,
            BannerPlugin.BannerType.CollapsibleBottom,
            AdmobControl.timeReloadBanner
        )

        // The callback is bound to this activity's lifecycle. Back first hides an open cutout
        // overlay and only asks to close when the overlay is hidden.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mBindingView.actAnimateCutOutMainRootView.visibility == View.VISIBLE) {
                    mBindingView.actAnimateCutOutMainRootView.visibility = View.GONE
                } else {
                    CoreDialog(this@DirectAnimateActivity).showDialog(
                        com.syneno.cutout.remove.eraser.background.R.string.str_dialog_warning,
                        com.syneno.cutout.remove.eraser.background.R.string.str_dialog_warning_des,
                        {
                            // Confirming reuses clickClose, so it takes the same ad-then-finish
                            // path; the empty second callback leaves the screen open.
                            mUiActAnimateListener?.clickClose()
                        },
                        { }
                    )
                }
            }
        })
    }

}
