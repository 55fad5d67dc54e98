package com.syneno.library.core.adsmanager

/**
 * One ad unit; timeReloadAds is in milliseconds, 0 for never.
 */
class AdmobModelUnitAds(
    var unitAdsId: String = "",
    var timeReloadAds: Long = 0
)
