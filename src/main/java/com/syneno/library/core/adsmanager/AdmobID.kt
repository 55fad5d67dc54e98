/*
 * Process-wide store of the release ad ids: one app id, one collapsible banner unit and a list of
 * units for each other format. Loaders read these, for example NativeLoader reads listIdNative and
 * BannerPlugin reads idCollapsibleBanner.
 */
package com.syneno.library.core.adsmanager

/**
 * The release ad unit ids, registered by GlobalApplication from the string resources.
 */
class AdmobID {
    companion object {
        var admobAppId = ""
        var idCollapsibleBanner = AdmobModelUnitAds()
        val listIdOpenAds = ArrayList<AdmobModelUnitAds>()
        val listIdNative = ArrayList<AdmobModelUnitAds>()
        val listIdNativeHigh = ArrayList<AdmobModelUnitAds>()
        val listIdInterstitial = ArrayList<AdmobModelUnitAds>()
        val listIdInterstitialHigh = ArrayList<AdmobModelUnitAds>()

        /**
         * The lists are cleared in place rather than replaced, so code holding a reference to one
         * of them sees it empty.
         */
        fun reset() {
            admobAppId = ""
            idCollapsibleBanner = AdmobModelUnitAds()
            listIdOpenAds.clear()
            listIdNative.clear()
            listIdNativeHigh.clear()
            listIdInterstitial.clear()
            listIdInterstitialHigh.clear()
        }
    }
}
