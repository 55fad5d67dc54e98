/*
 * Robolectric tests that drive the app's ad loaders, switches and screens together and check what
 * each screen starts, shows or fills. The loaders, AdmobControl switches and AdmobID lists are
 * process-wide objects, so freshProcess resets them before and after every test. The Choreographer
 * is paused so that frames only come as AppTestSupport.idle moves the clock. Most tests first
 * build the loading screen, then act on later screens or on the loaders directly, and assert on
 * the started activity, ad availability and the children of each screen's ads container.
 */
package com.syneno.cutout.remove.eraser.background

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.syneno.cutout.remove.eraser.background.AppTestSupport.follow
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.application.GlobalApplication
import com.syneno.cutout.remove.eraser.background.cmp.CMPActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectBgRemoveActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectHomeActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectIntroActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectLanguageActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectLoadingActivity
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.AdmobID
import com.syneno.library.core.adsmanager.AdmobModelUnitAds
import com.syneno.library.core.adsmanager.loader.core.AppOpenAdLoader
import com.syneno.library.core.adsmanager.loader.core.InterstitialHighLoader
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.core.adsmanager.loader.core.NativeHighLoader
import com.syneno.library.core.adsmanager.loader.core.NativeLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Ads through the stand-in SDK as the app's loaders and screens use them. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Cast so the tests can call GlobalApplication's onStart and read countTotalActivityLive.
     */
    private val app get() = RuntimeEnvironment.getApplication() as GlobalApplication

    /**
     * Frames come as the clock is idled forward, else setup runs the loading screen's 27 s animation
     * (and countdown) at once; so the tests idle on (100 ms or more), not 0, for frames to lift layout barriers.
     */
    @Before
    fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    /**
     * Unpauses frames after each test so the paused setting is not left in place once the test
     * ends.
     */
    @After
    fun framesRunFree() = ShadowChoreographer.setPaused(false)

    /** The loaders and switches are process-wide objects: each test starts from a fresh process's state. */
    @Before
    @After
    fun freshProcess() {
        // All off switches false and both high placements disabled; timeReloadBanner goes back to
        // 0, and the banner test sets its own value.
        AdmobControl.apply {
            offShowAds = false; offShowInterstitial = false; offShowNative = false; offShowBanner = false
            offShowAppOpen = false; enableShowInterstitialHighInLoading = false; enableShowNativeHighInIntro = false
            timeReloadBanner = 0
        }
        AdmobID.reset()
        GlobalApplication.isUseCamera = false
        // Destroying every loader and clearing the clone id lists keeps an ad or id from one test
        // out of the next.
        NativeLoader.destroy(); NativeHighLoader.destroy(); InterstitialHighLoader.destroy()
        InterstitialLoader.destroy(); AppOpenAdLoader.destroy()
        InterstitialLoader.listIdInterstitialClone.clear(); AppOpenAdLoader.listIdAppOpenClone.clear()
        InterstitialHighLoader.listIdInterstitialHighClone.clear()
    }

    /** The first loading screen registers the ad ids and starts the loads. */
    private fun loadingScreen() = Robolectric.buildActivity(DirectLoadingActivity::class.java).setup()

    /** Starts the loads, then stops the loading screen (and its countdown) but keeps it alive. */
    private fun adsLoaded() = loadingScreen().pause().stop().also { idle(500) }

    /**
     * nextStartedActivity removes the intent it returns, so a second call yields the following
     * start or null.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * The !! makes a missing container id fail here rather than in a later cast.
     */
    private fun ads(activity: Activity, id: Int) = activity.findViewById<ViewGroup>(id)!!

    @Test
    fun loadingScreenShowsAppOpenAtFiveSecondsThenLanguage() {
        val loading = loadingScreen().get()
        // No screen is started 4.5 s in; by 5.5 s the language screen is started, so the hand-off
        // falls between the two.
        idle(4500)
        assertNull(started(loading))
        idle(1000)
        assertEquals(DirectLanguageActivity::class.java.name, started(loading))
    }

    @Test
    fun loadingScreenWithoutAnAdGoesOnAtTheEndOfItsCountdown() {
        val loading = loadingScreen().get()
        // With no app-open ad the start waits for the countdown: nothing by 9.5 s, and the
        // language screen by 10.5 s.
        AppOpenAdLoader.destroy()
        idle(9500)
        assertNull(started(loading))
        idle(1000)
        assertEquals(DirectLanguageActivity::class.java.name, started(loading))
    }

    @Test
    fun appOpenShowsWhenTheAppComesBackToTheForeground() {
        // Android creates the manifest's providers (ProcessLifecycleOwner's among them) as the app starts
        app.contentResolver.acquireContentProviderClient("$APP.lifecycle-process")!!.close()
        // Stop sends the app to the background, and start brings it back; the ad is showing before
        // resume. After resume and 100 ms it is no longer showing, yet isAdAvailable is true
        // again.
        adsLoaded()
        assertTrue(AppOpenAdLoader.isAdAvailable())
        val home = Robolectric.buildActivity(DirectHomeActivity::class.java).setup()
        home.pause().stop()
        idle(1000)
        home.start()
        assertTrue(AppOpenAdLoader.isShowingAd)
        home.resume()
        idle(100)
        assertFalse(AppOpenAdLoader.isShowingAd)
        assertTrue(AppOpenAdLoader.isAdAvailable())
    }

    @Test
    fun appOpenIsNotShownOnStartScreensNorWhileTheCameraIsInUse() {
        adsLoaded()
        Robolectric.buildActivity(DirectLanguageActivity::class.java).setup()
        // Calls the application's process-start hook directly while the last built screen is the
        // language screen; no ad shows there.
        app.onStart(ProcessLifecycleOwner.get())
        assertFalse(AppOpenAdLoader.isShowingAd)
        Robolectric.buildActivity(DirectHomeActivity::class.java).setup()
        // With isUseCamera set, the same call on home shows nothing; clearing it lets the next
        // call show the ad.
        GlobalApplication.isUseCamera = true
        app.onStart(ProcessLifecycleOwner.get())
        assertFalse(AppOpenAdLoader.isShowingAd)
        GlobalApplication.isUseCamera = false
        app.onStart(ProcessLifecycleOwner.get())
        assertTrue(AppOpenAdLoader.isShowingAd)
    }

    @Test
    fun twoInterstitialCallsTenSecondsApartShowOneAdAndRunBothCallbacks() {
        adsLoaded()
        val shown = ArrayList<Boolean>()
        // Right after the first call no callback has run yet.
        InterstitialLoader.showInterstitial({ shown += InterstitialLoader.isAdShowedFullScreenContent }, true)
        assertEquals(emptyList<Boolean>(), shown)
        idle(10000)
        // After 10 s the first callback has run while its ad was on screen (true), and the second
        // ran at once without an ad (false), because it came inside the delay window.
        InterstitialLoader.showInterstitial({ shown += InterstitialLoader.isAdShowedFullScreenContent }, true)
        assertEquals(listOf(true, false), shown)
        // 31 s after the last call, the ad loaded after the first one shows
        InterstitialLoader.timeDelayToShow -= 31000
        InterstitialLoader.showInterstitial({ shown += InterstitialLoader.isAdShowedFullScreenContent }, true)
        idle(100)
        assertEquals(listOf(true, false, true), shown)
    }

    @Test
    fun blankFirstInterstitialIdMakesTheLoaderLoadWithTheSecond() {
        Robolectric.buildActivity(DirectHomeActivity::class.java).setup()
        // A blank id first and a valid one second; the single true below shows an ad from the
        // second id was on screen when the callback ran.
        AdmobID.listIdInterstitial += listOf(AdmobModelUnitAds(""), AdmobModelUnitAds(app.getString(R.string.admob_id_interstitial_high)))
        InterstitialLoader.loadInterstitial()
        idle(1000)
        val shown = ArrayList<Boolean>()
        InterstitialLoader.showInterstitial({ shown += InterstitialLoader.isAdShowedFullScreenContent }, true)
        idle(100)
        assertEquals(listOf(true), shown)
    }

    @Test
    fun closingAToolShowsTheLoadingAdsDialogThenTheInterstitialThenFinishes() {
        adsLoaded()
        val tool = Robolectric.buildActivity(DirectBgRemoveActivity::class.java).setup().get()
        // Close shows the loading-ads dialog, and the tool stays open until the interstitial flow
        // ends, within 1.1 s.
        tool.findViewById<View>(R.id.actBgRemoveLayoutClose)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(tool.getString(R.string.str_loading_ads), dialog.findViewById<TextView>(R.id.dialogInterstitialTvLoading)!!.text)
        assertFalse(tool.isFinishing)
        idle(1100)
        assertFalse(dialog.isShowing)
        assertTrue(tool.isFinishing)
    }

    @Test
    fun highInterstitialShowsOnTheLoadingScreenBeforeTheAppOpenAd() {
        // Set before the loading screen is built, so its start reads the switch as true.
        AdmobControl.enableShowInterstitialHighInLoading = true
        val loading = loadingScreen().get()
        idle(100)
        assertTrue(InterstitialHighLoader.isAdAvailable())
        // By 5.5 s the high interstitial has been used up and the language screen started, while
        // the app-open ad stays loaded.
        idle(5400)
        assertEquals(DirectLanguageActivity::class.java.name, started(loading))
        assertFalse(InterstitialHighLoader.isAdAvailable())
        assertTrue(AppOpenAdLoader.isAdAvailable())
        // with no ad left, a show call lets the caller go on
        var ran = false
        InterstitialHighLoader.showInterstitial(loading) { ran = true }
        assertTrue(ran)
    }

    @Test
    fun homeShowsTheLoadingLayoutThenTheNativeAdFilledFromTheAd() {
        // Only created, not started; home is likewise created first so its container can be
        // checked before any ad is in it.
        Robolectric.buildActivity(DirectLoadingActivity::class.java).create()
        val controller = Robolectric.buildActivity(DirectHomeActivity::class.java).create()
        val container = ads(controller.get(), R.id.actHomeLayoutAds)
        assertFalse(container.getChildAt(0) is NativeAdView)
        controller.start().resume()
        idle(100)
        // Exactly one child after the fill, so the earlier layout is replaced, not stacked under
        // the ad.
        val adView = container.getChildAt(0) as NativeAdView
        val ad = NativeLoader.nativeAdCache!!
        assertEquals(1, container.childCount)
        assertEquals(ad.headline, (adView.headlineView as TextView).text)
        assertEquals(ad.body, (adView.bodyView as TextView).text)
        assertEquals(ad.callToAction, (adView.callToActionView as TextView).text)
        assertNotNull((adView.iconView as ImageView).drawable)
        assertEquals(View.VISIBLE, adView.iconView.visibility)
    }

    @Test
    fun aScreenPausedWhenTheNativeAdArrivesIsFilledOnResume() {
        Robolectric.buildActivity(DirectLoadingActivity::class.java).create()
        // Paused before the 100 ms idle in which the ad arrives, so the container stays unfilled
        // until resume, which fills it without further idling.
        val controller = Robolectric.buildActivity(DirectLanguageActivity::class.java).create().start().resume().pause()
        idle(100)
        val container = ads(controller.get(), R.id.actChooseLanguageLayoutAds)
        assertNotNull(NativeLoader.nativeAdCache)
        assertFalse(container.getChildAt(0) is NativeAdView)
        controller.resume()
        assertTrue(container.getChildAt(0) is NativeAdView)
    }

    @Test
    fun introFillsItsSlotWithTheHighNativeAdWhenEnabled() {
        AdmobControl.enableShowNativeHighInIntro = true
        adsLoaded()
        val intro = Robolectric.buildActivity(DirectIntroActivity::class.java).setup().get()
        idle(100)
        val adView = ads(intro, R.id.actIntroLayoutAds).getChildAt(0) as NativeAdView
        // The slot shows the high loader's headline, and the skip control is gone.
        assertEquals(NativeHighLoader.nativeAdCache!!.headline, (adView.headlineView as TextView).text)
        assertEquals(View.GONE, intro.findViewById<View>(R.id.actIntroLayoutSkip)!!.visibility)
    }

    @Test
    fun bannerFillsTheToolScreenAndReloadsWhileTheScreenLives() {
        // With 30 here, a 30000 ms idle is enough for the banner's child view to be replaced.
        AdmobControl.timeReloadBanner = 30
        adsLoaded()
        val controller = Robolectric.buildActivity(DirectBgRemoveActivity::class.java).setup()
        idle(100)
        val banner = ads(controller.get(), R.id.actBgRemoveLayoutAds).getChildAt(0) as AdView
        val first = banner.getChildAt(0)
        assertNotNull(first)
        idle(30000)
        assertNotSame(first, banner.getChildAt(0))
        // After destroy the same wait leaves the banner with no children, so reloading ends with
        // the screen.
        controller.pause().stop().destroy()
        idle(30000)
        assertEquals(0, banner.childCount)
    }

    @Test
    fun offShowAdsFromTheFetchedSettingsStopsEveryAdAndTheStartGoesOn() {
        // Local server answering the settings JSON with offShowAds flipped to true.
        val server = AppTestSupport.settingsServer(AppTestSupport.SETTINGS_JSON.replace("\"offShowAds\":false", "\"offShowAds\":true"))
        val cmp = Robolectric.buildActivity(CMPActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        var polls = 0
        // Polls up to 200 times with 25 ms real sleeps (about 5 s), idling between them, until the
        // fetched setting lands.
        while (!AdmobControl.offShowAds && polls++ < 200) { Thread.sleep(25); idle() }
        val loading = follow(cmp)
        val language = follow(loading)
        assertEquals(DirectLanguageActivity::class.java, language.javaClass)
        // The language screen opens with an empty ads container and no native or app-open ad
        // loaded.
        assertEquals(0, ads(language, R.id.actChooseLanguageLayoutAds).childCount)
        assertNull(NativeLoader.nativeAdCache)
        assertFalse(AppOpenAdLoader.isAdAvailable())
        server.shutdown()
    }

    @Test
    fun eachOffSwitchStopsItsOwnFormatAndTheFlowsGoOn() {
        // Each format's switch is off while offShowAds stays false.
        AdmobControl.apply { offShowInterstitial = true; offShowNative = true; offShowBanner = true; offShowAppOpen = true }
        val loading = loadingScreen().get()
        idle(100)
        assertNull(NativeLoader.nativeAdCache)
        assertFalse(AppOpenAdLoader.isAdAvailable())
        var ran = false
        // With interstitials off, the callback runs at once instead of waiting on an ad.
        InterstitialLoader.showInterstitial({ ran = true }, true)
        assertTrue(ran)
        val home = Robolectric.buildActivity(DirectHomeActivity::class.java).setup().get()
        assertEquals(0, ads(home, R.id.actHomeLayoutAds).childCount)
        val tool = Robolectric.buildActivity(DirectBgRemoveActivity::class.java).setup().get()
        assertEquals(0, ads(tool, R.id.actBgRemoveLayoutAds).childCount)
        // The loading screen still starts the language screen by 5.5 s with no ad.
        idle(5500)
        assertEquals(DirectLanguageActivity::class.java.name, started(loading))
    }

    @Test
    fun destroyingAScreenWhileAnotherLivesOrRotatingTheLastKeepsTheLoadedAds() {
        val loading = adsLoaded()
        val home = Robolectric.buildActivity(DirectHomeActivity::class.java).setup()
        // Live screen count kept by the application; destroying the loading screen lowers it by
        // one and keeps the loaded ads.
        val live = app.countTotalActivityLive
        loading.destroy()
        assertEquals(live - 1, app.countTotalActivityLive)
        assertNotNull(NativeLoader.nativeAdCache)
        assertTrue(AppOpenAdLoader.isAdAvailable())
        // a rotation destroys the last screen, then recreates it (recreate needs frames to run)
        ShadowChoreographer.setPaused(false)
        idle(100)
        // recreate destroys and rebuilds home, the last screen, so the count ends unchanged and
        // both ads are still loaded.
        home.recreate()
        assertEquals(live - 1, app.countTotalActivityLive)
        assertNotNull(NativeLoader.nativeAdCache)
        assertTrue(AppOpenAdLoader.isAdAvailable())
    }

    private companion object {
        /**
         * Package name used to build the process-lifecycle provider authority.
         */
        const val APP = "com.syneno.cutout.remove.eraser.background"
    }
}
