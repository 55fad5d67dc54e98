/*
 * Checks frame art end to end under Robolectric on a 360×760 dp screen, using helpers from
 * ToolTest. It checks the frame thumbnail lists on Home and Save and how FrameUtils builds frames
 * from the asset folders. It also drives DirectFrameArtActivity: the first frame it shows,
 * switching frames, ratios, dragging, refining, and saving. Pixels rendered from FrameArtView or
 * read from the saved PNG are matched against the frame's own layer assets by layers() and
 * shows().
 */
package com.syneno.cutout.remove.eraser.background

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.syneno.cutout.remove.eraser.background.direct.DirectFrameArtActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectHomeActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectPickImageActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectSaveActivity
import com.syneno.library.background.frameart.obj.DataFrameArt
import com.syneno.library.background.frameart.ui.FrameArtActivity
import com.syneno.library.background.frameart.ui.FrameArtView
import com.syneno.library.background.frameart.utils.FrameUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Frame art (issue 6): the lists of Home and Save, and DirectFrameArtActivity as the picker starts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class FrameArtTest : ToolTest() {
    /**
     * The asset URL prefix shared by every frame icon path. The expected icons are built from it,
     * so they must match pathIcon exactly.
     */
    private val image = "file:///android_asset/BgChange/Image/"
    private lateinit var activity: DirectFrameArtActivity
    /**
     * Looked up afresh on each use, so both getters follow whichever activity the last start()
     * made.
     */
    private val view get() = activity.findViewById<FrameArtView>(R.id.libFrameArtView)!!
    private val list get() = activity.findViewById<RecyclerView>(R.id.libFrameArtRvItem)!!

    /** Starts the tool on a picture whose red body fills most of it, and idles until the cut is drawn in a frame. */
    private fun start(icon: String?) {
        // The activity is started with [icon] under the frame-art key, and null starts it on no
        // chosen icon. The wait lasts until the cut exists, the view is laid out and its corner
        // pixel is opaque, so a frame is being drawn.
        activity = start(DirectFrameArtActivity::class.java, Rect(10, 10, 190, 290),
            FrameArtActivity.INTENT_DATA_FRAME_ART_VIEW, icon)
        await { view.mBitmapBodyCut != null && view.width > 0 && Color.alpha(render(view).getPixel(1, 1)) == 255 }
    }

    /** The foreground where it is opaque, else the background, of [frame] at [fx], [fy]. */
    private fun layers(frame: DataFrameArt, fx: Float, fy: Float) =
        at(asset(frame.pathForeground), fx, fy).takeIf { Color.alpha(it) == 255 } ?: at(asset(frame.pathBackground), fx, fy)

    /** Whether [shown] is [frame]: its layers outside the mask hole (even over the body), the body inside it, the screen layer if any. */
    private fun shows(frame: DataFrameArt, shown: Bitmap): Boolean {
        // Walks every pixel by a flat index, with x = i % width and y = i / width. It counts
        // near-white pixels that only a screen layer should add, and more than 20 of them must
        // appear exactly when the frame has one.
        val lightened = (0 until shown.width * shown.height).count {
            val c = shown.getPixel(it % shown.width, it / shown.width)
            Color.red(c) > 240 && Color.green(c) > 240
        }
        // The spot (0.1, 0.55) is at the side over the body's height and (0.05, 0.02) near the top
        // corner, both outside the hole; the centre (0.5, 0.55) must show the red body.
        return near(layers(frame, 0.1f, 0.55f), at(shown, 0.1f, 0.55f)) && near(layers(frame, 0.05f, 0.02f), at(shown, 0.05f, 0.02f)) &&
            isRed(at(shown, 0.5f, 0.55f)) && (lightened > 20) == frame.pathOverlayMode.isNotEmpty()
    }

    @Test
    fun homeAndSaveListsShowTheThumbsAndATapStartsThePicker() {
        // Save is started on a picture with a body rectangle, and its list is checked the same way
        // as the two Home lists.
        val home = Robolectric.buildActivity(DirectHomeActivity::class.java).setup().get()
        val save = Robolectric.buildActivity(DirectSaveActivity::class.java, Intent(app, DirectSaveActivity::class.java)
            .putExtra(DirectSaveActivity.INTENT_PATH_FILE_SAVE, picture(Rect(70, 90, 130, 210)))).setup().get()
        val lists = listOf(home to R.id.actHomeRvCreativePhoto, home to R.id.actHomeRvArtPhoto, save to R.id.actSaveRvCreativePhoto)
        for ((screen, id) in lists) {
            val list = screen.findViewById<RecyclerView>(id)!!
            val frames = items(list).map { it as DataFrameArt }
            // Each list is expected to lay out two children. Both thumbnails must load before the
            // second is tapped, and the picker Intent must carry that item's icon path.
            assertEquals(2, list.childCount)
            await { (0..1).all { (list.getChildAt(it) as ViewGroup).getChildAt(0).let { thumb -> (thumb as ImageView).drawable != null } } }
            list.getChildAt(1).performClick()
            val next = shadowOf(screen).nextStartedActivity
            assertEquals(DirectPickImageActivity::class.java.name, next.component!!.className)
            assertTrue(next.hasExtra(DirectHomeActivity.INTENT_FRAME_ART))
            assertEquals(frames[1].pathIcon, next.getStringExtra(DirectHomeActivity.INTENT_DATA_FRAME_ART))
        }
        // A category is the icon path up to "/thumb/", so the two Home lists must come from
        // different category folders.
        val category = { id: Int -> (items(home.findViewById(id)!!)[0] as DataFrameArt).pathIcon.substringBefore("/thumb/") }
        assertNotEquals(category(R.id.actHomeRvCreativePhoto), category(R.id.actHomeRvArtPhoto))
    }

    @Test
    fun framesPairByIndexWithAnOptionalScreenLayer_andACategoryWithOtherThumbCountHasNone() {
        // Two categories of two frames each are expected. For "…/Love/data/frame_2/layer_1.png"
        // the item is "…/Love/data/frame_2", and its icon must be "…/Love/thumb/frame_2.jpg".
        for (frame in FrameUtils.getDataFrameArt(app).also { assertEquals(listOf(2, 2), it.map { c -> c.size }) }.flatten()) {
            val item = frame.pathBackground.removeSuffix("/layer_1.png")
            assertEquals(item.replace("/data/", "/thumb/") + ".jpg", frame.pathIcon)
            assertEquals(listOf("$item/layer_2_mask.png", "$item/layer_3.png"), listOf(frame.pathMask, frame.pathForeground))
            // Only that Love frame has a screen layer; every other frame has an empty overlay
            // path.
            assertEquals(if (item.endsWith("Love/data/frame_2")) "$item/layer_4_screen.png" else "", frame.pathOverlayMode)
        }
        // The shadowed asset listing reports the Love thumb folder as empty. With no thumbnails to
        // match its frames, the first category must come back with no frames.
        AssetListShadow.emptyFolder = "BgChange/Image/Love/thumb"
        assertEquals(listOf(0, 2), FrameUtils.getDataFrameArt(app).map { it.size })
    }

    @Test
    fun startsOnTheFrameOfTheTappedIconAtThreeToFour() {
        // The tapped icon is in the Magazine category, and the tool must still list all four
        // frames and open on the matching one at 3:4.
        val icon = image + "Magazine/thumb/frame_2.jpg"
        start(icon)
        val frames = items(list).map { it as DataFrameArt }
        assertEquals(4, frames.size)
        await { shows(frames.first { it.pathIcon == icon }, render(view)) }
        assertEquals(3 / 4f, view.width / view.height.toFloat(), 0.01f)
        assertEquals(activity.getColor(R.color.color_icon_1), activity.findViewById<TextView>(R.id.libFrameArtRatioTv34)!!.currentTextColor)
        assertTrue(activity.findViewById<ViewGroup>(R.id.actFrameArtLayoutAds)!!.getChildAt(0) is AdView)
    }

    @Test
    fun anotherFrameReplacesTheLayersAndTheCutIsDragged() {
        start(null)
        val frames = items(list).map { it as DataFrameArt }
        // Adding one index to indices taps every frame in turn, then once more a frame without a
        // screen layer. That final check shows the near-white count returns to the non-screen
        // case.
        for (p in frames.indices + frames.indexOfFirst { it.pathOverlayMode.isEmpty() }) {
            list.getChildAt(p).performClick()
            await { shows(frames[p], render(view)) }
        }
        click(activity, R.id.libFrameArtRatio11)
        await { view.width == view.height }
        // After the drag the centre of the 1:1 view must no longer show the red body, so the cut
        // moved instead of staying put.
        drag(view, 100f, 100f, 200f, 0f)
        assertFalse(isRed(at(render(view), 0.5f, 0.55f)))
    }

    @Test
    fun focusEditOpensTheRefineToolWhoseApplyReplacesTheCut() {
        start(null)
        // The refine tool is opened through the focus button; the lambda hands the helper the
        // view's current cut, so a replaced cut can be detected.
        refineReplacesTheCut(activity, R.id.libFrameArtFocusEdit, R.id.actFrameArtCutOutMainRootView) { view.mBitmapBodyCut }
    }

    @Test
    fun applySavesTheLayeredPngAndOpensTheEditor() {
        // This is the frame with a screen layer, so the save must carry that layer too.
        val icon = image + "Love/thumb/frame_2.jpg"
        start(icon)
        val frame = items(list).map { it as DataFrameArt }.first { it.pathIcon == icon }
        await { shows(frame, render(view)) }
        // Back must ask first here as well, before Apply is tested on the same activity.
        backAsksFirst(activity)
        val png = applyAndSave(activity, R.id.libFrameArtLayoutApply)
        // The saved 3:4 PNG is 1440×1920 whatever the view's size. After saving, the view must
        // still render the same frame.
        assertEquals(listOf(1440, 1920), listOf(png.width, png.height))
        assertTrue(shows(frame, png))
        assertTrue(shows(frame, render(view)))
    }

    @Test
    fun withoutABackgroundTheSaveHoldsTheCut_andResetDropsTheScreenLayer() {
        // A bare view with no activity. Only a white fourth bitmap goes to setBitmapGround before
        // the reset and sizing. Saving at twice the 20×20 size must show the red cut at the centre
        // (20, 20).
        val view = FrameArtView(app, Robolectric.buildAttributeSet().build())
        view.setBitmapGround(null, null, null, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        view.resetView()
        view.changeWidthHeight(20f, 20f)
        view.setBitmapBodyCut(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        assertTrue(isRed(view.saveFrameArt(40f, 40f)!!.getPixel(20, 20)))
    }
}
