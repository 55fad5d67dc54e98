/*
 * Robolectric tests, run with native graphics, that open DirectSkyActivity on a generated 40x60
 * picture and check the sky mask, the sky list, the alpha bar, the aspect ratios, dragging,
 * refining, saving, and the failure and back paths. picture and pictureFile build the input and
 * write it to the cache. start puts that path, plus an optional sky URI, into the intent and waits
 * until the sky is drawn. drawn renders the SkyView so that top, bottom and the loose colour
 * checks can sample it. Two tests call StillImageSegmentationTransactor and HuaweiCutSky directly,
 * with no screen.
 */
package com.syneno.cutout.remove.eraser.background

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.direct.DirectEditorActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectSkyActivity
import com.syneno.library.background.sky.ui.SkyActivity
import com.syneno.library.background.sky.ui.SkyView
import com.syneno.library.core.cutwithhuawei.HuaweiCutSky
import com.syneno.library.core.cutwithhuawei.transactor.StillImageSegmentationTransactor
import com.syneno.library.cutout.ui.CutoutView
import com.syneno.library.editor.utils.EditorUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The sky tool from DirectSkyActivity: a picture blue above and grey below gets a new sky above only. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyTest {
    /**
     * Blue (230) exceeds red (30) by 200, well past the margin of 60 that isBlue needs, so the
     * original sky cannot pass for orange.
     */
    private val blue = Color.rgb(30, 60, 230)
    /**
     * Each channel is 110, inside isGrey's 100..120 band, which leaves room for small shifts from
     * scaling or PNG decoding.
     */
    private val grey = Color.rgb(110, 110, 110)
    /**
     * The default sky extra for start; the tests expect it to render orange at the top of the
     * view.
     */
    private val orangeSky = "file:///android_asset/BgChange/Sky/Sunset/Orange/sky_2.jpg"

    /**
     * Fills everything grey, then clips to rows 0..29 and fills those blue, so (20,5) lies in the
     * sky and (20,55) in the ground.
     */
    private fun picture(): Bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).apply { drawColor(grey); clipRect(0, 0, 40, 30); drawColor(blue) }
    }

    /**
     * Lossless PNG under a fixed name, so each call overwrites the previous file.
     */
    private fun pictureFile(): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "sky_in.png")
        file.outputStream().use { picture().compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * Runs idle(100) up to steps times (15 seconds of idling by default) while the condition is
     * false, so posted work and background results can arrive; it returns the final check, so a
     * timeout gives false rather than throwing.
     */
    private fun poll(condition: () -> Boolean, steps: Int = 150): Boolean {
        var waited = 0
        while (!condition() && waited < steps) { idle(100); waited++ }
        return condition()
    }

    private fun waitFor(condition: () -> Boolean) = assertTrue("timed out", poll(condition))

    /**
     * sky = null leaves the sky extra out, and ready = false skips the wait for starts that are
     * meant to fail. Otherwise the wait ends once a mask exists and the sampled top no longer
     * reads blue, that is, once a replacement sky covers the original.
     */
    private fun start(sky: String? = orangeSky, path: String = pictureFile(), ready: Boolean = true): DirectSkyActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DirectSkyActivity::class.java)
            .putStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH", arrayListOf(path))
        sky?.let { intent.putExtra(SkyActivity.INTENT_DATA_SKY_VIEW, it) }
        val activity = Robolectric.buildActivity(DirectSkyActivity::class.java, intent).setup().get()
        if (ready) waitFor { activity.skyView().mBitmapSkyCut != null && !isBlue(activity.top()) }
        return activity
    }

    private fun <T : View> DirectSkyActivity.v(id: Int): T = findViewById<T>(id)!!
    private fun DirectSkyActivity.skyView() = v<SkyView>(R.id.libSkyView)
    private fun DirectSkyActivity.tap(id: Int) = v<View>(id).performClick().also { idle() }
    /**
     * Draws the view into a bitmap of its own current size, so the pixels match what the view
     * draws at its present layout.
     */
    private fun DirectSkyActivity.drawn(): Bitmap {
        val view = skyView()
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
    /**
     * Samples the centre column at one fifth of the height, where the tests expect sky; bottom
     * samples four fifths, where they expect ground.
     */
    private fun DirectSkyActivity.top() = drawn().let { it.getPixel(it.width / 2, it.height / 5) }
    private fun DirectSkyActivity.bottom() = drawn().let { it.getPixel(it.width / 2, it.height * 4 / 5) }

    private fun isBlue(c: Int) = Color.blue(c) > Color.red(c) + 60
    private fun isOrange(c: Int) = Color.red(c) > Color.blue(c) + 60
    /**
     * Full opacity is required as well, so a pixel cleared by the mask never counts as grey.
     */
    private fun isGrey(c: Int) = Color.alpha(c) == 255 && listOf(Color.red(c), Color.green(c), Color.blue(c)).all { it in 100..120 }

    @Test
    fun skyMaskClearsTheSkyOnly() {
        val activity = start()
        val mask = activity.skyView().mBitmapSkyCut!!
        assertTrue(isBlue(activity.skyView().mBitmapOrigin!!.getPixel(20, 5)))
        // Where the origin is blue, the mask is fully transparent; the ground row keeps grey, so
        // the mask holds only the non-sky part.
        assertEquals(0, Color.alpha(mask.getPixel(20, 5)))
        assertTrue(isGrey(mask.getPixel(20, 55)))
    }

    @Test
    fun showsSkiesAndStartsOnTheOneChosenAtOneToOne() {
        val activity = start()
        assertEquals(4, activity.v<RecyclerView>(R.id.libSkyRvItem).adapter!!.itemCount)
        assertEquals(100, activity.v<SeekBar>(R.id.libSkySbAlpha).progress)
        // Equal width and height show that the screen opens at the 1:1 ratio.
        assertEquals(activity.skyView().width, activity.skyView().height)
        assertTrue(isOrange(activity.top()))
        assertTrue(isGrey(activity.bottom()))
    }

    @Test
    fun tappedSkyLandsAboveAlphaFadesItRatiosResize() {
        val activity = start()
        val list = activity.v<RecyclerView>(R.id.libSkyRvItem)
        // Clicks each shown item in turn and gives it up to 20 idle steps; any stops at the first
        // item whose sky turns the sampled top blue.
        assertTrue((0 until list.childCount).any { list.getChildAt(it).performClick(); poll({ isBlue(activity.top()) }, 20) })
        assertTrue(isGrey(activity.bottom()))
        val bar = activity.v<SeekBar>(R.id.libSkySbAlpha)
        val y = bar.height / 2f
        // A down and up at x = 0 puts the thumb at the left end, so progress becomes 0; at zero
        // alpha the new sky disappears and the top equals the original blue exactly.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, y, 0))
        assertEquals(0, bar.progress)
        assertEquals(blue, activity.top())
        activity.tap(R.id.libSkyRatio916)
        // Lets the resize be laid out; 9/16 = 0.5625, and 0.02 covers rounding of whole-pixel
        // sizes.
        idle(200)
        assertEquals(9f / 16, activity.skyView().width.toFloat() / activity.skyView().height, 0.02f)
    }

    @Test
    fun dragMovesThePhotoUnderTheSky() {
        val activity = start()
        val view = activity.skyView()
        val at = { y: Float -> activity.drawn().getPixel(view.width / 2, (view.height * y).toInt()) }
        assertTrue(isGrey(at(0.6f)))
        val x = view.width / 2f
        // Down at half height, a move to three quarters, and up there drag the photo down by a
        // quarter of the view, so the point at 0.6 that showed grey ground now shows the orange
        // sky.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0.5f, MotionEvent.ACTION_MOVE to 0.75f, MotionEvent.ACTION_UP to 0.75f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.height * y, 0))
        }
        assertTrue(isOrange(at(0.6f)))
    }

    @Test
    fun withoutAReplacementSkyTheSaveHoldsTheCut() {
        // Built without an activity: the view is set to 40x60 and given the unmasked picture as
        // its cut, then saved at double size; (40,110) maps back to (20,55) in the grey ground.
        val view = SkyView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        view.changeWidthHeight(40f, 60f)
        view.setBitmapSkyCut(picture())
        assertTrue(isGrey(view.saveSky(80f, 120f)!!.getPixel(40, 110)))
    }

    @Test
    fun focusEditOpensCutoutWhoseApplyReplacesMask() {
        val activity = start()
        activity.tap(R.id.libSkyFocusEdit)
        val cutout = activity.v<View>(R.id.actSkyCutOutMainRootView)
        assertEquals(View.VISIBLE, cutout.visibility)
        // Gives the cutout view time to produce its refined bitmap before Apply is tapped.
        idle(200)
        val refined = activity.v<CutoutView>(R.id.libCutoutView).refinedBitmap
        activity.tap(R.id.libCutoutLayoutApply)
        // assertSame needs the very bitmap object that the cutout view produced, not an equal
        // copy.
        assertSame(refined, activity.skyView().mBitmapSkyCut)
        assertEquals(View.GONE, cutout.visibility)
    }

    @Test
    fun applySavesPngThenOpensEditor() {
        // The save writes under the public Pictures folder, which needs external storage reported
        // as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = start()
        assertTrue(activity.v<ViewGroup>(R.id.actSkyLayoutAds).childCount > 0)
        activity.tap(R.id.libSkyLayoutApply)
        val editor = AppTestSupport.follow(activity)
        assertEquals(DirectEditorActivity::class.java, editor.javaClass)
        val file = File(editor.intent.getStringExtra(EditorUtils.INTENT_KEY_EDITOR)!!)
        assertTrue(file.path.contains("Pictures/AppAIBgRemove") && file.name.endsWith(".png"))
        val saved = file.inputStream().use { BitmapFactory.decodeStream(it) }
        // A square file matches the 1:1 ratio the screen starts with, and the two samples show
        // orange sky above grey ground.
        assertEquals(saved.width, saved.height)
        assertTrue(isOrange(saved.getPixel(saved.width / 2, saved.height / 5)))
        assertTrue(isGrey(saved.getPixel(saved.width / 2, saved.height * 4 / 5)))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun maskIsDeliveredAfterProcessReturns() {
        val setting = MLImageSegmentationSetting.Factory().setAnalyzerType(1).create()
        val transactor = StillImageSegmentationTransactor(setting, picture(), 2)
        var mask: Bitmap? = null
        transactor.process(picture(), null)
        // process runs before the callback is set, and the mask is still null right after setting
        // it, so the result has to arrive later and reach a callback registered after the call.
        transactor.setImageSegmentationResultCallBack { mask = it }
        assertNull(mask)
        waitFor { mask != null }
        assertEquals(0, Color.alpha(mask!!.getPixel(20, 5)))
        // The ground survives exactly, with no change to its colour.
        assertEquals(grey, mask!!.getPixel(20, 55))
    }

    @Test
    fun failuresShowTheErrorToast() {
        val context = RuntimeEnvironment.getApplication()
        var failed = false
        // A missing file, so only the failure callback should run, and it sets failed.
        HuaweiCutSky().cutSkyFromPathFile(context, "/nowhere.png", { _, _ -> }, { failed = true })
        waitFor { failed }
        assertEquals(context.getString(R.string.huawei_image_error), ShadowToast.getTextOfLatestToast())
        // The same missing path through the activity: no mask will ever arrive, so start is not
        // told to wait, and the screen finishes with its own error toast.
        val activity = start(path = "/nowhere.png", ready = false)
        waitFor { activity.isFinishing }
        assertEquals(context.getString(R.string.str_hair_error_detect), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noChangeClosesAndBackAsksFirst() {
        // No extras, so there is no picture; Apply must finish the screen without starting any
        // next activity.
        val activity = Robolectric.buildActivity(DirectSkyActivity::class.java).setup().get()
        activity.tap(R.id.libSkyLayoutApply)
        idle(1500)
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        val other = start()
        // After a real start, back shows a confirmation dialog instead of finishing, and OK on
        // that dialog finishes.
        other.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && !other.isFinishing)
        dialog.findViewById<View>(R.id.coreDialogBtnOk)!!.performClick()
        idle(1500)
        assertTrue(other.isFinishing)
    }
}
