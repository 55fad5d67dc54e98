/*
 * Hooks the editor screen into navigation and ads in the same way as the background-removal
 * screen. Close and apply each pass through the loading-ads dialog and an interstitial, back asks
 * for confirmation first, and a collapsible bottom banner is attached. It reads no extras from the
 * launch intent.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.adsmanager.loader.plugin.lib.BannerPlugin
import com.syneno.library.core.dialog.CoreDialog
import com.syneno.library.editor.callback.UiEditorListener
import com.syneno.library.editor.ui.EditorActivity

class DirectEditorActivity : EditorActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // finish is passed as the interstitial callback, so it runs when showInterstitial invokes
        // it, not directly on the click.
        mUiEditorListener = object : UiEditorListener {
            override fun clickClose() {
                showLoadingAdsDialog {
                    InterstitialLoader.showInterstitial({
                        finish()
                    }, true)
                }
            }

            override fun clickApply(filePath: String) {
                showLoadingAdsDialog {
                    InterstitialLoader.showInterstitial({
                        val intent =
                            Intent(this@DirectEditorActivity, DirectSaveActivity::class.java)
                        // The edited file's path travels under INTENT_PATH_FILE_SAVE. The editor
                        // is not finished, so back from the save screen returns here.
                        intent.putExtra(DirectSaveActivity.INTENT_PATH_FILE_SAVE, filePath)
                        startActivity(intent)
                    }, true)
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // OK routes through mUiEditorListener with a safe call, so it relies on the
                // listener assigned above. Cancel does nothing.
                CoreDialog(this@DirectEditorActivity).showDialog(
                    R.string.str_dialog_warning,
                    R.string.str_dialog_warning_des,
                    onClickOk = {
                        mUiEditorListener?.clickClose()
                    },
                    onClickCancel = {

                    }
                )
            }
        })

        // Uses the editor layout's own ad container and the shared reload interval from
        // AdmobControl.
        BannerPlugin.loadCollapsibleBanner(
            this,
            mBindingView.actEditorLayoutAds,
            BannerPlugin.BannerType.CollapsibleBottom,
            AdmobControl.timeReloadBanner
        )
    }
}
