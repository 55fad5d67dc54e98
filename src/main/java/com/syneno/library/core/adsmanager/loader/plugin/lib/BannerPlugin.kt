/*
 * Shows a collapsible banner in a container and keeps reloading it on the main thread until the
 * owning activity is destroyed. The unit is the test id, or the registered release id in release
 * builds. Each request carries the banner type's side as a network extra, and a lifecycle observer
 * stops the reload loop and destroys the banner.
 */
package com.syneno.library.core.adsmanager.loader.plugin.lib

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.syneno.cutout.remove.eraser.background.application.GlobalApplication
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.AdmobID

object BannerPlugin {
    // collapsible is the value of the "collapsible" request extra: the side the ad expands from.
    enum class BannerType(val collapsible: String) {
        /**
         * The only type, which requests expansion from the bottom.
         */
        CollapsibleBottom("bottom")
    }

    /**
     * Puts a banner in viewGroup and loads it again every timeReloadSeconds (0: once) until the
     * activity is destroyed.
     */
    fun loadCollapsibleBanner(
        activity: AppCompatActivity,
        viewGroup: ViewGroup,
        bannerType: BannerType,
        timeReloadSeconds: Int
    ) {
        // Any of these switches leaves the container untouched and schedules nothing.
        if (AdmobControl.isPremium || AdmobControl.offShowAds || AdmobControl.offShowBanner) {
            return
        }

        var unitAdsId = AdmobControl.unitCollapsibleBannerId
        if (GlobalApplication.isReleaseApp) {
            unitAdsId = AdmobID.idCollapsibleBanner.unitAdsId
        }

        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = unitAdsId
        // Clears the container first, so it holds only this banner.
        viewGroup.removeAllViews()
        viewGroup.addView(adView)

        val handler = Handler(Looper.getMainLooper())
        val loadBanner = object : Runnable {
            override fun run() {
                val extras = Bundle()
                extras.putString("collapsible", bannerType.collapsible)
                adView.loadAd(
                    AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                )
                // Each run schedules the next one; for example, 30 seconds posts the next load
                // after 30000 ms. With 0 there is exactly one load.
                if (timeReloadSeconds > 0) {
                    handler.postDelayed(this, timeReloadSeconds * 1000L)
                }
            }
        }
        loadBanner.run()

        // Without this observer, the handler would keep posting loads into a banner whose activity
        // is gone.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                handler.removeCallbacks(loadBanner)
                adView.destroy()
            }
        })
    }
}
