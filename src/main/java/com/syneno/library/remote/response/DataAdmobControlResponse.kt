/*
 * Gson maps each JSON key named in @SerializedName onto its property: a version code, flags that
 * switch ad kinds off or on, and a banner reload time. Gson can build it without the constructor,
 * so missing keys give false or 0 instead of failing.
 */
package com.syneno.library.remote.response

import com.google.gson.annotations.SerializedName

data class DataAdmobControlResponse(
    @SerializedName("appVersionCode") val appVersionCode: Int,
    @SerializedName("offShowAds") val offShowAds: Boolean,
    @SerializedName("offShowInterstitial") val offShowInterstitial: Boolean,
    @SerializedName("enableShowInterstitialHighInLoading") val enableShowInterstitialHighInLoading: Boolean,
    @SerializedName("offShowNative") val offShowNative: Boolean,
    @SerializedName("enableShowNativeHighInIntro") val enableShowNativeHighInIntro: Boolean,
    @SerializedName("offShowBanner") val offShowBanner: Boolean,
    @SerializedName("timeReloadBanner") val timeReloadBanner: Int,
    @SerializedName("offShowAppOpen") val offShowAppOpen: Boolean,
    @SerializedName("offShowReward") val offShowReward: Boolean,
)
