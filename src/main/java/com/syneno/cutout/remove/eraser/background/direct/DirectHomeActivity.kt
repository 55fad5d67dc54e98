/*
 * Wires the home screen's UI callbacks to navigation and sets up its native ad slot. Five of the
 * eight callbacks open DirectPickImageActivity, each adding an extra whose key and value are the
 * same constant, so the picker can tell which feature started it by checking which key is present.
 * Frame art also passes the chosen item's pathIcon. Rate and back both go through a CoreDialog
 * confirmation. The language callback restarts the task instead of stacking on top of home. The ad
 * layouts are chosen by display size.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.background.frameart.obj.DataFrameArt
import com.syneno.library.core.adsmanager.loader.core.NativeLoader
import com.syneno.library.core.dialog.CoreDialog
import com.syneno.library.home.callback.UiHomeListener
import com.syneno.library.home.ui.HomeActivity
import com.syneno.library.utils.LibraryUtils

class DirectHomeActivity : HomeActivity() {

    /**
     * The marker keys are put as extras whose value equals the key, so the key's presence
     * identifies the flow. The INTENT_DATA_ keys are named for a payload sent next to a marker, as
     * clickFrameArt does with INTENT_DATA_FRAME_ART.
     */
    companion object {
        val INTENT_FRAME_ART = "INTENT_FRAME_ART"
        val INTENT_DATA_FRAME_ART = "INTENT_DATA_FRAME_ART"

        val INTENT_BG_CHANGE = "INTENT_BG_CHANGE"
        val INTENT_DATA_BG_CHANGE = "INTENT_DATA_BG_CHANGE"

        val INTENT_SKY = "INTENT_SKY"
        val INTENT_DATA_SKY = "INTENT_DATA_SKY"

        val INTENT_ANIMATE = "INTENT_ANIMATE"
        val INTENT_DATA_ANIMATE = "INTENT_DATA_ANIMATE"

        val INTENT_BG_REMOVE = "INTENT_BG_REMOVE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned right after super.onCreate returns, so the base HomeActivity reaches these
        // handlers through mUiHomeListener rather than through overrides.
        mUiHomeListener = object : UiHomeListener {
            override fun clickRemoveBg() {
                val intent = Intent(this@DirectHomeActivity, DirectPickImageActivity::class.java)
                // The picker receives no payload here, only the marker; sky, background change and
                // animate follow the same pattern with their own keys.
                intent.putExtra(INTENT_BG_REMOVE, INTENT_BG_REMOVE)
                startActivity(intent)
            }

            override fun clickChangeSky() {
                val intent = Intent(this@DirectHomeActivity, DirectPickImageActivity::class.java)
                intent.putExtra(INTENT_SKY, INTENT_SKY)
                startActivity(intent)
            }

            override fun clickChangeBg() {
                val intent = Intent(this@DirectHomeActivity, DirectPickImageActivity::class.java)
                intent.putExtra(INTENT_BG_CHANGE, INTENT_BG_CHANGE)
                startActivity(intent)
            }

            override fun clickAnimate() {
                val intent = Intent(this@DirectHomeActivity, DirectPickImageActivity::class.java)
                intent.putExtra(INTENT_ANIMATE, INTENT_ANIMATE)
                startActivity(intent)
            }

            override fun clickRate() {
                // The first lambda is the confirm action and opens the app's details through
                // LibraryUtils. The second lambda is empty, so declining takes no action in this
                // code.
                val dialog = CoreDialog(this@DirectHomeActivity)
                dialog.showDialog(
                    R.string.str_dialog_sure_rate_title,
                    R.string.str_dialog_sure_rate_msg,
                    {
                        LibraryUtils.showDetailApp(this@DirectHomeActivity)
                    }, {
                    }
                )
            }

            override fun clickLanguage() {
                val intent = Intent(this@DirectHomeActivity, DirectLanguageActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
                // Together they empty the current task, so back from the language screen cannot
                // return to this home. finish() also ends this instance.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }

            override fun clickGallery() {
                val intent = Intent(this@DirectHomeActivity, DirectGalleryActivity::class.java)
                startActivity(intent)
            }

            override fun clickFrameArt(data: DataFrameArt) {
                val intent = Intent(this@DirectHomeActivity, DirectPickImageActivity::class.java)
                intent.putExtra(INTENT_FRAME_ART, INTENT_FRAME_ART)
                // The path string is the only frame data passed on. The rest of DataFrameArt stays
                // behind.
                intent.putExtra(INTENT_DATA_FRAME_ART, data.pathIcon)
                startActivity(intent)
            }
        }

        // Back does not close the screen directly. It asks for confirmation, and only the
        // confirm action calls finish().
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val dialog = CoreDialog(this@DirectHomeActivity)
                    dialog.showDialog(
                        R.string.str_dialog_sure_exit_title,
                        R.string.str_dialog_sure_exit_msg,
                        {
                            finish()
                        }, {
                        }
                    )
                }
            })

        // Small displays get the compact loading and native layouts and other displays get the
        // larger pair. Both are rendered into the same actHomeLayoutAds container.
        if (LibraryUtils.isDisplaySmallDevice()) {
            NativeLoader.showNativeAds(
                mBindingView.actHomeLayoutAds,
                R.layout.admob_loading_ad_home_small,
                R.layout.admob_native_ad_home_small
            )
        } else {
            NativeLoader.showNativeAds(
                mBindingView.actHomeLayoutAds,
                R.layout.admob_loading_ad_home_lager,
                R.layout.admob_native_ad_home_lager
            )
        }
    }
}
