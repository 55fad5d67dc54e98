/*
 * Lets the user pick images, then forwards them to one editing screen chosen by marker extras on
 * the launching intent. The base picker reports results through the listener set in onCreate. Its
 * list-based onFinish builds the next intent, attaches the picked paths and hands it to
 * showInterstitialAd, which opens that screen and closes this one only after the ad step. Back
 * first collapses the folder list, then asks for confirmation before closing through the same
 * listener's clickClose.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.background.animate.ui.AnimateActivity
import com.syneno.library.background.change.ui.BgChangeActivity
import com.syneno.library.background.frameart.ui.FrameArtActivity
import com.syneno.library.background.sky.ui.SkyActivity
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.adsmanager.loader.core.NativeLoader
import com.syneno.library.core.dialog.CoreDialog
import com.syneno.library.pickimage.callback.UiPickImageListener
import com.syneno.library.pickimage.ui.PickImageActivity

class DirectPickImageActivity : PickImageActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUiPickImageListener = object : UiPickImageListener {
            override fun onFinish(listImage: ArrayList<String>) {
                // Each mode block below tests only whether its key is present, and a later match
                // replaces the intent built earlier. For example, an intent carrying both
                // INTENT_SKY and INTENT_BG_REMOVE goes to DirectBgRemoveActivity, and the sky data
                // extra is lost with the replaced intent.
                var intentNextActivity: Intent? = null
                if (intent.hasExtra(DirectHomeActivity.INTENT_FRAME_ART)) {
                    intentNextActivity = Intent(
                        this@DirectPickImageActivity,
                        DirectFrameArtActivity::class.java
                    )
                    // The optional data extra is copied under the destination screen's own key;
                    // when it is absent the next screen is launched without it.
                    if (intent.hasExtra(DirectHomeActivity.INTENT_DATA_FRAME_ART)){
                        val dataFrame = intent.getStringExtra(DirectHomeActivity.INTENT_DATA_FRAME_ART)
                        intentNextActivity?.putExtra(FrameArtActivity.INTENT_DATA_FRAME_ART_VIEW,dataFrame)
                    }
                }
                if (intent.hasExtra(DirectHomeActivity.INTENT_BG_CHANGE)){
                    intentNextActivity = Intent(
                        this@DirectPickImageActivity,
                        DirectBgChangeActivity::class.java
                    )
                    if (intent.hasExtra(DirectHomeActivity.INTENT_DATA_BG_CHANGE)){
                        val dataBgChange = intent.getStringExtra(DirectHomeActivity.INTENT_DATA_BG_CHANGE)
                        intentNextActivity?.putExtra(BgChangeActivity.INTENT_DATA_BG_CHANGE_VIEW,dataBgChange)
                    }
                }
                if (intent.hasExtra(DirectHomeActivity.INTENT_SKY)) {
                    intentNextActivity = Intent(
                        this@DirectPickImageActivity,
                        DirectSkyActivity::class.java
                    )
                    if (intent.hasExtra(DirectHomeActivity.INTENT_DATA_SKY)){
                        val dataSky = intent.getStringExtra(DirectHomeActivity.INTENT_DATA_SKY)
                        intentNextActivity?.putExtra(SkyActivity.INTENT_DATA_SKY_VIEW,dataSky)
                    }
                }
                if (intent.hasExtra(DirectHomeActivity.INTENT_ANIMATE)) {
                    intentNextActivity =
                        Intent(this@DirectPickImageActivity, DirectAnimateActivity::class.java)
                    if (intent.hasExtra(DirectHomeActivity.INTENT_DATA_ANIMATE)) {
                        val intentDataAnimate = intent.getStringExtra(DirectHomeActivity.INTENT_DATA_ANIMATE)
                        intentNextActivity?.putExtra(AnimateActivity.INTENT_DATA_ANIMATE_VIEW, intentDataAnimate)
                    }
                }
                if (intent.hasExtra(DirectHomeActivity.INTENT_BG_REMOVE)) {
                    intentNextActivity =
                        Intent(this@DirectPickImageActivity, DirectBgRemoveActivity::class.java)
                }
                // When no marker matched, the intent stays null and nothing happens: no ad is
                // shown and the picker stays open. The picked paths travel under a literal key
                // that the receiving screen must read with the same string.
                intentNextActivity?.let {
                    it.putStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH", listImage)
                    showInterstitialAd(it)
                }
            }

            override fun onFinish(@DrawableRes drawable: Int) {
            }

            // Closing also passes through the loading dialog and interstitial, and finishes only
            // in the ad callback, without starting another screen.
            override fun clickClose() {
                showLoadingAdsDialog {
                    InterstitialLoader.showInterstitial({
                        finish()
                    }, true)
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With the folder list open, back only hides it. Otherwise a confirmation dialog
                // appears; OK closes through clickClose, and Cancel leaves the picker as it is.
                if (isShowListFolder()) {
                    goneListFolderVertical()
                } else {
                    CoreDialog(this@DirectPickImageActivity).showDialog(
                        R.string.str_dialog_warning,
                        R.string.str_dialog_warning_back,
                        onClickOk = {
                            mUiPickImageListener?.clickClose()
                        },
                        onClickCancel = {

                        })
                }
            }
        })
        NativeLoader.showNativeAds(
            mBindingView.actPickImageLayoutAds,
            R.layout.admob_loading_ad_small_80,
            R.layout.admob_native_ad_small_80
        )
    }

    /**
     * Navigation waits for the interstitial callback, so the next screen starts and this one
     * finishes only once the ad step ends; a null intent leaves the picker open.
     */
    private fun showInterstitialAd(intentNext: Intent?) {
        showLoadingAdsDialog {
            InterstitialLoader.showInterstitial({
                intentNext?.let {
                    startActivity(it)
                    finish()
                }
            }, true)
        }
    }
}
