/*
 * Intro screen that cannot be left with back, because its back callback is empty. The only exit in
 * this code is clickClose. That callback runs inside showLoadingAdsDialog, shows an interstitial,
 * and then opens DirectHomeActivity and finishes. When AdmobControl.enableShowNativeHighInIntro is
 * set, onCreate hides the skip and ad containers and loads a high native ad into the ad container.
 * The showAds override later reveals that container and swaps which layouts are visible.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.adsmanager.loader.core.NativeHighLoader
import com.syneno.library.home.callback.UiIntroListener
import com.syneno.library.home.ui.IntroActivity

class DirectIntroActivity : IntroActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mUiIntroListener = object : UiIntroListener {
            override fun clickClose() {
                showLoadingAdsDialog {
                    // Starting home and calling finish() sit inside the lambda passed to
                    // showInterstitial, so navigation waits for the loader to invoke it rather
                    // than running right after the call.
                    InterstitialLoader.showInterstitial({
                        val intent =
                            Intent(this@DirectIntroActivity, DirectHomeActivity::class.java)
                        startActivity(intent)
                        finish()
                    }, true)
                }
            }
        }

        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                // An enabled callback with an empty body consumes every back press, so the system
                // never finishes this activity on back.
                override fun handleOnBackPressed() {}
            })

        if (AdmobControl.enableShowNativeHighInIntro) {
            // Set on the base IntroActivity so it knows a high native ad is in use.
            enableHighAds = true

            mBindingView.actIntroLayoutSkip.visibility = View.GONE
            mBindingView.actIntroLayoutAds.visibility = View.GONE

            // showNativeAds runs in the load callback, so it only renders after loading reports
            // back, into a container that stays hidden until showAds makes it visible.
            NativeHighLoader.loadNativeAds(this) {
                NativeHighLoader.showNativeAds(
                    this,
                    mBindingView.actIntroLayoutAds,
                    R.layout.admob_native_ad_small_80
                )
            }
        }
    }

    /**
     * Does nothing unless the high-native flag is on. Otherwise it shows the ad and second-next
     * layouts and hides the try-it and function layouts.
     */
    override fun showAds() {
        if (AdmobControl.enableShowNativeHighInIntro) {
            mBindingView.actIntroLayoutAds.visibility = View.VISIBLE
            mBindingView.actIntroLayoutNext2.visibility = View.VISIBLE
            mBindingView.actIntroLayoutTryIt.visibility = View.GONE
            mBindingView.actIntroLayoutFunction.visibility = View.GONE
        }
    }
}
