/*
 * Drives the editor screen under Robolectric with native graphics, as a user would: each test
 * writes a 128×128 PNG to the cache, opens DirectEditorActivity on its path and waits for the
 * preview. It then opens tool panels (filter, overlay, spiral, brush), taps list items or draws
 * strokes, and applies. Results are read back through the Intent the editor starts for
 * DirectSaveActivity. A new file is decoded and its pixels are compared with blends worked out
 * from the asset images. An unchanged picture must come back as the original path.
 */
package com.syneno.cutout.remove.eraser.background

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.direct.DirectEditorActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectSaveActivity
import com.syneno.library.editor.utils.EditorUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** The editor as a user drives it: DirectEditorActivity opened on a picture the test writes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    /**
     * The test application; it supplies the cache directory, strings and the assets the expected
     * colours are computed from.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Saving to shared storage needs mounted external storage, so each test runs with it mounted.
     */
    @Before
    fun mountStorage() = ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

    /**
     * Paints every pixel through [paint], which is plain BASE by default. It saves the result
     * losslessly as a fresh temp PNG and returns that path, so no two tests share a file.
     */
    private fun picture(paint: (x: Int, y: Int) -> Int = { _, _ -> BASE }): String {
        val bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888)
        for (x in 0 until 128) for (y in 0 until 128) bitmap.setPixel(x, y, paint(x, y))
        val file = File.createTempFile("picture", ".png", app.cacheDir)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * Polls up to 150 times, calling idle(100) between checks. One last check then fails the test
     * with a message rather than letting it hang.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(150) { if (condition()) return; idle(100) }
        assertTrue("condition not met in time", condition())
    }

    /**
     * setup() drives the activity through create, start and resume with the path in the editor's
     * extra; the extra idle() runs work posted during startup.
     */
    private fun open(path: String): DirectEditorActivity {
        val intent = Intent(app, DirectEditorActivity::class.java).putExtra(EditorUtils.INTENT_KEY_EDITOR, path)
        val activity = Robolectric.buildActivity(DirectEditorActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * The picture counts as loaded only when the preview holds a drawable and the loading layer is
     * no longer shown; either one alone can be true too early.
     */
    private fun loaded(path: String) = open(path).also { activity ->
        waitUntil { activity.mBindingView.actEditorImgPreview.drawable != null && !activity.view(R.id.actEditorLayoutLoading).isShown }
    }

    /**
     * Fails at once with a null-pointer error if the id is not in the activity's current layout.
     */
    private fun DirectEditorActivity.view(id: Int): View = findViewById(id)!!

    /**
     * Clicks the view, then idles so that handlers and anything they post have run before the next
     * step.
     */
    private fun DirectEditorActivity.tap(id: Int) {
        view(id).performClick(); idle()
    }

    /** Opens a tool panel and waits until its loading layer is gone. */
    private fun DirectEditorActivity.openTool(button: Int, loading: Int) {
        // The tool's loading layer may be shown right after the tap, so the wait is on it being
        // hidden, not on the panel appearing.
        tap(button)
        waitUntil { !view(loading).isShown }
    }

    /**
     * A RecyclerView binds holders only after layout, so the wait lasts until the holder for
     * [position] exists before its item view is clicked.
     */
    private fun DirectEditorActivity.tapItem(list: Int, position: Int) {
        val recycler = view(list) as RecyclerView
        waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Renders the view into a new bitmap of its current size. This is the on-screen result that
     * the tests compare, as opposed to the saved file.
     */
    private fun drawn(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** Opens a tool panel, taps item [position] of its list and waits until its view [shows] the choice. */
    private fun DirectEditorActivity.choose(
        tool: Int, loading: Int, list: Int, position: Int, shows: Int,
        done: (before: Bitmap, now: Bitmap) -> Boolean = ::changed,
    ): Bitmap {
        // The "before" image is taken after the panel has loaded, so [done] compares against the
        // panel's own first frame. The returned image lets a caller check that a later choice
        // brings that frame back.
        openTool(tool, loading)
        val before = drawn(view(shows))
        tapItem(list, position)
        waitUntil { done(before, drawn(view(shows))) }
        return before
    }

    private fun DirectEditorActivity.chooseOverlay() =
        choose(R.id.actEditorLayoutOverlay, R.id.libOverlayLayoutLoading, R.id.libOverlayRvItem, 1, R.id.libOverlayView)

    /**
     * Bitmap.sameAs compares size, config and pixels, so any single changed pixel counts as a
     * change.
     */
    private fun changed(before: Bitmap, now: Bitmap) = !now.sameAs(before)

    /**
     * [done] can be swapped out, which lets a test wait for particular pixels rather than for any
     * change.
     */
    private fun DirectEditorActivity.chooseSpiral(position: Int, done: (Bitmap, Bitmap) -> Boolean = ::changed) =
        choose(R.id.actEditorLayoutSpiral, R.id.libSpiralLayoutLoading, R.id.libSpiralRvItem, position, R.id.libSpiralView, done)

    /** Taps the editor's Apply and returns the path handed to DirectSaveActivity. */
    private fun DirectEditorActivity.applyEditor(): String {
        // peekNextStartedActivity leaves the Intent queued; nextStartedActivity then takes it off,
        // so a later call sees only newer launches.
        tap(R.id.actEditorLayoutApply)
        waitUntil { shadowOf(this).peekNextStartedActivity() != null }
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(DirectSaveActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra(DirectSaveActivity.INTENT_PATH_FILE_SAVE)!!
    }

    /**
     * Decodes the saved file by its bytes; null comes back if the file is not an image.
     */
    private fun read(path: String): Bitmap = File(path).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /**
     * Decodes an image from the app's assets; the expected colours come from these files, not from
     * fixed numbers.
     */
    private fun asset(path: String): Bitmap = app.assets.open(path).use { BitmapFactory.decodeStream(it) }

    /**
     * An entry whose own listing is empty is decoded as an image; any other entry is read
     * recursively, so nested asset folders come back as one flat list.
     */
    private fun assetBitmaps(dir: String): List<Bitmap> = app.assets.list(dir)!!.flatMap { name ->
        if (app.assets.list("$dir/$name")!!.isEmpty()) listOf(asset("$dir/$name")) else assetBitmaps("$dir/$name")
    }

    /** Channel-wise [blend] of src over dst, as 0..255 values, compared within 3 levels. */
    private fun matches(actual: Int, src: Int, dst: Int, blend: (s: Float, d: Float) -> Float): Boolean =
        listOf(Color::red, Color::green, Color::blue).all { channel ->
            Math.abs(blend(channel(src) / 255f, channel(dst) / 255f) * 255 - channel(actual)) <= 3
        }

    /**
     * Normal alpha blending at ALPHA. For example, a source red of 255 over BASE red 40 gives
     * 0.698 + 0.302 × 0.157 ≈ 0.745, which is about 190.
     */
    private fun alphaOver(s: Float, d: Float) = ALPHA * s + (1 - ALPHA) * d

    /**
     * MotionEvent.obtain takes window coordinates here: the view's location in the window is added
     * to [x], [y]. Dispatching through the decor view sends the event through the normal touch
     * routing to whatever view is at that spot.
     */
    private fun DirectEditorActivity.touch(view: View, action: Int, x: Float, y: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val event = MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + y, 0)
        window.decorView.dispatchTouchEvent(event)
        idle()
    }

    /** A finger stroke through the window across the middle of [view], from its centre to the right. */
    private fun DirectEditorActivity.stroke(view: View) {
        // For a view 400 wide, the finger goes down at x 200, moves in 12-pixel steps to 320 and
        // lifts at 320 (0.8 × width), all on the middle row that inked() checks.
        val y = view.height / 2f
        touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, y)
        for (step in 1..10) touch(view, MotionEvent.ACTION_MOVE, view.width * (0.5f + step * 0.03f), y)
        touch(view, MotionEvent.ACTION_UP, view.width * 0.8f, y)
    }

    /** Whether anything is drawn along the middle row of [view], where strokes go. */
    private fun inked(view: View) =
        drawn(view).let { bitmap -> (0 until bitmap.width).any { Color.alpha(bitmap.getPixel(it, bitmap.height / 2)) != 0 } }

    /**
     * Item [position] is picked from the brush icon list. The second wait covers a loading layer
     * the pick may show again, so the draw view is ready when it is returned.
     */
    private fun DirectEditorActivity.openBrush(position: Int): View {
        openTool(R.id.actEditorLayoutBrush, R.id.libBrushLayoutLoading)
        tapItem(R.id.brushRvIcon, position)
        waitUntil { !view(R.id.libBrushLayoutLoading).isShown }
        return view(R.id.brushDrawView)
    }

    /**
     * Pixel (64, 64) sits in the centre of the plain BASE picture, so the preview must show the
     * decoded picture itself.
     */
    @Test
    fun openLoadsPictureIntoPreview() {
        val activity = loaded(picture())
        val shown = (activity.mBindingView.actEditorImgPreview.drawable as BitmapDrawable).bitmap
        assertEquals(BASE, shown.getPixel(64, 64))
    }

    @Test
    fun emptyOrUnreadablePathShowsError() {
        val error = app.getString(R.string.str_hair_error_detect)
        open("")
        assertEquals(error, ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        val activity = open(File(app.cacheDir, "missing.png").path)
        waitUntil { ShadowToast.getTextOfLatestToast() == error }
        assertTrue(activity.mBindingView.actEditorImgPreview.drawable == null)
    }

    @Test
    fun filterBlendsInChosenModeAndApplyWritesPng() {
        val activity = loaded(picture())
        // Item 1 of the filter list is chosen, and the screen-mode button is tapped after it so
        // the blend mode changes on a filter already shown.
        activity.choose(R.id.actEditorLayoutFilter, R.id.libFilterLayoutLoading, R.id.libFilterRvItem, 1, R.id.libFilterView)
        activity.tap(R.id.libFilterTvModeScreen)
        val chosen = drawn(activity.view(R.id.libFilterView))
        activity.tap(R.id.libFilterLayoutApply)
        // Saving draws at the picture's size; the view draws as before afterwards.
        assertTrue(drawn(activity.view(R.id.libFilterView)).sameAs(chosen))
        // After the panel's Apply, the editor's Apply button must show the save icon resource.
        assertEquals(R.drawable.haircolor_ic_save, shadowOf(activity.mBindingView.actEditorImgApply.drawable).createdFromResId)
        val shown = (activity.mBindingView.actEditorImgPreview.drawable as BitmapDrawable).bitmap.getPixel(64, 64)
        val saved = activity.applyEditor()
        // The saved file must be a new .png inside the Pictures/AppAIBgRemove folder, and its
        // centre must match the preview's centre pixel.
        assertTrue(saved, File(saved).parentFile!!.path.endsWith("Pictures/AppAIBgRemove") && saved.endsWith(".png"))
        val pixel = read(saved).getPixel(64, 64)
        assertEquals(shown, pixel)
        // Screen: s + d - s * d, the filter's colour taken at the bar's 70 %.
        assertTrue(assetBitmaps("Filter").any { filter ->
            matches(pixel, filter.getPixel(64, 64), BASE) { s, d -> ALPHA * s + d - ALPHA * s * d }
        })
    }

    @Test
    fun overlayDrawsOverPictureAtBarAlpha() {
        // Any one of the overlay assets may be the one item 1 shows, so the saved file must match
        // some overlay at every spot in SPOTS.
        val activity = loaded(picture())
        activity.chooseOverlay()
        activity.tap(R.id.libOverlayLayoutApply)
        val saved = read(activity.applyEditor())
        assertTrue(assetBitmaps("Overlay").any { overlay ->
            SPOTS.all { (x, y) -> matches(saved.getPixel(x, y), overlay.getPixel(x, y), BASE, ::alphaOver) }
        })
    }

    @Test
    fun reopenedOverlayAndSpiralPanelsListEachItemOnce() {
        val activity = loaded(picture())
        // Each list holds tool button, loading layer, close button and item list, taken apart in
        // that order. If a panel added its items again on reopening, the item count would differ.
        for ((tool, loading, close, list) in listOf(
            listOf(R.id.actEditorLayoutOverlay, R.id.libOverlayLayoutLoading, R.id.libOverlayLayoutClose, R.id.libOverlayRvItem),
            listOf(R.id.actEditorLayoutSpiral, R.id.libSpiralLayoutLoading, R.id.libSpiralLayoutClose, R.id.libSpiralRvItem),
        )) {
            activity.openTool(tool, loading)
            val count = (activity.view(list) as RecyclerView).adapter!!.itemCount
            activity.tap(close)
            activity.openTool(tool, loading)
            assertEquals(count, (activity.view(list) as RecyclerView).adapter!!.itemCount)
        }
    }

    /**
     * Pressing and releasing at the bar's right edge sets it to its maximum. The expected blend
     * then keeps only the source, so each spot must equal the overlay colour.
     */
    @Test
    fun alphaBarAtFullShowsOverlayAlone() {
        val activity = loaded(picture())
        activity.chooseOverlay()
        val bar = activity.view(R.id.libOverlaySbAlpha)
        activity.touch(bar, MotionEvent.ACTION_DOWN, bar.width - 1f, bar.height / 2f)
        activity.touch(bar, MotionEvent.ACTION_UP, bar.width - 1f, bar.height / 2f)
        activity.tap(R.id.libOverlayLayoutApply)
        val saved = read(activity.applyEditor())
        assertTrue(assetBitmaps("Overlay").any { overlay ->
            SPOTS.all { (x, y) -> matches(saved.getPixel(x, y), overlay.getPixel(x, y), BASE) { s, _ -> s } }
        })
    }

    /** Brush [steps] on the picture, then the panel's Apply: the editor must still hand back the original path. */
    private fun assertBrushLeavesPictureUnchanged(steps: DirectEditorActivity.(drawView: View) -> Unit) {
        // Getting back the original path shows the editor wrote no new file, so the brush steps
        // added nothing to the picture.
        val path = picture()
        val activity = loaded(path)
        activity.steps(activity.openBrush(1))
        activity.tap(R.id.brushLayoutApply)
        assertEquals(path, activity.applyEditor())
    }

    /**
     * A stroke must leave ink on the middle row, and one undo must leave that row fully
     * transparent again.
     */
    @Test
    fun brushStrokeThenUndoLeavesPictureUnchanged() = assertBrushLeavesPictureUnchanged { drawView ->
        stroke(drawView)
        assertTrue(inked(drawView))
        tap(R.id.brushLayoutUndo)
        assertFalse(inked(drawView))
    }

    /**
     * After the eraser button, a second stroke over the first must wipe it, since the picture
     * still comes back unchanged.
     */
    @Test
    fun brushEraserWipesStamps() = assertBrushLeavesPictureUnchanged { drawView ->
        stroke(drawView)
        assertTrue(inked(drawView))
        tap(R.id.brushBtnErase)
        stroke(drawView)
    }

    /**
     * Item 0 of the brush icons is picked after item 1, and the stroke that follows must draw
     * nothing.
     */
    @Test
    fun brushNoneItemLocksDrawing() = assertBrushLeavesPictureUnchanged { drawView ->
        tapItem(R.id.brushRvIcon, 0)
        stroke(drawView)
    }

    /**
     * Undo then redo brings the stroke back, and the panel's Apply must merge it. The stroke
     * begins at the draw view's centre, so pixel (64, 64) changes while (10, 10), away from the
     * stroke, stays BASE.
     */
    @Test
    fun brushRedoneStrokeIsMergedOnApply() {
        val activity = loaded(picture())
        val drawView = activity.openBrush(1)
        activity.stroke(drawView)
        activity.tap(R.id.brushLayoutUndo)
        activity.tap(R.id.brushLayoutRedo)
        activity.tap(R.id.brushLayoutApply)
        val saved = read(activity.applyEditor())
        assertTrue(BASE != saved.getPixel(64, 64))
        assertEquals(BASE, saved.getPixel(10, 10))
    }

    /** Grey ground with a green body standing across the spiral's ring at the top and bottom. */
    private fun person() = picture { x, y -> if (x in 48 until 80 && y in 4 until 124) BODY else GROUND }

    /**
     * The body covers x 48..79 and y 4..123. So (64, 28) and (64, 121) lie on the body and (17,
     * 70) on the ground.
     */
    @Test
    fun spiralLayersBackBehindBodyFrontOverIt() {
        // The wait checks two spots. For a 400×400 view these are (50, 220) on the ring's side and
        // (200, 378) at its bottom, and both must have changed before Apply.
        val activity = loaded(person())
        // Both layers load on their own: the ring's side is in the back layer, its bottom in the front.
        activity.chooseSpiral(2) { before, now ->
            listOf(before.width / 8 to before.height * 55 / 100, before.width / 2 to before.height * 945 / 1000)
                .all { (x, y) -> now.getPixel(x, y) != before.getPixel(x, y) }
        }
        activity.tap(R.id.libSpiralLayoutApply)
        val saved = read(activity.applyEditor())
        // Item 2 pairs background/spiral_2 with foreground/spiral_2 (cyan).
        val ring = asset("Spiral/background/spiral_2.png").getPixel(128, 56)
        // Both layer assets hold the same ring colour at these spots, so one expected colour
        // serves the back and front checks.
        assertEquals(ring, asset("Spiral/foreground/spiral_2.png").getPixel(128, 242))
        // The back layer is drawn behind the body here, so the body colour shows through
        // unblended.
        assertEquals(BODY, saved.getPixel(64, 28))
        // Here the back ring lies over the ground, blended at ALPHA.
        assertTrue(matches(saved.getPixel(17, 70), ring, GROUND, ::alphaOver))
        // Here the front ring lies over the body, blended at ALPHA.
        assertTrue(matches(saved.getPixel(64, 121), ring, BODY, ::alphaOver))
    }

    @Test
    fun spiralNoneItemTurnsItOff() {
        val path = person()
        val activity = loaded(path)
        // The returned image is the view before any spiral was chosen. Choosing item 0 must bring
        // that exact rendering back, and Apply must then hand back the original path.
        val before = activity.chooseSpiral(1)
        activity.tapItem(R.id.libSpiralRvItem, 0)
        assertTrue(drawn(activity.view(R.id.libSpiralView)).sameAs(before))
        activity.tap(R.id.libSpiralLayoutApply)
        assertEquals(path, activity.applyEditor())
    }

    @Test
    fun noChangeHandsBackOriginalPathAndBackAsksFirst() {
        val path = picture()
        val activity = loaded(path)
        assertEquals(path, activity.applyEditor())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && !activity.isFinishing)
        dialog.findViewById<View>(R.id.coreDialogBtnOk)!!.performClick()
        waitUntil { activity.isFinishing }
    }

    companion object {
        /**
         * The expected blends assume this alpha, 178 of 255, which the existing comment on the
         * filter test gives as the bar's 70 %.
         */
        const val ALPHA = 178 / 255f
        val BASE = Color.rgb(40, 80, 120)
        val GROUND = Color.rgb(200, 200, 200)
        val BODY = Color.rgb(30, 110, 40)
        /** Where every overlay is flat, so Glide's re-encoded cache copy gives the same colour. */
        val SPOTS = listOf(104 to 72, 72 to 120, 24 to 56)
    }
}
