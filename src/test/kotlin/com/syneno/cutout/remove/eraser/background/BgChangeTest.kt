/*
 * Exercises DirectBgChangeActivity on a 360x760dp screen with native graphics. Each test starts
 * the tool through the inherited start, usually waiting until the cut is drawn over an opaque
 * background, then drives the background list, ratio buttons, touch gestures and apply, checking
 * both what the view draws and what it saves. The activity field is set by start and read by the
 * view getter, so a test must call start before using either; the no-background test is the
 * exception, building a BgChangeView of its own instead. The last test sets
 * AssetListShadow.emptyFolder to the beach's folder before starting.
 */
package com.syneno.cutout.remove.eraser.background

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.direct.DirectBgChangeActivity
import com.syneno.library.background.change.obj.DataBgChange
import com.syneno.library.background.change.ui.BgChangeActivity
import com.syneno.library.background.change.ui.BgChangeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Change background (issue 5): DirectBgChangeActivity as the picker starts it, on a phone-sized screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class BgChangeTest : ToolTest() {
    /**
     * Asset URI of one background; its folder BgChange/Travel is the one the empty-folder test
     * names.
     */
    private val beach = "file:///android_asset/BgChange/Travel/beach.jpg"
    private lateinit var activity: DirectBgChangeActivity
    /**
     * Looked up on every access, so it always reads the current activity; reading it before start
     * throws, since activity is lateinit.
     */
    private val view get() = activity.findViewById<BgChangeView>(R.id.libBgChangeView)!!

    /** Starts the tool on a picture with a small red body; [ready]: idles until the cut is drawn over a background. */
    private fun start(background: String? = null, visible: Boolean = true, ready: Boolean = visible) {
        // Passes a cut region of 70..130 x 90..210, the intent key of the library screen, and the
        // optional background and visible flag unchanged.
        activity = start(DirectBgChangeActivity::class.java, Rect(70, 90, 130, 210),
            BgChangeActivity.INTENT_DATA_BG_CHANGE_VIEW, background, visible)
        // Ready means a cut bitmap exists, the view is laid out, and pixel (1,1) of the drawn view
        // is fully opaque, so something is drawn behind the cut; with ready false the caller waits
        // on its own condition.
        if (ready) await { view.mBitmapBodyCut != null && view.width > 0 && Color.alpha(render(view).getPixel(1, 1)) == 255 }
    }

    /**
     * The ratio labels mark the selected ratio by this color: color_icon_1 when selected and black
     * otherwise, as the ratio test asserts.
     */
    private fun textColor(id: Int) = activity.findViewById<TextView>(id)!!.currentTextColor

    @Test
    fun showsTheCutOverTheAskedBackgroundAtOneToOne() {
        start(beach)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.libBgChangeRvItem)!!.adapter!!.itemCount)
        assertEquals(view.width, view.height)
        // The default ratio is 1:1, so the view is square and the 1:1 label carries the highlight
        // color.
        assertEquals(activity.getColor(R.color.color_icon_1), textColor(R.id.libBgChangeRatioTv11))
        val shown = render(view)
        // The lower-left point (5%, 95%) matches the beach asset while the center is red, so the
        // beach sits behind the cut.
        assertTrue(near(at(asset(beach), 0.05f, 0.95f), at(shown, 0.05f, 0.95f)))
        assertTrue(isRed(at(shown, 0.5f, 0.5f)))
        // The cut bitmap's top-left pixel is 0, fully transparent, so only the body is kept in it.
        assertEquals(0, view.mBitmapBodyCut!!.getPixel(0, 0))
        assertTrue(activity.findViewById<ViewGroup>(R.id.actBgChangeLayoutAds)!!.getChildAt(0) is AdView)
    }

    @Test
    fun tappedBackgroundGoesBehindTheCutAndTheRatioIsHighlighted() {
        start()
        val list = activity.findViewById<RecyclerView>(R.id.libBgChangeRvItem)!!
        val items = items(list)
        // Taps items from last to first, so the list ends on its first item; each step waits until
        // the drawn lower-left point matches that item's own asset.
        for (p in items.indices.reversed()) {
            list.getChildAt(p).performClick()
            val background = asset((items[p] as DataBgChange).pathBackground)
            await { near(at(background, 0.05f, 0.95f), at(render(view), 0.05f, 0.95f)) }
        }
        click(activity, R.id.libBgChangeRatio916)
        assertEquals(activity.getColor(R.color.color_icon_1), textColor(R.id.libBgChangeRatioTv916))
        assertEquals(activity.getColor(R.color.black), textColor(R.id.libBgChangeRatioTv11))
        // Layout params keep 9:16 within 0.01; for example, a height of 1600 gives a width of 900.
        assertEquals(9 / 16f, view.layoutParams.width / view.layoutParams.height.toFloat(), 0.01f)
    }

    @Test
    fun theCutIsDraggedAndRotated() {
        start()
        val box = redBox(render(view))
        drag(view, 100f, 100f, 30f, 20f)
        val moved = redBox(render(view))
        // A drag of (30, 20) moves the red box by exactly that offset, with no scaling.
        assertEquals(Rect(box).apply { offset(30, 20) }, moved)
        val cx = moved.exactCenterX()
        val cy = moved.exactCenterY()
        // Two fingers 100 apart start level around the box center and end upright, a quarter turn,
        // so the box's width and height swap within 2 px.
        pinch(view, floatArrayOf(cx - 50, cy, cx + 50, cy), floatArrayOf(cx, cy - 50, cx, cy + 50))
        val turned = redBox(render(view))
        assertEquals(moved.height().toFloat(), turned.width().toFloat(), 2f)
        assertEquals(moved.width().toFloat(), turned.height().toFloat(), 2f)
    }

    @Test
    fun focusEditOpensTheRefineToolWhoseApplyReplacesTheCut() {
        start()
        refineReplacesTheCut(activity, R.id.libBgChangeFocusEdit, R.id.actBgChangeCutOutMainRootView) { view.mBitmapBodyCut }
    }

    @Test
    fun applySavesThePngAtTheRatioAndOpensTheEditor() {
        start(beach)
        backAsksFirst(activity)
        // The 3:4 ratio is picked so the saved PNG comes out 1440x1920, which is 3:4.
        click(activity, R.id.libBgChangeRatio34)
        val shown = redBox(render(view))
        val png = applyAndSave(activity, R.id.libBgChangeLayoutApply)
        assertEquals(listOf(1440, 1920), listOf(png.width, png.height))
        assertTrue(near(at(asset(beach), 0.5f, 0.05f), at(png, 0.5f, 0.05f)))
        assertTrue(isRed(at(png, 0.5f, 0.5f)))
        // The box drawn after saving equals the one before, so saving leaves the cut where it was
        // on screen.
        assertEquals(shown, redBox(render(view)))
    }

    @Test
    fun withoutABackgroundTheSaveHoldsTheCutAsShown() {
        // Built outside any activity and given a 20x20 fully red cut with no background.
        val view = BgChangeView(app, Robolectric.buildAttributeSet().build())
        view.changeWidthHeight(20f, 20f)
        view.setBitmapBodyCut(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        // Saving at 40x40 doubles the size, and the center pixel (20,20) is still red.
        assertTrue(isRed(view.saveBgChange(40f, 40f)!!.getPixel(20, 20)))
    }

    @Test
    fun ratiosFitTheAreaKeepingTheirShape() {
        start()
        val main = activity.findViewById<View>(R.id.libBgChangeLayoutMain)!!
        val w = main.width
        val h = main.height
        fun size(id: Int) = click(activity, id).let { listOf(view.layoutParams.width, view.layoutParams.height) }
        assertEquals(listOf(w, h), size(R.id.libBgChangeRatioFree))
        assertEquals(listOf(w, w), size(R.id.libBgChangeRatio11))
        // The area is taller than a 3:4 shape needs, so 3:4 fills the width while 9:16 fills the
        // height; for example, w=360 and h=600 give 360x480 and 337x600, in Int arithmetic.
        assertTrue(h * 3 / 4 > w)
        assertEquals(listOf(w, w * 4 / 3), size(R.id.libBgChangeRatio34))
        assertEquals(listOf(h * 9 / 16, h), size(R.id.libBgChangeRatio916))
    }

    @Test
    fun pinchZoomStaysWithinItsLimits() {
        start()
        val box = redBox(render(view))
        val cx = box.exactCenterX()
        val cy = box.exactCenterY()
        // Fingers spread from 50 to 300 apart, a factor of 6, yet the box grows only about 3
        // times, so zoom stops at 3.
        pinch(view, floatArrayOf(cx - 25, cy, cx + 25, cy), floatArrayOf(cx - 150, cy, cx + 150, cy))
        assertEquals(box.width() * 3f, redBox(render(view)).width().toFloat(), 3f)
        // Fingers close from 200 to 12 apart, which would take the 3x box to about 0.18 of the
        // start; it stops at 0.6 instead.
        pinch(view, floatArrayOf(cx - 100, cy, cx + 100, cy), floatArrayOf(cx - 6, cy, cx + 6, cy))
        assertEquals(box.width() * 0.6f, redBox(render(view)).width().toFloat(), 3f)
    }

    @Test
    fun applyBeforeAnyBackgroundIsChosenClosesWithoutSaving() {
        // ready follows visible, so nothing waits for a background to be drawn.
        start(visible = false)
        click(activity, R.id.libBgChangeLayoutApply)
        // Idles 1.5 s of clock time before checking that the screen finishes and starts nothing
        // else.
        idle(1500)
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anEmptyBackgroundFolderShowsTheErrorAndCloses() {
        AssetListShadow.emptyFolder = "BgChange/Travel"
        // ready is false because no background is ever drawn; the test waits for finishing
        // instead.
        start(ready = false)
        await { activity.isFinishing }
        // The closing error is shown as the str_hair_error_detect toast.
        assertEquals(activity.getString(R.string.str_hair_error_detect), ShadowToast.getTextOfLatestToast())
    }
}
