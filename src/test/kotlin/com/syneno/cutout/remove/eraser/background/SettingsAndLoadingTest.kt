/*
 * Checks start-up: ad settings fetched from a local server into AdmobControl and Hawk, the update
 * dialog, and how long the loading screen waits before opening the language screen.
 * resetAdSettings and latestCoreDialogText are file-level helpers that the other test files here
 * also call. Each test resets the process-wide ad state before and after it runs. The
 * Choreographer is paused, so frame callbacks run only when the test idles.
 */
package com.syneno.cutout.remove.eraser.background

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.syneno.cutout.remove.eraser.background.AppTestSupport.follow
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.cmp.CMPActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectLanguageActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectLoadingActivity
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.loader.core.AppOpenAdLoader
import com.syneno.library.core.adsmanager.loader.core.InterstitialLoader
import com.syneno.library.remote.response.DataAdmobControlResponse
import com.syneno.library.utils.ApiUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Ad flags and loaders are process-wide: every test starts from the app's defaults. */
internal fun resetAdSettings() {
    // Sets every ad flag the tests touch back to false and the banner reload time to 0.
    AdmobControl.apply {
        needUpdateApp = false; offShowAds = false; offShowInterstitial = false; offShowNative = false
        enableShowInterstitialHighInLoading = false; enableShowNativeHighInIntro = false
        offShowBanner = false; timeReloadBanner = 0; offShowAppOpen = false; offShowReward = false
    }
    // Destroying the loaders and clearing the cloned app-open ids drops any ad state that an
    // earlier test left behind.
    AppOpenAdLoader.destroy()
    AppOpenAdLoader.listIdAppOpenClone.clear()
    InterstitialLoader.destroy()
}

internal fun latestCoreDialogText(id: Int): String =
    ShadowDialog.getLatestDialog()!!.findViewById<TextView>(id)!!.text.toString()

@RunWith(RobolectricTestRunner::class)
class SettingsAndLoadingTest {
    // Settings reply with appVersionCode 26 and four flags on. The first test expects
    // needUpdateApp to become true from it and the other listed flags to be copied as given.
    private val flagsOn = """{"appVersionCode":26,"offShowAds":true,"offShowBanner":true,"timeReloadBanner":30,"offShowReward":true}"""

    @Before
    fun before() {
        resetAdSettings()
        ShadowChoreographer.setPaused(true)
    }

    @After fun after() = resetAdSettings()

    // CMPActivity started with ACTION_MAIN stands for launching the app; follow returns the screen
    // it opens next.
    private fun startApp(): Activity = follow(Robolectric.buildActivity(CMPActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get())

    private fun loading(): Activity = Robolectric.buildActivity(DirectLoadingActivity::class.java).setup().get()

    // The class name of the next started activity, or null when nothing has been started.
    private fun started(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun settingsFetchFillsAdmobControlAndNewerVersionAsksUpdate() {
        val server = AppTestSupport.settingsServer(flagsOn)
        val loading = startApp()
        // The app requested admob_control.json from the server within 5 seconds.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.contains("admob_control.json"))
        AdmobControl.apply {
            assertTrue(needUpdateApp && offShowAds && offShowBanner && offShowReward)
            // Flags absent from the reply stay false.
            assertFalse(offShowInterstitial || offShowNative || offShowAppOpen)
            assertEquals(30, timeReloadBanner)
        }
        // The reply is also stored in Hawk under the settings URL as its key.
        assertEquals(30, Hawk.get<DataAdmobControlResponse>(ApiUtils.URL_ADMOB_CONTROL).timeReloadBanner)
        assertEquals(loading.getString(R.string.str_dialog_sure_update_title), latestCoreDialogText(R.id.coreDialogTvTitle))
        server.shutdown()
    }

    @Test
    fun failedSettingsFetchKeepsDefaultsAndStillLoads() {
        // On a 500 reply, loading still opens after one request, AdmobControl keeps its defaults
        // and nothing is stored in Hawk.
        val server = AppTestSupport.settingsServer(flagsOn, code = 500)
        val loading = startApp()
        assertEquals(DirectLoadingActivity::class.java, loading.javaClass)
        assertEquals(1, server.requestCount)
        AdmobControl.apply { assertFalse(needUpdateApp || offShowAds || offShowBanner || offShowReward || timeReloadBanner != 0) }
        assertNull(Hawk.get<DataAdmobControlResponse>(ApiUtils.URL_ADMOB_CONTROL))
        server.shutdown()
    }

    /** The loading screen stays until [millis] have passed, then opens the language screen. */
    private fun goesToLanguageAt(millis: Long) {
        val loading = loading()
        // idle(millis - 100) stops just before the deadline, and idle(300) ends 200 ms after it.
        // For example, with 3000 nothing has started at 2900 ms, and the language screen has
        // started by 3200 ms.
        idle(millis - 100)
        assertNull(started(loading))
        idle(300)
        assertEquals(DirectLanguageActivity::class.java.name, started(loading))
    }

    @Test
    fun adsOffGoesToLanguageAfterThreeSeconds() {
        AdmobControl.offShowAds = true
        // With ads off, the wait is 3000 ms.
        goesToLanguageAt(3000)
    }

    @Test
    fun appOpenAdAfterFiveSecondsElseTenSeconds() {
        // With default settings the wait is 5000 ms; once the app-open loader is marked as
        // loading, the wait becomes 10000 ms.
        goesToLanguageAt(5000)
        AppOpenAdLoader.destroy()
        AppOpenAdLoader.isLoadingAds = true
        goesToLanguageAt(10000)
    }

    @Test
    fun updateDialogStopsCountdownAndOpensStore() {
        AdmobControl.needUpdateApp = true
        val loading = loading()
        assertEquals(loading.getString(R.string.str_dialog_sure_update_title), latestCoreDialogText(R.id.coreDialogTvTitle))
        // 11 s is past the longest wait, yet nothing starts while the update dialog is shown.
        idle(11000)
        assertNull(started(loading))
        // OK on the update dialog opens the store page for this package.
        ShadowDialog.getLatestDialog()!!.findViewById<android.view.View>(R.id.coreDialogBtnOk)!!.performClick()
        val store = shadowOf(loading).nextStartedActivity
        assertEquals("market://details?id=${loading.packageName}", store.dataString)
    }
}
