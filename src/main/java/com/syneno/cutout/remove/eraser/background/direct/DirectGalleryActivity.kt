/*
 * Gives the shared gallery screen this app's navigation and native ad layout. The listener sends
 * the chosen file to one of two screens by its extension, in each case after a loading dialog and
 * an interstitial, and then finishes the gallery. Back presses always ask for confirmation, and
 * confirming reuses clickClose. showAds picks a small or large native ad layout to match the
 * device's display size.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.adsmanager.loader.core.NativeLoader
import com.syneno.library.core.dialog.CoreDialog
import com.syneno.library.editor.utils.EditorUtils
import com.syneno.library.home.callback.UiGalleryListener
import com.syneno.library.home.ui.GalleryActivity
import com.syneno.library.utils.LibraryUtils

class DirectGalleryActivity : GalleryActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mUiGalleryListener = object : UiGalleryListener {

            override fun clickClose() {
                showLoadingAdsDialog {
                    InterstitialLoader.showInterstitial({
                        finish()
                    }, true)
                }
            }

            override fun clickEditor(pathFile: String) {
                // This is a case-sensitive suffix check, so a path ending in ".MP4" goes to the
                // editor branch.
                if (pathFile.endsWith(".mp4")) {
                    showLoadingAdsDialog {
                        InterstitialLoader.showInterstitial({
                            val intent =
                                Intent(this@DirectGalleryActivity, DirectSaveVideoActivity::class.java)
                            // The video screen reads the path under its own key constant, not
                            // EditorUtils.INTENT_KEY_EDITOR.
                            intent.putExtra(
                                DirectSaveVideoActivity.INTENT_PATH_VIDEO_SAVE,
                                pathFile
                            )
                            startActivity(intent)
                            finish()
                        }, true)
                    }
                } else {
                    showLoadingAdsDialog {
                        InterstitialLoader.showInterstitial({
                            val intent =
                                Intent(this@DirectGalleryActivity, DirectEditorActivity::class.java)
                            intent.putExtra(EditorUtils.INTENT_KEY_EDITOR, pathFile)
                            startActivity(intent)
                            finish()
                        }, true)
                    }
                }
            }
        }


        // Every back press shows the dialog, and the empty negative action leaves the screen as it
        // was.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CoreDialog(this@DirectGalleryActivity).showDialog(
                    R.string.str_dialog_warning,
                    R.string.str_dialog_warning_back,
                    {
                        mUiGalleryListener?.clickClose()
                    },
                    {})
            }
        })
    }

    /**
     * The container is made visible before the native ad is requested. Each call passes a loading
     * layout and then the native ad layout.
     */
    override fun showAds() {
        mBindingView.actGalleryLayoutAds.visibility = View.VISIBLE
        // Small displays get the small home layouts, and all other displays get the large ones.
        if (LibraryUtils.isDisplaySmallDevice())
            NativeLoader.showNativeAds(
                mBindingView.actGalleryLayoutAds,
                R.layout.admob_loading_ad_home_small,
                R.layout.admob_native_ad_home_small
            )
        else
            NativeLoader.showNativeAds(
                mBindingView.actGalleryLayoutAds,
                R.layout.admob_loading_ad_home_lager,
                R.layout.admob_native_ad_home_lager
            )
    }
}
