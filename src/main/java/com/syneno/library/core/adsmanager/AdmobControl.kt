package com.syneno.library.core.adsmanager

/**
 * Ad switches copied from the fetched remote settings by CMPActivity; until then every format is
 * on and the loading/intro extras are off.
 */
object AdmobControl {
    var isPremium = false
    var needUpdateApp = false
    var offShowAds = false
    var offShowInterstitial = false
    var enableShowInterstitialHighInLoading = false
    var offShowNative = false
    var enableShowNativeHighInIntro = false
    var offShowBanner = false

    // Seconds between banner reloads; 0 loads the banner once.
    var timeReloadBanner = 0
    var offShowAppOpen = false
    var offShowReward = false

    // Placeholder test units, used when GlobalApplication.isReleaseApp is false.
    const val unitAppOpenId = "ca-app-pub-0000000000000000/1000000001"
    const val unitInterstitialId = "ca-app-pub-0000000000000000/1000000002"
    const val unitNativeId = "ca-app-pub-0000000000000000/1000000003"
    const val unitCollapsibleBannerId = "ca-app-pub-0000000000000000/1000000004"
}
