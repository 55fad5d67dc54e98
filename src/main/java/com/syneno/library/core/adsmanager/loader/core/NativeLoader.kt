/*
 * Loads native ads and puts them into registered containers; activityCurrent must be set first,
 * because both loading and showing do nothing without it. showNativeAds registers a container
 * under the current activity, fills it from nativeAdCache, and starts loadNativeAds when there is
 * no ad or the cached one has expired. A load picks the next unit from a working copy of the id
 * list. On success it replaces nativeAdCache and refills every container registered for the
 * current activity, unless isPauseActivity is set. On failure it moves on to the next unit, and it
 * stops once the copy is used up.
 */
package com.syneno.library.core.adsmanager.loader.core

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.syneno.cutout.remove.eraser.background.application.GlobalApplication
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.AdmobID
import com.syneno.library.core.adsmanager.AdmobModelUnitAds

/**
 * Holds one cached native ad and the containers each activity shows it in. A container gets its
 * loading layout until an ad is there, then the native layout filled with the ad.
 */
@SuppressLint("StaticFieldLeak")
object NativeLoader {
    /**
     * The activity ads are loaded with and whose registered containers get refilled.
     */
    var activityCurrent: Activity? = null
    /**
     * While true, a finished load only updates the cache, and the containers are filled later
     * through showNativeAdsWithHashMapViewGroup.
     */
    var isPauseActivity = false
    /**
     * Stops a second load from starting while one is in flight; cleared on both success and
     * failure.
     */
    var isLoadingAds = false
    var nativeAdCache: NativeAd? = null
    /**
     * Units not yet tried in the current round; cleared after a success, so the next round starts
     * again at the first unit of AdmobID.listIdNative.
     */
    var listIdNativeClone = ArrayList<AdmobModelUnitAds>()

    // Milliseconds after which the cached ad is replaced, from the unit it was loaded with.
    private var timeReloadAds = 0L
    /**
     * Wall-clock time in milliseconds when nativeAdCache was set; used with timeReloadAds to judge
     * expiry.
     */
    private var loadTime = 0L

    // Per activity: each container with its loading and native layout ids.
    private val hashMapViewGroup = HashMap<Activity, HashMap<ViewGroup, Pair<Int, Int>>>()

    fun init() {
        isLoadingAds = false
        listIdNativeClone.clear()
        hashMapViewGroup.clear()
    }

    fun loadNativeAds() {
        if (AdmobControl.isPremium || AdmobControl.offShowAds || AdmobControl.offShowNative) {
            return
        }

        val activity = activityCurrent
        if (activity == null || isLoadingAds) {
            return
        }

        // Outside release builds the test unit is used with a reload time of 0, so that ad never
        // expires.
        var unitAdsId = AdmobControl.unitNativeId
        var timeReload = 0L

        if (GlobalApplication.isReleaseApp) {
            // A release build with no registered native ids loads nothing.
            if (AdmobID.listIdNative.isEmpty()) return
            // Like InterstitialLoader: take the head of a copy, refilled when empty.
            if (listIdNativeClone.isEmpty()) {
                listIdNativeClone.addAll(AdmobID.listIdNative)
            }
            unitAdsId = listIdNativeClone[0].unitAdsId
            timeReload = listIdNativeClone[0].timeReloadAds
            // The head is removed before loading, so a failure retries with the next unit.
            // Example: with [A, B, C], if A and B fail then C is tried; if C fails too the copy is
            // empty and retries stop, and the next call refills the copy and starts at A.
            listIdNativeClone.removeAt(0)
        }

        isLoadingAds = true
        AdLoader.Builder(activity, unitAdsId)
            .forNativeAd { nativeAd ->
                nativeAdCache?.destroy()
                // The previous ad is destroyed before being replaced; the reload time recorded is
                // the one of the unit this ad came from.
                nativeAdCache = nativeAd
                timeReloadAds = timeReload
                loadTime = System.currentTimeMillis()
            }
            .withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    isLoadingAds = false
                    // Drops the units left from this round, so the next load starts at the first
                    // unit again.
                    listIdNativeClone.clear()
                    // A paused screen is filled when it resumes.
                    if (!isPauseActivity) {
                        showNativeAdsWithHashMapViewGroup()
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    isLoadingAds = false
                    // Retries only while untried units remain; this also ends the recursion.
                    if (listIdNativeClone.isNotEmpty()) {
                        loadNativeAds()
                    }
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun showNativeAds(viewGroup: ViewGroup, idLayoutLoading: Int, idLayoutNative: Int) {
        if (AdmobControl.isPremium || AdmobControl.offShowAds || AdmobControl.offShowNative) {
            return
        }
        val activity = activityCurrent ?: return
        // A repeat call for the same container overwrites its layout pair, so each container
        // appears once per activity.
        hashMapViewGroup.getOrPut(activity) { HashMap() }[viewGroup] = Pair(idLayoutLoading, idLayoutNative)

        val inflater = LayoutInflater.from(activity)
        viewGroup.removeAllViews()
        val nativeAd = nativeAdCache
        if (nativeAd == null) {
            inflater.inflate(idLayoutLoading, viewGroup, true)
        } else {
            // The layout is inflated with attachToRoot false, so the returned view is the
            // NativeAdView itself and can be filled before it is added.
            val adView = inflater.inflate(idLayoutNative, viewGroup, false) as NativeAdView
            NativeHighLoader.populateNativeAdView(nativeAd, adView)
            viewGroup.addView(adView)
            NativeHighLoader.animShowAds(adView)
        }

        // Example: with timeReloadAds 60000 and a load at t=0, a show at t=61000 finds 61000 >
        // 60000, keeps showing the old ad and starts a reload. With 0, the ad never expires.
        val isExpired = timeReloadAds > 0 && System.currentTimeMillis() - loadTime > timeReloadAds
        if (nativeAd == null || isExpired) {
            loadNativeAds()
        }
    }

    /**
     * Fills again every container the current activity showed ads in.
     */
    fun showNativeAdsWithHashMapViewGroup() {
        val activity = activityCurrent ?: return
        // The loop runs over a copy, because each showNativeAds call writes its container back
        // into this same map.
        hashMapViewGroup[activity]?.toList()?.forEach { (viewGroup, layouts) ->
            showNativeAds(viewGroup, layouts.first, layouts.second)
        }
    }

    /**
     * Forgets this activity's containers, so later loads no longer refill them and the map no
     * longer holds the activity.
     */
    fun removeViewGroupContainAds(activity: Activity) {
        hashMapViewGroup.remove(activity)
    }

    /**
     * Destroys the cached ad and drops all state, so the next show starts from the loading layout
     * and a fresh load.
     */
    fun destroy() {
        isLoadingAds = false
        nativeAdCache?.destroy()
        nativeAdCache = null
        listIdNativeClone.clear()
        hashMapViewGroup.clear()
    }
}
