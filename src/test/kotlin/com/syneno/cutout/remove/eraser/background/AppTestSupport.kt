package com.syneno.cutout.remove.eraser.background

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Drives screens as Android would under Robolectric: idles the main looper and follows intents. */
object AppTestSupport {
    const val SETTINGS_JSON = """{"appVersionCode":25,"offShowAds":false,"offShowInterstitial":false,
        "offShowNative":false,"offShowBanner":false,"offShowAppOpen":false,"timeReloadBanner":0}"""

    /** A local server for the ad settings fetch, answering [json] (ApiUtils points at it). */
    fun settingsServer(json: String = SETTINGS_JSON, code: Int = 200): MockWebServer {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(code).setBody(json))
        server.start()
        com.syneno.library.utils.ApiUtils.BASE_FB_CORE_LIBRARY_URL = server.url("/").toString()
        return server
    }

    /** Idles the main looper [millis] of clock time in steps, letting background threads post back. */
    fun idle(millis: Long = 0, step: Long = 100) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        var left = millis
        while (left > 0) {
            Thread.sleep(5)
            looper.idleFor(Duration.ofMillis(step))
            left -= step
        }
        looper.idle()
    }

    /** Idles until [from] starts another activity, then creates that one as Android would. */
    fun follow(from: Activity, maxMillis: Long = 15000): Activity {
        var waited = 0L
        while (shadowOf(from).peekNextStartedActivity() == null && waited < maxMillis) {
            idle(100); waited += 100
        }
        val intent = shadowOf(from).nextStartedActivity
            ?: throw AssertionError("${from.javaClass.simpleName} started no activity")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Saves what [activity] shows as target/screens/<name>.png. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
