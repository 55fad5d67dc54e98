/*
 * Hooks the background-removal screen into navigation and ads. Close and apply each pass through
 * the loading-ads dialog and an interstitial, then either finish or open DirectSaveActivity.
 * System back asks for confirmation before taking the close path. A collapsible bottom banner is
 * loaded, and the first chosen image from the launch intent is shown.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.background.ui.BgRemoveActivity
import com.syneno.library.background.ui.callback.UiActBgRemoveListener
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.adsmanager.loader.plugin.lib.BannerPlugin
import com.syneno.library.core.dialog.CoreDialog

class DirectBgRemoveActivity : BgRemoveActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set right after super.onCreate. The back handler below reaches close only through this
        // field with a safe call, so it depends on this assignment.
        mUiActBgRemoveListener = object : UiActBgRemoveListener {
            override fun clickClose() {
                showLoadingAdsDialog {
                    InterstitialLoader.showInterstitial({
                        finish()
                    }, true)
                }
            }

            // Apply does not call finish, so this screen stays beneath DirectSaveActivity, which
            // receives the path under INTENT_PATH_FILE_SAVE.
            override fun clickApply(filePath: String) {
                showLoadingAdsDialog {
                    InterstitialLoader.showInterstitial({
                        val intent =
                            Intent(this@DirectBgRemoveActivity, DirectSaveActivity::class.java)
                        intent.putExtra(DirectSaveActivity.INTENT_PATH_FILE_SAVE, filePath)
                        startActivity(intent)
                    }, true)
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Cancel runs no action. OK reuses clickClose, so the back key and the close
                // button share one ad-then-finish path.
                CoreDialog(this@DirectBgRemoveActivity).showDialog(
                    R.string.str_dialog_warning,
                    R.string.str_dialog_warning_des,
                    onClickOk = {
                        mUiActBgRemoveListener?.clickClose()
                    },
                    onClickCancel = {

                    }
                )
            }
        })

        BannerPlugin.loadCollapsibleBanner(
            this,
            mBindingView.actBgRemoveLayoutAds,
            BannerPlugin.BannerType.CollapsibleBottom,
            AdmobControl.timeReloadBanner
        )

        // Without this extra no image is loaded. A null or empty list goes to
        // operationBgRemoveViewError. Otherwise only index 0 is used, so from the paths [a, b, c]
        // only a is populated.
        if (intent.hasExtra("KEY_CHOOSE_IMAGE_FINISH")) {
            val listImage = intent.getStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH")
            if (listImage.isNullOrEmpty()) {
                operationBgRemoveViewError()
            } else {
                populateView(listImage[0])
            }
        }

    }
}
