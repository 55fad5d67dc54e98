/*
 * Shows the preview of a saved video and handles every action on the save screen. The file path
 * arrives as an intent extra. The UiSaveListener sends close and home to goHome, the share buttons
 * to LibraryUtils, a frame art pick to DirectPickImageActivity, and the rating button to a confirm
 * dialog. A system back press opens a warning dialog whose OK runs the same close path. A native
 * ad layout is picked by display size.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.background.frameart.obj.DataFrameArt
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.adsmanager.loader.core.NativeLoader
import com.syneno.library.core.dialog.CoreDialog
import com.syneno.library.home.callback.UiSaveListener
import com.syneno.library.home.ui.SaveVideoActivity
import com.syneno.library.utils.LibraryUtils
import java.io.File

class DirectSaveVideoActivity : SaveVideoActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the extra is present but holds a null string, nothing is previewed and the activity
        // stays open.
        if (intent.hasExtra(INTENT_PATH_VIDEO_SAVE)) {
            intent.getStringExtra(INTENT_PATH_VIDEO_SAVE)?.let { filePath ->
                setFilePathToPreview(filePath)
            }
        } else {
            // finish() does not end onCreate, so the listener, back handler and ad are still set
            // up before the activity closes.
            finish()
        }

        // Close and home do the same thing: both show an interstitial and then reset the task to
        // the home screen.
        mUiSaveListener = object : UiSaveListener {
            override fun clickClose() {
                goHome()
            }

            override fun clickHome() {
                goHome()
            }

            override fun clickFacebook(filePath: String) {
                LibraryUtils.shareFacebook(this@DirectSaveVideoActivity, filePath)
            }

            override fun clickMessenger(filePath: String) {
                LibraryUtils.shareMessenger(this@DirectSaveVideoActivity, filePath)
            }

            override fun clickTwitter(filePath: String) {
                LibraryUtils.shareTwitter(this@DirectSaveVideoActivity, filePath)
            }

            override fun clickInstagram(filePath: String) {
                LibraryUtils.shareInstagram(this@DirectSaveVideoActivity, filePath)
            }

            override fun clickShareMore(filePath: String) {
                LibraryUtils.shareImageAndText(this@DirectSaveVideoActivity, File(filePath))
            }

            // The frame art key is stored with its own name as the value, so it acts as a presence
            // marker. Only the icon path of the chosen DataFrameArt is passed on.
            override fun clickFrameArt(data: DataFrameArt) {
                val intent = Intent(this@DirectSaveVideoActivity, DirectPickImageActivity::class.java)
                intent.putExtra(DirectHomeActivity.INTENT_FRAME_ART, DirectHomeActivity.INTENT_FRAME_ART)
                intent.putExtra(DirectHomeActivity.INTENT_DATA_FRAME_ART, data.pathIcon)
                this@DirectSaveVideoActivity.startActivity(intent)
                this@DirectSaveVideoActivity.finish()
            }

            override fun clickRate5Star() {
                CoreDialog(this@DirectSaveVideoActivity).showDialog(
                    title = R.string.str_dialog_sure_rate_title,
                    msg = R.string.str_dialog_sure_rate_msg,
                    onClickOk = {
                        LibraryUtils.showDetailApp(this@DirectSaveVideoActivity)
                    },
                    onClickCancel = {
                    }
                )
            }

        }

        // The callback is created enabled, so every back press is caught here and the activity is
        // never just popped. Leaving happens only through the dialog's OK.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CoreDialog(this@DirectSaveVideoActivity).showDialog(
                    title = R.string.str_dialog_warning,
                    msg = R.string.str_dialog_warning_home,
                    onClickOk = {
                        mUiSaveListener?.clickClose()
                    },
                    onClickCancel = {
                    }
                )
            }
        })

        // Small displays get the small loading and native layouts. All other displays get the
        // large pair.
        if (LibraryUtils.isDisplaySmallDevice()) {
            NativeLoader.showNativeAds(
                mBindingView.actSaveLayoutAds, R.layout.admob_loading_ad_home_small, R.layout.admob_native_ad_home_small
            )
        } else {
            NativeLoader.showNativeAds(
                mBindingView.actSaveLayoutAds, R.layout.admob_loading_ad_home_lager, R.layout.admob_native_ad_home_lager
            )
        }
    }

    /**
     * Shows the loading dialog first, then the interstitial. The navigation runs in the
     * interstitial callback.
     */
    private fun goHome() {
        showLoadingAdsDialog {
            InterstitialLoader.showInterstitial({
                val intent = Intent(this@DirectSaveVideoActivity, DirectHomeActivity::class.java)
                // NEW_TASK together with CLEAR_TASK empties the back stack, so DirectHomeActivity
                // becomes the only activity and back cannot return to this screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                this@DirectSaveVideoActivity.startActivity(intent)
                this@DirectSaveVideoActivity.finish()
            }, true)
        }
    }

    companion object {
        /**
         * Key under which callers must put the saved video path. Without it, onCreate finishes the
         * activity.
         */
        val INTENT_PATH_VIDEO_SAVE = "INTENT_PATH_VIDEO_SAVE"
    }
}
