/*
 * Drives the refine tool that DirectBgChangeActivity opens from its focus-edit button. openRefine
 * writes a 90x120 pale picture with a red figure, starts the activity, waits for the cut, opens
 * the tool and records scale, the factor from picture pixels to refined-bitmap pixels. Touch
 * strokes and pixel reads both apply that factor, so every test names its points in picture
 * coordinates. openRefine must run first, because activity and cutout are lateinit and scale stays
 * 1 until it is set.
 */
package com.syneno.cutout.remove.eraser.background

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.direct.DirectBgChangeActivity
import com.syneno.library.background.change.ui.BgChangeView
import com.syneno.library.cutout.ui.CutoutView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Refining the cut (CutOutMainView) as the background tool opens it with its focus-edit button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CutOutTest {
    private lateinit var activity: DirectBgChangeActivity
    private lateinit var cutout: CutoutView
    /**
     * Refined bitmap width over the picture's 90 px; for example, 270 gives 3, so picture point
     * (10,10) reads bitmap pixel (30,30).
     */
    private var scale = 1f

    private fun view(id: Int): View = activity.findViewById<View>(id)!!

    /**
     * Polls up to 10 s in 100 ms idle steps, then fails with "timed out".
     */
    private fun until(done: () -> Boolean) {
        var waited = 0L
        while (!done() && waited < 10000) { idle(100); waited += 100 }
        assertTrue("timed out", done())
    }

    /** Picks a pale picture with a red figure (30..60 x 30..100 of 90x120) and opens the refine tool on its cut. */
    private fun openRefine() {
        val bitmap = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.rgb(225, 230, 200))
            drawRect(30f, 30f, 60f, 100f, Paint().apply { color = Color.rgb(180, 40, 40) })
        }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "pick.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), DirectBgChangeActivity::class.java)
            .putStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH", arrayListOf(file.path))
        activity = Robolectric.buildActivity(DirectBgChangeActivity::class.java, intent).setup().get()
        // Waits for both the cut and the end of loading before the focus-edit tap, since the tool
        // works on that cut.
        until { (view(R.id.libBgChangeView) as BgChangeView).mBitmapBodyCut != null && view(R.id.libBgChangeLayoutLoading).visibility == View.GONE }
        view(R.id.libBgChangeFocusEdit).performClick()
        assertEquals(View.VISIBLE, view(R.id.actBgChangeCutOutMainRootView).visibility)
        until { view(R.id.libCutoutLayoutLoading).visibility == View.GONE }
        idle()
        cutout = view(R.id.libCutoutView) as CutoutView
        // The refined bitmap is as wide as the view, so one factor serves both touches on the view
        // and reads from the bitmap.
        scale = cutout.refinedBitmap.width / 90f
        assertEquals(cutout.refinedBitmap.width, cutout.width)
    }

    /** A finger stroke over [view] through the given points (in the picture's pixels times [factor]). */
    private fun stroke(view: View, factor: Float, vararg points: Pair<Float, Float>) {
        // All events share one down time; each move comes 1 ms after the last, and the up comes at
        // +10 ms.
        val time = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, x * factor, y * factor, 0))
        }
        val (x, y) = points.last()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x * factor, y * factor, 0))
        idle()
    }

    /** The refined cut at a point of the picture. */
    private fun at(x: Int, y: Int) = cutout.refinedBitmap.getPixel((x * scale).toInt(), (y * scale).toInt())

    @Test
    fun brushRestoresOriginAndUndoRedoStepThroughStrokes() {
        openRefine()
        // (10,10) is outside the figure, so the cut made it transparent; the default brush stroke
        // then restores the original pale color.
        assertEquals(0, Color.alpha(at(10, 10)))
        stroke(cutout, scale, 8f to 10f, 12f to 10f)
        assertEquals(Color.rgb(225, 230, 200), at(10, 10))
        // Undo and redo show whether they are enabled by alpha: 1 when enabled, 0.3 when not.
        assertEquals(1f, view(R.id.libCutoutLayoutUndo).alpha)
        assertEquals(0.3f, view(R.id.libCutoutLayoutRedo).alpha)
        view(R.id.libCutoutLayoutUndo).performClick()
        assertEquals(0, Color.alpha(at(10, 10)))
        assertEquals(Color.rgb(180, 40, 40), at(45, 65))
        assertEquals(0.3f, view(R.id.libCutoutLayoutUndo).alpha)
        assertEquals(1f, view(R.id.libCutoutLayoutRedo).alpha)
        view(R.id.libCutoutLayoutRedo).performClick()
        assertEquals(Color.rgb(225, 230, 200), at(10, 10))
        assertEquals(0.3f, view(R.id.libCutoutLayoutRedo).alpha)
        view(R.id.libCutoutLayoutUndo).performClick()
        // A new stroke after undo drops the redo step, so redo stays disabled and tapping it
        // leaves (10,10) transparent.
        stroke(cutout, scale, 10f to 110f)
        assertEquals(0.3f, view(R.id.libCutoutLayoutRedo).alpha)
        view(R.id.libCutoutLayoutRedo).performClick()
        assertEquals(0, Color.alpha(at(10, 10)))
    }

    @Test
    fun eraserRemovesPixelsAndApplyHandsRefinedCutToListener() {
        openRefine()
        view(R.id.libCutoutTvEraserMode).performClick()
        stroke(cutout, scale, 45f to 60f, 45f to 70f)
        // The eraser stroke at x 45 from y 60 to 70 clears (45,65), while (35,35), in the figure
        // but off the stroke, keeps its red.
        assertEquals(0, Color.alpha(at(45, 65)))
        assertEquals(Color.rgb(180, 40, 40), at(35, 35))
        view(R.id.libCutoutLayoutApply).performClick()
        idle()
        assertEquals(View.GONE, view(R.id.actBgChangeCutOutMainRootView).visibility)
        // Apply hides the tool and gives the background view the same refined bitmap instance.
        assertTrue((view(R.id.libBgChangeView) as BgChangeView).mBitmapBodyCut === cutout.refinedBitmap)
    }

    @Test
    fun sizeBarSetsBrush() {
        openRefine()
        // Reads the alpha 30 bitmap pixels to the right of picture point (8,110); the offset is in
        // bitmap pixels and is not scaled.
        val near = { Color.alpha(cutout.refinedBitmap.getPixel((8 * scale + 30).toInt(), (110 * scale).toInt())) }
        stroke(cutout, scale, 8f to 110f)
        // The default brush does not reach that far, so the point stays transparent.
        assertEquals(0, near())
        view(R.id.libCutoutLayoutUndo).performClick()
        val bar = view(R.id.libCutoutSbSize)
        // A tap at the bar's right end, with factor 1 since the bar takes raw view coordinates,
        // sets the size label to 20 and hides the size image.
        stroke(bar, 1f, bar.width - 1f to bar.height / 2f)
        assertEquals("20", (view(R.id.libCutoutTvSize) as TextView).text.toString())
        assertEquals(View.GONE, view(R.id.libCutoutImgSize).visibility)
        stroke(cutout, scale, 8f to 110f)
        // The bigger brush now reaches the point and restores it to full opacity.
        assertEquals(255, near())
    }
}
