package com.syneno.cutout.remove.eraser.background

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.direct.DirectEditorActivity
import com.syneno.library.cutout.ui.CutoutView
import com.syneno.library.editor.utils.EditorUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import kotlin.math.abs

/** Drives the tool screens (BgChangeTest, FrameArtTest) started as DirectPickImageActivity starts them. */
abstract class ToolTest {
    protected val app get() = RuntimeEnvironment.getApplication()

    @After
    fun listAllAssets() {
        AssetListShadow.emptyFolder = null
    }

    /** Writes a 200x300 white picture with a red body at [body] and returns its path. */
    protected fun picture(body: Rect): String {
        val bm = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)
        Canvas(bm).apply { drawColor(Color.WHITE); drawRect(body, Paint().apply { color = Color.RED }) }
        return File(app.cacheDir, "pick.png").apply { outputStream().use { bm.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
    }

    /** Starts [type] with the picked path of a [picture] with [body] and the tool's data extra. */
    protected fun <T : Activity> start(type: Class<T>, body: Rect, key: String, data: String?, visible: Boolean = true): T {
        val intent = Intent(app, type).putStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH", arrayListOf(picture(body)))
        data?.let { intent.putExtra(key, it) }
        val controller = Robolectric.buildActivity(type, intent)
        return (if (visible) controller.setup() else controller.create().start().resume()).get()
    }

    /** Idles the main looper until [done] holds (Glide and the segmentation post back from their threads). */
    protected fun await(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited < 15000) { idle(100); waited += 100 }
        assertTrue("condition not reached", done())
    }

    protected fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle(100)
    }

    protected fun render(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    protected fun asset(uri: String): Bitmap =
        app.assets.open(uri.removePrefix("file:///android_asset/")).use { BitmapFactory.decodeStream(it) }

    /** The pixel at the fractions [fx], [fy] of [bm]'s size. */
    protected fun at(bm: Bitmap, fx: Float, fy: Float) = bm.getPixel((bm.width * fx).toInt(), (bm.height * fy).toInt())

    protected fun near(a: Int, b: Int) = Color.alpha(a) == Color.alpha(b) &&
        listOf(Color::red, Color::green, Color::blue).all { abs(it(a) - it(b)) < 16 }

    protected fun isRed(c: Int) = Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60

    /** The bounds of the red body drawn in [bm]. */
    protected fun redBox(bm: Bitmap): Rect {
        val box = Rect(bm.width, bm.height, -1, -1)
        for (y in 0 until bm.height) for (x in 0 until bm.width) if (isRed(bm.getPixel(x, y))) {
            box.set(minOf(box.left, x), minOf(box.top, y), maxOf(box.right, x + 1), maxOf(box.bottom, y + 1))
        }
        return box
    }

    /** The items a list's adapter holds, in shown order. */
    protected fun items(list: RecyclerView): List<*> =
        list.adapter!!.javaClass.getDeclaredField("mListItem").apply { isAccessible = true }.get(list.adapter) as List<*>

    /** Sends one touch [action] with pointers at [xy] (x0, y0, x1, y1 ...). */
    protected fun touch(view: View, action: Int, vararg xy: Float) {
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        val pointer = if (n > 1) 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT else 0
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action or pointer, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    protected fun drag(view: View, x: Float, y: Float, dx: Float, dy: Float) {
        touch(view, MotionEvent.ACTION_DOWN, x, y)
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy)
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy)
    }

    /** A two-finger gesture from [from] to [to] (x0, y0, x1, y1). */
    protected fun pinch(view: View, from: FloatArray, to: FloatArray) {
        touch(view, MotionEvent.ACTION_DOWN, from[0], from[1])
        touch(view, MotionEvent.ACTION_POINTER_DOWN, *from)
        touch(view, MotionEvent.ACTION_MOVE, *to)
        touch(view, MotionEvent.ACTION_POINTER_UP, *to)
        touch(view, MotionEvent.ACTION_UP, to[0], to[1])
    }

    /** Taps Apply: returns the PNG saved in Pictures/AppAIBgRemove, after checking the editor opens with it. */
    protected fun applyAndSave(activity: Activity, applyId: Int): Bitmap {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        click(activity, applyId)
        idle(1500)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DirectEditorActivity::class.java.name, next.component!!.className)
        val file = File(next.getStringExtra(EditorUtils.INTENT_KEY_EDITOR)!!)
        assertEquals("Pictures/AppAIBgRemove", file.parentFile!!.parentFile!!.name + "/" + file.parentFile!!.name)
        assertTrue(activity.isFinishing)
        return file.inputStream().use { BitmapFactory.decodeStream(it) }
    }

    /** The focus-edit button opens the refine tool (back closes it first); its Apply puts the refined cut in. */
    protected fun refineReplacesTheCut(activity: ComponentActivity, editId: Int, refineId: Int, cut: () -> Bitmap?) {
        val refine = activity.findViewById<View>(refineId)!!
        click(activity, editId)
        assertEquals(View.VISIBLE, refine.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, refine.visibility)
        assertNull(ShadowDialog.getLatestDialog())
        click(activity, editId)
        idle(300)
        click(activity, R.id.libCutoutLayoutApply)
        assertEquals(View.GONE, refine.visibility)
        assertSame(activity.findViewById<CutoutView>(R.id.libCutoutView)!!.refinedBitmap, cut())
    }

    /** Back asks first: the dialog shows, and Cancel keeps the screen. */
    protected fun backAsksFirst(activity: ComponentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.coreDialogBtnCancel)!!.performClick()
        idle(1500)
        assertFalse(activity.isFinishing)
    }
}
