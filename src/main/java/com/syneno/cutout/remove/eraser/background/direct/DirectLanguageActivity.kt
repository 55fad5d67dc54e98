/*
 * Language selection screen. It routes to home through an interstitial when closed, or to the
 * intro when the base class asks for it. Back is disabled by an empty callback, so leaving the
 * screen goes through one of these two callbacks. A native ad, sized by display, is shown once the
 * listener is in place.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.adsmanager.loader.core.NativeLoader
import com.syneno.library.home.callback.UiLanguageListener
import com.syneno.library.home.ui.LanguageActivity
import com.syneno.library.utils.LibraryUtils

class DirectLanguageActivity : LanguageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mUiLanguageListener = object : UiLanguageListener {
            override fun clickClose() {
                showLoadingAdsDialog {
                    // Home is started and this screen finished only inside the interstitial's
                    // callback, mirroring the intro's close flow.
                    InterstitialLoader.showInterstitial({
                        val intent =
                            Intent(this@DirectLanguageActivity, DirectHomeActivity::class.java)
                        startActivity(intent)
                        finish()
                    }, true)
                }
            }

            override fun showIntro() {
                val intent = Intent(this@DirectLanguageActivity, DirectIntroActivity::class.java)
                startActivity(intent)
                // Finishing here keeps the language screen out of the back stack behind the intro.
                finish()
            }
        }

        // Runs on every onCreate, after the listener is set and before the back callback is
        // registered.
        showAds()

        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            })
    }

    private fun showAds(){
        var layoutLoading: Int
        var layoutNative: Int

        // Both branches assign both layouts, so they are always set when showNativeAds reads them.
        // The pair matches the one DirectHomeActivity picks for the same display size.
        if (LibraryUtils.isDisplaySmallDevice()) {
            layoutLoading = R.layout.admob_loading_ad_home_small
            layoutNative = R.layout.admob_native_ad_home_small
        } else {
            layoutLoading = R.layout.admob_loading_ad_home_lager
            layoutNative = R.layout.admob_native_ad_home_lager
        }

        NativeLoader.showNativeAds(
            mBindingView.actChooseLanguageLayoutAds,
            layoutLoading,
            layoutNative
        )
    }
}
