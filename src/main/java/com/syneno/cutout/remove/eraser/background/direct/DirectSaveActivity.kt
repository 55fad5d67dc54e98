/*
 * Shows a just-saved image and offers sharing, rating, a frame-art shortcut and a way home.
 * onCreate needs the saved file path extra to build the preview, and finishes the screen without
 * it. The listener assigned here routes each button: share targets go to library helpers with the
 * file path, and frame art reopens the picker. Home, close and confirmed back all end in goHome,
 * which passes through the interstitial before restarting the home screen as a fresh task.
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
import com.syneno.library.home.ui.SaveActivity
import com.syneno.library.utils.LibraryUtils
import java.io.File

class DirectSaveActivity : SaveActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key exists but holds null, nothing is previewed and the screen stays open.
        if (intent.hasExtra(INTENT_PATH_FILE_SAVE)) {
            intent.getStringExtra(INTENT_PATH_FILE_SAVE)?.let { setFilePathToPreview(it) }
        } else
            finish()
        mUiSaveListener = object : UiSaveListener {
            override fun clickHome() {
                goHome()
            }

            override fun clickFacebook(filePath: String) {
                LibraryUtils.shareFacebook(this@DirectSaveActivity, filePath)
            }

            override fun clickMessenger(filePath: String) {
                LibraryUtils.shareMessenger(this@DirectSaveActivity, filePath)
            }

            override fun clickTwitter(filePath: String) {
                LibraryUtils.shareTwitter(this@DirectSaveActivity, filePath)
            }

            override fun clickInstagram(filePath: String) {
                LibraryUtils.shareInstagram(this@DirectSaveActivity, filePath)
            }

            override fun clickShareMore(filePath: String) {
                LibraryUtils.shareImageAndText(this@DirectSaveActivity, File(filePath))
            }

            override fun clickFrameArt(data: DataFrameArt) {
                // Reopens the picker with the frame-art marker and the chosen frame's icon path,
                // so the picker later forwards both to DirectFrameArtActivity; this screen closes
                // right away.
                val intent = Intent(this@DirectSaveActivity, DirectPickImageActivity::class.java)
                intent.putExtra(
                    DirectHomeActivity.INTENT_FRAME_ART,
                    DirectHomeActivity.INTENT_FRAME_ART
                )
                intent.putExtra(DirectHomeActivity.INTENT_DATA_FRAME_ART, data.pathIcon)
                startActivity(intent)
                finish()
            }

            override fun clickClose() {
                goHome()
            }

            override fun clickRate5Star() {
                // The store listing opens only after the user confirms in the dialog.
                CoreDialog(this@DirectSaveActivity).showDialog(
                    R.string.str_dialog_sure_rate_title,
                    R.string.str_dialog_sure_rate_msg,
                    onClickOk = {
                        LibraryUtils.showDetailApp(this@DirectSaveActivity)
                    },
                    onClickCancel = {

                    }
                )
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CoreDialog(this@DirectSaveActivity).showDialog(
                    R.string.str_dialog_warning,
                    R.string.str_dialog_warning_home,
                    onClickOk = {
                        mUiSaveListener?.clickClose()
                    },
                    onClickCancel = {

                    }
                )
            }
        })
        // Device size chooses between the small and large home ad layouts for the same container.
        if (LibraryUtils.isDisplaySmallDevice()) {
            NativeLoader.showNativeAds(
                mBindingView.actSaveLayoutAds,
                R.layout.admob_loading_ad_home_small,
                R.layout.admob_native_ad_home_small
            )
        } else {
            NativeLoader.showNativeAds(
                mBindingView.actSaveLayoutAds,
                R.layout.admob_loading_ad_home_lager,
                R.layout.admob_native_ad_home_lager
            )
        }
    }

    private fun goHome() {
        showLoadingAdsDialog {
            InterstitialLoader.showInterstitial({
                val intent = Intent(this, DirectHomeActivity::class.java)
                // NEW_TASK with CLEAR_TASK removes every activity in the current task, so home
                // becomes the only screen and back from it cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }, true)
        }
    }

    companion object {
        /**
         * Key the caller must set with the saved file path; onCreate finishes the screen when it
         * is absent.
         */
        val INTENT_PATH_FILE_SAVE = "INTENT_PATH_FILE_SAVE"
    }
}
