/*
 * Loads one AdMob native ad into a shared cache and later renders it into a container the caller
 * supplies. loadNativeAds must run first: its forNativeAd step destroys any earlier cached ad and
 * stores the new one, and its listener reports success through onLoadSuccess. showNativeAds
 * inflates the given layout and fills it from the cache via populateNativeAdView. It then replaces
 * the container's children with the result and fades it in with animShowAds. Showing does not
 * clear the cache, so the same ad can be rendered again until another load replaces it or destroy
 * releases it.
 */
package com.syneno.library.core.adsmanager.loader.core

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.application.GlobalApplication
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.AdmobID
import com.syneno.library.core.viewanimator.ViewAnimator

object NativeHighLoader {
    /**
     * Holds at most one ad; the old one is destroyed before it is replaced, so its resources are
     * freed.
     */
    var nativeAdCache: NativeAd? = null
    fun destroy() {
        nativeAdCache?.destroy()
        nativeAdCache = null

    }

    fun loadNativeAds(
        activity: Activity,
        onLoadSuccess: () -> Unit
    ) {
        if (AdmobControl.isPremium || AdmobControl.offShowAds || AdmobControl.offShowNative) {
            return
        }

        // In release builds only the first entry of listIdNativeHigh is used, with no fallback to
        // later ids.
        var unitAdsId = AdmobControl.unitNativeId

        if (GlobalApplication.isReleaseApp) {
            if (AdmobID.listIdNativeHigh.isEmpty()) return
            unitAdsId = AdmobID.listIdNativeHigh[0].unitAdsId
        }

        val adLoader = AdLoader.Builder(activity, unitAdsId)
            .forNativeAd { nativeAd ->
                nativeAdCache?.destroy()
                nativeAdCache = nativeAd
            }
            .withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    onLoadSuccess.invoke()
                }

                // A failed load keeps any earlier cached ad and is not retried here.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                }

                override fun onAdClicked() {
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT)
                    .build()
            )
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    fun showNativeAds(
        activity: Activity,
        rootView: ViewGroup?,
        idLayoutUnifiedCustom: Int?
    ) {
        if (AdmobControl.isPremium
            || AdmobControl.offShowAds
            || AdmobControl.offShowNative
        ) {
            return
        }

        // Each guard returns silently, so a missing container, layout id or cached ad leaves the
        // container untouched.
        rootView ?: return

        if (idLayoutUnifiedCustom == null) {
            return
        }
        val nativeAd = nativeAdCache ?: return

        // Inflate a layout and add it to the parent ViewGroup.
        val inflater: LayoutInflater = LayoutInflater.from(activity)
        // The root element of the layout must be a NativeAdView, otherwise this cast throws
        // ClassCastException.
        val adView = inflater.inflate(idLayoutUnifiedCustom, null) as NativeAdView

        populateNativeAdView(nativeAd, adView)
        // Existing children are removed first, so repeated calls leave exactly one ad view in the
        // container.
        rootView.removeAllViews()
        rootView.addView(adView)

        animShowAds(adView)
    }

    /**
     * The fade waits for the first global layout so the view has been measured; the listener
     * removes itself, so later layouts do not restart the animation.
     */
    internal fun animShowAds(adView: View) {
        // Fade the ad in once it has been laid out
        adView.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                adView.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                // Alpha is zeroed before the animation starts so the view is not shown fully
                // opaque for a frame before fading in.
                adView.alpha = 0f
                ViewAnimator
                    .animate(adView)
                    .alpha(0f, 1f)
                    .duration(300)
                    .start()
            }
        })
    }

    /**
     * Registers each asset view by its fixed id, then fills it from the ad. findViewById returns
     * null for ids the layout lacks, so every asset has a null guard and any of them may be left
     * out. Views that do exist must match the cast types: TextView, ImageView, RatingBar, and a
     * MediaView for R.id.ad_media.
     */
    internal fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {

        // Set the media view.
        adView.mediaView = adView.findViewById(R.id.ad_media)

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        if (adView.headlineView != null) {
            (adView.headlineView as TextView).text = nativeAd.headline
        }

        val mediaContent = nativeAd.mediaContent

        // With no media content the media view keeps whatever it already shows.
        if (mediaContent != null) {
            adView.mediaView?.setMediaContent(mediaContent)
        }

        // Populate the remaining optional assets when the layout provides a view for them.

        if (adView.bodyView != null) {
            (adView.bodyView as TextView).apply {
                // A null body clears the text instead of keeping any placeholder from the layout.
                if (nativeAd.body == null) {
                    text = ""
                } else {
                    text = nativeAd.body
                }
            }
        }

        if (adView.callToActionView != null) {
            (adView.callToActionView as TextView).apply {
                // A missing call to action becomes INVISIBLE and keeps its space, whereas a
                // missing icon below becomes GONE and collapses.
                if (nativeAd.callToAction == null) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                    text = nativeAd.callToAction
                }
            }
        }

        if (adView.iconView != null) {
            (adView.iconView as ImageView).apply {
                if (nativeAd.icon == null) {
                    visibility = View.GONE
                } else {
                    nativeAd.icon?.let { setImageDrawable(it.drawable) }
                    visibility = View.VISIBLE
                }
            }
        }
        // Price and store are set only when present, so a null value leaves the text the layout
        // already holds.
        if (adView.priceView != null) {
            (adView.priceView as TextView).apply {
                if (nativeAd.price != null) {
                    text = nativeAd.price
                }
            }
        }

        if (adView.storeView != null) {
            (adView.storeView as TextView).apply {
                if (nativeAd.store != null) {
                    text = nativeAd.store
                }
            }
        }

        if (adView.starRatingView != null) {
            (adView.starRatingView as RatingBar).apply {
                // starRating is a Double and is converted to Float for the RatingBar; a null
                // rating leaves the bar's current value.
                if (nativeAd.starRating != null) {
                    nativeAd.starRating?.let {
                        rating = it.toFloat()
                    }
                }
            }
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }
}
