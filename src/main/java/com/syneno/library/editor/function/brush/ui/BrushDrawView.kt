/*
 * Needs initView first, which sets the stroke width and seeds the history with an empty snapshot.
 * setBitmapIcon then loads the icons and reports when they are ready. During a gesture, stamps are
 * added to or removed from mListDraw. When the gesture ends, mListDraw is pushed as a snapshot if
 * anything changed. Undo and redo move mIndexHistory and install a copy of that snapshot. The
 * listener is told whether undo and redo are possible after every history change. saveView renders
 * the current stamps at the output bitmap's size.
 */
package com.syneno.library.editor.function.brush.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.syneno.library.editor.function.brush.callback.BrushViewListener
import com.syneno.library.editor.function.brush.obj.ObjBitmapDrawInfo
import com.syneno.library.editor.function.brush.utils.BrushConstants
import com.syneno.library.editor.function.brush.utils.BrushUtils
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils
import kotlin.math.hypot
import kotlin.math.max

/**
 * In "brush" state a finger stamps the loaded icons along its path, one every stroke width, each
 * turned to the direction of the move; in "eraser" state it removes the stamps it touches. Every
 * finished touch is one undo step.
 */
class BrushDrawView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    /**
     * Any value other than BrushConstants.BRUSH makes touches erase.
     */
    var stateView = BrushConstants.BRUSH

    var mBrushViewListener: BrushViewListener? = null
    private val mListIcon = ArrayList<Bitmap>()
    private var mIndexIcon = 0
    /**
     * Every icon load or reset increments it, so results from older loads can tell they are stale.
     */
    private var mLoadToken = 0
    /**
     * In view pixels: the stamp size, the spacing between stamps and the eraser's diameter.
     */
    private var mStrokeWidth = 0
    /**
     * Replaced with a copy on undo and redo, so later edits never change a stored snapshot.
     */
    private var mListDraw = ArrayList<ObjBitmapDrawInfo>()
    /**
     * Entry 0 is always the empty canvas; mIndexHistory points at the snapshot that is currently
     * shown.
     */
    private val mListHistory = ArrayList<List<ObjBitmapDrawInfo>>()
    private var mIndexHistory = 0
    /**
     * Set by any add or erase, so a gesture that changes nothing adds no history step.
     */
    private var mHasChange = false
    private var mLastX = 0F
    private var mLastY = 0F
    private val mPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    val isHasBitmap: Boolean
        get() = mListDraw.isNotEmpty()

    /**
     * Clears icons, stamps and history; the stroke width starts where ApplyBrushView's size bar
     * starts.
     */
    fun initView() {
        stateView = BrushConstants.BRUSH
        mLoadToken++
        mListIcon.clear()
        // Example: a 1080 px wide screen gives 135.
        mStrokeWidth = LibraryUtils.displayMetrics.widthPixels / 8
        mListDraw = ArrayList()
        mListHistory.clear()
        mListHistory.add(emptyList())
        mIndexHistory = 0
        notifyHistory()
        invalidate()
    }

    /**
     * Loads every path; once all have answered, the loaded ones become the icons and onLoadIcon
     * reports true. A newer call makes an older one's results drop.
     */
    fun setBitmapIcon(listPath: ArrayList<String>) {
        val token = ++mLoadToken
        // Results are stored by index, so the icons keep the order of the paths whatever order the
        // loads finish in.
        val listLoaded = arrayOfNulls<Bitmap>(listPath.size)
        var countDone = 0
        mListIcon.clear()
        // With an empty list nothing is loaded, onLoadIcon is never called and touches in brush
        // state stay ignored.
        listPath.forEachIndexed { index, path ->
            val onDone = {
                countDone++
                if (token == mLoadToken && countDone == listPath.size) {
                    // Paths that gave no bitmap are dropped, so there may be fewer icons than
                    // paths.
                    mListIcon.addAll(listLoaded.filterNotNull())
                    mIndexIcon = 0
                    mBrushViewListener?.onLoadIcon(true)
                }
            }
            GlideUtils.loadBitmapFromPath(context, path, { bitmap ->
                listLoaded[index] = bitmap
                // onDone is also passed as the last argument, so that callback counts toward
                // completion without storing a bitmap.
                onDone()
            }, onDone)
        }
    }

    fun setStrokeWidth(strokeWidth: Int, onDone: () -> Unit) {
        // Only later stamps and erasing use it; stamps already placed keep their size.
        mStrokeWidth = strokeWidth
        onDone()
    }

    fun clickUndo() {
        // Index 0 is the empty canvas, so undo stops there.
        if (mIndexHistory > 0) {
            mIndexHistory--
            mListDraw = ArrayList(mListHistory[mIndexHistory])
            notifyHistory()
            invalidate()
        }
    }

    fun clickRedo() {
        if (mIndexHistory < mListHistory.size - 1) {
            mIndexHistory++
            mListDraw = ArrayList(mListHistory[mIndexHistory])
            notifyHistory()
            invalidate()
        }
    }

    private fun notifyHistory() {
        mBrushViewListener?.onClickUndo(mIndexHistory > 0)
        mBrushViewListener?.onClickRedo(mIndexHistory < mListHistory.size - 1)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val isBrush = stateView == BrushConstants.BRUSH
        // Returning false here means later events of the gesture are not delivered; erasing works
        // even with no icons.
        if (isBrush && mListIcon.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mBrushViewListener?.onTouchDown()
                mHasChange = false
                mLastX = event.x
                mLastY = event.y
                if (isBrush) addIcon(mLastX, mLastY, 0F) else eraseAt(mLastX, mLastY)
            }
            MotionEvent.ACTION_MOVE -> {
                if (isBrush) {
                    val dx = event.x - mLastX
                    val dy = event.y - mLastY
                    val distance = hypot(dx, dy)
                    // At least 1 px, so the step is never zero. Example: with a width of 135 and a
                    // move of 300 px, two stamps land at 135 and 270, and the 30 px left over
                    // carries into the next move, because mLastX only advances by whole steps.
                    val step = max(mStrokeWidth, 1).toFloat()
                    val angle = BrushUtils.computeAngle(dx, dy).toFloat()
                    // A zero-length move repeats zero times, so the division by distance is never
                    // reached.
                    repeat((distance / step).toInt()) {
                        mLastX += dx / distance * step
                        mLastY += dy / distance * step
                        addIcon(mLastX, mLastY, angle)
                    }
                } else {
                    eraseAt(event.x, event.y)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mBrushViewListener?.onTouchUp()
                // One snapshot per gesture, taken only if it changed something.
                if (mHasChange) saveHistory()
            }
        }
        return true
    }

    private fun addIcon(x: Float, y: Float, rotate: Float) {
        // Icons are used in turn, wrapping round the list.
        val bitmap = mListIcon[mIndexIcon++ % mListIcon.size]
        // The longer side becomes the stroke width; for example, a 200x100 icon at width 135 is
        // scaled by 0.675.
        val scale = mStrokeWidth.toFloat() / max(bitmap.width, bitmap.height)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        // Centring on the origin first makes the rotation turn the stamp about its own centre
        // before it is moved to the touch point.
        matrix.postTranslate(-bitmap.width * scale / 2, -bitmap.height * scale / 2)
        matrix.postRotate(rotate)
        matrix.postTranslate(x, y)
        // The centre and size are kept for eraseAt's hit test.
        mListDraw.add(ObjBitmapDrawInfo(bitmap, matrix, x, y, mStrokeWidth, rotate))
        mHasChange = true
        invalidate()
    }

    /**
     * Removes the stamps whose circle meets the eraser's circle.
     */
    private fun eraseAt(x: Float, y: Float) {
        // Example: an eraser of 135 against a stamp of 135 removes it when the centres are less
        // than 135 px apart.
        if (mListDraw.removeAll { hypot(it.x - x, it.y - y) < (mStrokeWidth + it.size) / 2F }) {
            mHasChange = true
            invalidate()
        }
    }

    private fun saveHistory() {
        // Snapshots after the current one are discarded before the new one is appended.
        while (mListHistory.size > mIndexHistory + 1) mListHistory.removeAt(mListHistory.size - 1)
        // A copy is stored, so later edits to mListDraw leave it unchanged.
        mListHistory.add(ArrayList(mListDraw))
        mIndexHistory = mListHistory.size - 1
        notifyHistory()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mListDraw.forEach { canvas.drawBitmap(it.bitmap, it.matrix, mPaint) }
    }

    /**
     * The stamps alone on a transparent bitmap of bmOrigin's size, scaled up from the view; null
     * before the view has a size or when drawing fails.
     */
    fun saveView(bmOrigin: Bitmap): Bitmap? {
        if (width == 0 || height == 0) return null
        return try {
            val bitmap = Bitmap.createBitmap(bmOrigin.width, bmOrigin.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The stamp matrices are in view pixels; for example, a 540 px view and a 1080 px
            // bitmap scale everything by 2.
            canvas.scale(bmOrigin.width.toFloat() / width, bmOrigin.height.toFloat() / height)
            mListDraw.forEach { canvas.drawBitmap(it.bitmap, it.matrix, mPaint) }
            bitmap
        } catch (e: Exception) {
            null
        }
    }
}
