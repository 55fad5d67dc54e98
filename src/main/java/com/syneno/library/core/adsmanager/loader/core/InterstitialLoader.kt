/*
 * Keeps one preloaded AdMob interstitial in process-wide state and shows it on demand. Control
 * returns to the caller's callback when the ad is dismissed, fails to show, is skipped by the time
 * check or is not ready. loadInterstitial fills mInterstitialAd, and isLoadingAds lets only one
 * request run at a time. showInterstitial uses that ad once, then clears it and calls
 * loadInterstitial again to refill it. Both methods need activityCurrent set beforehand, and both
 * do nothing beyond the callback while any AdmobControl premium or off switch is on.
 */
package com.syneno.library.core.adsmanager.loader.core

import android.annotation.SuppressLint
import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.syneno.cutout.remove.eraser.background.application.GlobalApplication
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.AdmobID
import com.syneno.library.core.adsmanager.AdmobModelUnitAds

@SuppressLint("StaticFieldLeak")
object InterstitialLoader {

    /**
     * Held in a static field, so the Activity stays reachable until it is replaced; load and show
     * both return early while it is null.
     */
    var activityCurrent: Activity? = null

    /**
     * True from the start of a request until a load callback arrives; a second loadInterstitial in
     * that window is ignored, and showInterstitial goes straight to its callback.
     */
    var isLoadingAds = false
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * True while the ad is on screen, false again after dismissal or a show failure.
     */
    var isAdShowedFullScreenContent = false


    fun loadInterstitial() {
        if (AdmobControl.isPremium || AdmobControl.offShowAds || AdmobControl.offShowInterstitial) {
            return
        }

        val activity = activityCurrent
        if (activity == null || isLoadingAds) {
            return
        }

        // Non-release builds use only this id, so the clone list stays empty and a failed load is
        // not retried.
        var unitAdsId = AdmobControl.unitInterstitialId

        if (GlobalApplication.isReleaseApp) {
            if (AdmobID.listIdInterstitial.isEmpty()) return
            // Example with ids A, B, C: the clone becomes [A, B, C] and A is requested, leaving
            // [B, C]; each failure requests the next id; after C fails, the empty clone ends the
            // chain with no ad, and the next call refills from the full list.
            if (listIdInterstitialClone.isEmpty()) {
                AdmobID.listIdInterstitial.forEach {
                    listIdInterstitialClone.add(it)
                }
            }
            unitAdsId = listIdInterstitialClone[0].unitAdsId
            listIdInterstitialClone.removeAt(0)
        }

        isLoadingAds = true
        val adRequest: AdRequest = AdRequest.Builder().build()

        InterstitialAd.load(activity,
            unitAdsId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    isLoadingAds = false
                    // Clearing makes the next load start again from the first id.
                    listIdInterstitialClone.clear()
                    mInterstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (listIdInterstitialClone.isNotEmpty()) {
                        // The flag is reset before the recursive call, otherwise the isLoadingAds
                        // guard would return at once.
                        isLoadingAds = false
                        loadInterstitial()
                    } else {
                        isLoadingAds = false
                        listIdInterstitialClone.clear()
                        mInterstitialAd = null
                    }
                }
            })
    }

    //Clone for re-load if not loaded ads
    var listIdInterstitialClone = ArrayList<AdmobModelUnitAds>()

    /**
     * Time in ms of the last dismissal, skipped show or missing-ad call; 0 means no cooldown has
     * started.
     */
    var timeDelayToShow = 0L

    var timeDefaultToShow = 30 * 1000

    fun showInterstitial(
        onUserOperationCallBack: () -> Unit, // for both ads fail or dismiss
        mustCheckTime: Boolean = false,
    ) {
        if (AdmobControl.isPremium || AdmobControl.offShowAds || AdmobControl.offShowInterstitial) {
            onUserOperationCallBack()
            return
        }

        // While a load is in flight the callback runs at once, even if an older ad is still
        // cached.
        if (activityCurrent == null || isLoadingAds) {
            onUserOperationCallBack()
            return
        }

        activityCurrent?.let { activity ->
            if (mInterstitialAd != null) {
                mInterstitialAd?.also {
                    // The callback is attached again on each show so that it captures this call's
                    // onUserOperationCallBack.
                    it.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            timeDelayToShow = System.currentTimeMillis()

                            onUserOperationCallBack.invoke()
                            // The ad is single-use, so it is dropped after the caller's callback
                            // and a new load replaces it.
                            mInterstitialAd = null

                            isAdShowedFullScreenContent = false
                            //callback ads dismiss -> release ->  re-load
                            loadInterstitial()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            onUserOperationCallBack.invoke()
                            mInterstitialAd = null
                            isAdShowedFullScreenContent = false
                            //callback ads error -> release ->  re-load
                            loadInterstitial()
                        }

                        override fun onAdShowedFullScreenContent() {
                            isAdShowedFullScreenContent = true
                        }

                        override fun onAdImpression() {
                        }

                        override fun onAdClicked() {
                        }
                    }
                }

                if (mustCheckTime) {
                    // Example: dismissed at 100 000 ms, called again at 120 000 ms; 20 000 is not
                    // above 30 000, so no ad shows, the callback runs and the window restarts at
                    // 120 000, so each skipped call pushes the next allowed show back.
                    if ((System.currentTimeMillis() - timeDelayToShow) > timeDefaultToShow) {
                        mInterstitialAd?.show(activity)
                    } else {
                        timeDelayToShow = System.currentTimeMillis()
                        onUserOperationCallBack.invoke()
                    }
                } else {
                    mInterstitialAd?.show(activity)
                }
            } else {
                // With no ad ready, the cooldown restarts, the caller proceeds and a load begins
                // for next time.
                timeDelayToShow = System.currentTimeMillis()
                onUserOperationCallBack.invoke()
                loadInterstitial()
            }
        }
    }

    /**
     * activityCurrent and listIdInterstitialClone are left unchanged.
     */
    fun destroy() {
        isLoadingAds = false
        isAdShowedFullScreenContent = false
        timeDelayToShow = 0L
        timeDefaultToShow = 30 * 1000
        mInterstitialAd = null
    }
}
