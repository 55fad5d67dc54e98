/*
 * Ties the ad loaders to the lifecycle of each activity and of the whole app. Each created,
 * started or resumed activity becomes the current one and is handed to the open-app, interstitial
 * and native loaders, and pause changes are mirrored to the native loader. The first
 * DirectLoadingActivity fills AdmobID with unit ids before any loader is started. When the last
 * live activity is destroyed outside a configuration change, every loader is destroyed and the
 * process exits. Coming back to the foreground shows an open-app ad unless a startup screen is
 * current or the camera is in use.
 */
package com.syneno.cutout.remove.eraser.background.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.orhanobut.hawk.Hawk
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.core.adsmanager.AdmobID
import com.syneno.library.core.adsmanager.AdmobModelUnitAds
import com.syneno.library.core.adsmanager.loader.core.AppOpenAdLoader
import com.syneno.library.core.adsmanager.loader.core.InterstitialHighLoader
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.adsmanager.loader.core.NativeHighLoader
import com.syneno.library.core.adsmanager.loader.core.NativeLoader
import kotlin.system.exitProcess

class GlobalApplication : Application(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {
    /**
     * Read by onStart, which returns early while it is still null because no activity has been
     * seen yet.
     */
    private var activityCurrent: Activity? = null
    /**
     * Goes up on create and down on destroy, and reaching zero ends the process in
     * onActivityDestroyed.
     */
    var countTotalActivityLive = 0
    var isPauseActivity = false
        set(value) {
            field = value
            NativeLoader.isPauseActivity = value
        }
    /**
     * Makes the ad setup run only once per process, even if DirectLoadingActivity is created again
     * later.
     */
    var isFirstOpenApp = true
    override fun onCreate() {
        super<Application>.onCreate()
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        Hawk.init(this).build()
    }

    /**
     * Resets AdmobID, then sets the app id and the collapsible banner unit. It appends one unit to
     * each of the open-app, native, high native, interstitial and high interstitial lists, all
     * read from string resources.
     */
    private fun initKeyAds(context: Activity) {
        AdmobID.reset()
        AdmobID.admobAppId = context.resources.getString(R.string.admob_app_id)
        var admobModel = AdmobModelUnitAds()
        admobModel.unitAdsId = context.resources.getString(R.string.admob_id_collapsible_banner_high)
        AdmobID.idCollapsibleBanner = admobModel

        admobModel = AdmobModelUnitAds()
        admobModel.unitAdsId=context.resources.getString(R.string.admob_id_app_open_high)
        AdmobID.listIdOpenAds.add(admobModel)

        admobModel = AdmobModelUnitAds()
        admobModel.unitAdsId=context.resources.getString(R.string.admob_id_native_high)
        admobModel.timeReloadAds = 60000
        AdmobID.listIdNative.add(admobModel)

        admobModel = AdmobModelUnitAds()
        admobModel.unitAdsId=context.resources.getString(R.string.admob_id_native_high_intro) // high native
        admobModel.timeReloadAds = 60000 // 60000 ms = 60s
        AdmobID.listIdNativeHigh.add(admobModel)

        admobModel = AdmobModelUnitAds()
        admobModel.unitAdsId=context.resources.getString(R.string.admob_id_interstitial_high) // high interstitial
        AdmobID.listIdInterstitial.add(admobModel)

        admobModel = AdmobModelUnitAds()
        admobModel.unitAdsId=context.resources.getString(R.string.admob_id_interstitial_high_loading)
        AdmobID.listIdInterstitialHigh.add(admobModel)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        countTotalActivityLive++

        // set activity current
        setActivityCurrent(activity)
        isPauseActivity = false
        val nameActivity= activity::class.java.name
        // Matches on the fully qualified class name, so any activity whose name contains this text
        // starts the setup.
        if(nameActivity.contains("DirectLoadingActivity")){
            if(isFirstOpenApp){
                isFirstOpenApp =false
                activity.let {
                    initKeyAds(it)
                }
                NativeLoader.init()
                NativeLoader.loadNativeAds()
                InterstitialLoader.loadInterstitial()
                AppOpenAdLoader.loadAd()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // set activity current
        setActivityCurrent(activity)
        isPauseActivity = false
    }

    override fun onActivityResumed(activity: Activity) {
        // set activity current
        setActivityCurrent(activity)
        isPauseActivity = false
        NativeLoader.showNativeAdsWithHashMapViewGroup()
    }

    override fun onActivityPaused(activity: Activity) {
        isPauseActivity = true
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    /**
     * Removes this activity's ad containers before the count is checked, so they are dropped even
     * when the process continues.
     */
    override fun onActivityDestroyed(activity: Activity) {
        NativeLoader.removeViewGroupContainAds(activity)
        countTotalActivityLive--
        // A rotation destroys the screen before recreating it, so the process goes on.
        if (countTotalActivityLive > 0 || activity.isChangingConfigurations) {
            return
        }

        // release ads
        NativeLoader.destroy()
        NativeHighLoader.destroy()
        InterstitialLoader.destroy()
        InterstitialHighLoader.destroy()
        AppOpenAdLoader.destroy()

        // Runs only after every loader is destroyed, and a new launch then starts with
        // isFirstOpenApp true again.
        exitProcess(0)
    }

    private fun setActivityCurrent(activityCurrent: Activity) {
        this.activityCurrent = activityCurrent
        // set activity current
        AppOpenAdLoader.activityCurrent = this.activityCurrent
        InterstitialLoader.activityCurrent = this.activityCurrent
        NativeLoader.activityCurrent = this.activityCurrent
    }

    /**
     * ProcessLifecycleOwner calls this when the app as a whole comes to the foreground, not on
     * each activity switch.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if(activityCurrent==null){
            return
        }
        // localClassName is relative to the package, and contains matches any name that includes
        // these texts, so none of these screens gets an open-app ad when the app returns.
        if (activityCurrent!!
                .localClassName.contains("CMPActivity") || activityCurrent!!
                .localClassName.contains("DirectLoadingActivity") || activityCurrent!!
                .localClassName.contains("DirectLanguageActivity") || activityCurrent!!
                .localClassName.contains("DirectIntroActivity")
        ) {
            return
        }

        if (isUseCamera) {
            return
        }
        AppOpenAdLoader.showAdIfAvailable {}
    }

    companion object {
        val isReleaseApp =
            true

        var isUseCamera =
            false // support not show ad when user use camera
    }

    /**
     * Detaches the observer that onCreate registered.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

}
