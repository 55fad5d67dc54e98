/*
 * Starts CMPActivity with an ACTION_MAIN intent and walks the screens in order by following each
 * activity started from the one before, asserting the class at every step: loading, language,
 * intro, then home. The language screen is left through its close button and the intro through its
 * skip button; the launcher and loading screens are followed with no clicks. A server from
 * AppTestSupport.settingsServer is started before the launcher and shut down after Home is
 * reached.
 */
package com.syneno.cutout.remove.eraser.background

import android.app.Activity
import android.content.Intent
import com.syneno.cutout.remove.eraser.background.AppTestSupport.follow
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.AppTestSupport.screenshot
import com.syneno.cutout.remove.eraser.background.cmp.CMPActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectHomeActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectIntroActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectLanguageActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectLoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as Android runs it: the manifest's launcher activity with the Application, then
 * every screen up to Home. Each screen reached is printed and saved as target/screens/<n>-<name>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    /**
     * Shared by every reached call; ++step increments before use, so screenshot names run 1, 2, 3
     * in visiting order.
     */
    private var step = 0

    private fun reached(activity: Activity) {
        val file = screenshot(activity, "${++step}-${activity.javaClass.simpleName}")
        println("Screen ${activity.javaClass.simpleName} -> ${file.path}")
    }

    @Test
    fun startReachesHome() {
        val server = AppTestSupport.settingsServer()
        val launcher = Robolectric.buildActivity(CMPActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        reached(launcher)
        val loading = follow(launcher)
        assertEquals(DirectLoadingActivity::class.java, loading.javaClass)
        reached(loading)
        val language = follow(loading)
        assertEquals(DirectLanguageActivity::class.java, language.javaClass)
        reached(language)
        language.findViewById<android.view.View>(R.id.actChooseLanguageBtnClose)!!.performClick()
        idle()
        val intro = follow(language)
        assertEquals(DirectIntroActivity::class.java, intro.javaClass)
        reached(intro)
        intro.findViewById<android.view.View>(R.id.actIntroLayoutSkip)!!.performClick()
        val home = follow(intro)
        assertEquals(DirectHomeActivity::class.java, home.javaClass)
        // Home is idled for a second before its screenshot, so work posted after it starts has run
        // before the capture.
        idle(1000)
        reached(home)
        server.shutdown()
    }
}
