/*
 * Keeps one app open ad and shows it over the activity held in activityCurrent, which must be set
 * before anything loads or shows. In release builds, loadAd walks through a list of ad unit ids
 * until one loads, then stores the ad and its load time. isAdAvailable treats an ad as usable only
 * for four hours after it loaded. showAdIfAvailable shows the ad, and once it is dismissed or
 * fails to show, clears it and calls loadAd again. The isLoadingAds and isShowingAd flags are
 * shared by these methods to stop overlapping loads and shows.
 */
package com.syneno.library.core.adsmanager.loader.core

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.syneno.cutout.remove.eraser.background.application.GlobalApplication
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.AdmobID
import com.syneno.library.core.adsmanager.AdmobModelUnitAds
import java.util.Date

object AppOpenAdLoader {
    private var appOpenAd: AppOpenAd? = null
    var isLoadingAds: Boolean = false
    var isShowingAd: Boolean = false
    /**
     * Working copy of the release id list: each load attempt takes and removes its first entry, so
     * a failed load can retry with the next one.
     */
    var listIdAppOpenClone = ArrayList<AdmobModelUnitAds>()


    /**
     * Epoch milliseconds of the last successful load, read by the freshness check; zero until an
     * ad loads.
     */
    private var loadTime: Long = 0
    var activityCurrent: Activity? = null

    fun loadAd() {
        if (AdmobControl.isPremium
            || AdmobControl.offShowAds
            || AdmobControl.offShowAppOpen
            || activityCurrent == null
            || isLoadingAds
        ) return

        if (isAdAvailable()) {
            return
        }

        // Builds that are not release builds load this single id; release builds replace it with
        // the next entry of the clone list.
        var unitId = AdmobControl.unitAppOpenId

        if (GlobalApplication.isReleaseApp) {
            if (AdmobID.listIdOpenAds.isEmpty()) return
            // Refilled only when empty, so a chain of retries keeps using the same copy; three ids
            // give attempts at entries 0, 1 and 2, and then the chain stops.
            if (listIdAppOpenClone.isEmpty()) {
                AdmobID.listIdOpenAds.forEach {
                    listIdAppOpenClone.add(it)
                }
            }
            unitId = listIdAppOpenClone[0].unitAdsId
            listIdAppOpenClone.removeAt(0)
        }
        val activity = activityCurrent ?: return
        // Set before the request so that a second call during the asynchronous load returns at the
        // guard.
        isLoadingAds = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            activity, unitId, request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    isLoadingAds = false
                    // Emptying the copy makes the next load start again from the first id of the
                    // full list.
                    listIdAppOpenClone.clear()
                    appOpenAd = ad
                    loadTime = (Date()).time
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // No ids are left, so the retry chain ends with no ad.
                    if (listIdAppOpenClone.isEmpty()) {
                        isLoadingAds = false
                        listIdAppOpenClone.clear()
                        appOpenAd = null
                    } else {
                        // Retry with the next unit id in the list
                        isLoadingAds = false
                        // isLoadingAds is cleared first, because otherwise this call would return
                        // at its own guard.
                        loadAd()
                    }

                }
            })
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = (Date()).time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // With numHours 4 the limit is 14,400,000 ms; while loadTime is still 0 the difference is
        // far larger, so the result is false.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Check if ad exists and can be shown.  */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /** Shows the ad if one isn't already showing.  */
    fun showAdIfAvailable(
        onShowAdCompleteListener: () -> Unit
    ) {
        if (AdmobControl.isPremium
            || AdmobControl.offShowAds
            || AdmobControl.offShowAppOpen
        ) {
            onShowAdCompleteListener.invoke()
            return
        }

        // While an interstitial is on screen, the app open ad is skipped but the listener still
        // runs so the caller continues.
        if (InterstitialLoader.isAdShowedFullScreenContent
        ) {
            onShowAdCompleteListener.invoke()
            return
        } else if (activityCurrent != null && !isShowingAd) {

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                onShowAdCompleteListener.invoke()
                loadAd()
                return
            }

            // Dismissal and show failure both clear the ad, release the showing flag, hand control
            // back and preload the next ad, so the listener runs once per shown ad.
            appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.invoke()
                    loadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.invoke()
                    loadAd()
                }

                override fun onAdShowedFullScreenContent() {}
            }
            // Set before show, so a repeated call while the ad is up falls to the else branch and
            // only runs the listener.
            isShowingAd = true
            activityCurrent?.apply {
                appOpenAd?.show(this)
            }
            return
        } else {
            onShowAdCompleteListener.invoke()
        }

    }

    /**
     * Resets the ad and both flags but leaves the clone list and activityCurrent as they are.
     */
    fun destroy() {
        isLoadingAds = false
        isShowingAd = false
        appOpenAd = null
    }
}
