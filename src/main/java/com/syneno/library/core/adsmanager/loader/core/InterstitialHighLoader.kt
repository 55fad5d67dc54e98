/*
 * Loads and shows one interstitial ad, taking unit ids from a list in release builds.
 * loadInterstitial stores the loaded ad in mInterstitialAd, and showInterstitial uses it up,
 * clearing it once the user dismisses it or it fails to show. isLoadingAds is shared by both
 * methods, so a show requested during a pending load just continues the caller's flow. Unlike the
 * app open loader, a failed load does not retry with the next id; the next loadInterstitial call
 * does.
 */
package com.syneno.library.core.adsmanager.loader.core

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

object InterstitialHighLoader {
    var isLoadingAds: Boolean = false
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Copy of the release id list that loses one entry per load call; it is cleared on success so
     * the next cycle starts from the first id.
     */
    var listIdInterstitialHighClone =
        arrayListOf<AdmobModelUnitAds>()

    fun loadInterstitial(
        act: Activity,
    ) {
        if (AdmobControl.isPremium
            || AdmobControl.offShowAds
            || !AdmobControl.enableShowInterstitialHighInLoading
        ) return

        if (isLoadingAds) return

        var unitId = AdmobControl.unitInterstitialId

        // With ids A and B, a failed load on A leaves B for the next call; a call after B fails
        // refills the list and tries A again.
        if (GlobalApplication.isReleaseApp) {
            if (AdmobID.listIdInterstitialHigh.isEmpty()) return
            if (listIdInterstitialHighClone.isEmpty()) {
                AdmobID.listIdInterstitialHigh.forEach {
                    listIdInterstitialHighClone.add(it)
                }
            }
            unitId = listIdInterstitialHighClone[0].unitAdsId
            listIdInterstitialHighClone.removeAt(0)
        }

        // Blocks a second request while this one is pending.
        isLoadingAds = true
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            act,
            unitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    isLoadingAds = false
                    listIdInterstitialHighClone.clear()
                    mInterstitialAd = interstitialAd
                }

                // The clone list keeps its remaining ids, so the next call continues from where
                // this one stopped.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    isLoadingAds = false
                    mInterstitialAd = null
                }
            }
        )
    }

    fun showInterstitial(
        act: Activity,
        onUserOperationCallBack: () -> Unit
    ) {
        if (AdmobControl.isPremium
            || AdmobControl.offShowAds
            || AdmobControl.offShowInterstitial
        ) {
            onUserOperationCallBack.invoke()
            return
        }
        // Does not wait for a pending load; the caller goes on at once with no ad.
        if (isLoadingAds) {
            onUserOperationCallBack.invoke()
            return
        }
        // With no ad held, the callback runs at once; otherwise it runs only after dismissal or
        // show failure, so it runs once per call either way. No new load is started here.
        mInterstitialAd?.let { ad ->
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                }

                override fun onAdDismissedFullScreenContent() {
                    onUserOperationCallBack.invoke()
                    mInterstitialAd = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    onUserOperationCallBack.invoke()
                    mInterstitialAd = null
                }

                override fun onAdImpression() {
                }

                override fun onAdShowedFullScreenContent() {
                }
            }
            ad.show(act)
        } ?: onUserOperationCallBack.invoke()
    }

    /**
     * Drops the held ad and the loading flag but keeps the clone list position.
     */
    fun destroy() {
        isLoadingAds = false
        mInterstitialAd = null
    }

    fun isAdAvailable(): Boolean {
        return mInterstitialAd != null
    }
}
