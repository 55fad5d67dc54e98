/*
 * setBitmap must come first: it scales the origin and the cut to the given size, copies the cut
 * into refinedBitmap and makes mCanvasCut draw into it. Before that, touches are refused and
 * nothing is drawn. A touch draws straight into refinedBitmap and records the stroke, with its
 * width and mode, in mListStroke. Undo and redo move strokes between the two lists and rebuild
 * refinedBitmap from the untouched mBitmapCut by replaying the kept strokes. The listener is told
 * after each change whether undo and redo are available, and onDraw lays refinedBitmap over a
 * faint copy of the origin.
 */
package com.syneno.library.cutout.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.syneno.library.cutout.callback.UiViewCutoutListener

/**
 * Refines a cut: the brush paints the origin's pixels back into the cut, the eraser clears them.
 */
class CutoutView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    val PEN_MODE_DRAW = 0
    val PEN_MODE_CLEAR = 1
    /**
     * Read when a stroke starts; each stroke stores its own mode, so changing this never alters
     * strokes already drawn.
     */
    var CURRENT_PEN_MODE = PEN_MODE_DRAW

    var mUiViewCutoutListener: UiViewCutoutListener? = null

    // The cut with the strokes drawn into it, at the size given to setBitmap
    lateinit var refinedBitmap: Bitmap
    private lateinit var mBitmapOrigin: Bitmap
    /**
     * Never drawn into; it is the base that every replay starts from.
     */
    private lateinit var mBitmapCut: Bitmap
    /**
     * Null until setBitmap; the touch and draw paths test it before reaching the lateinit bitmaps.
     */
    private var mCanvasCut: Canvas? = null

    /**
     * Width and mode are stored with the path, so a replay draws each stroke as it was drawn, even
     * after the brush size or mode has changed.
     */
    private class Stroke(val path: Path, val width: Float, val mode: Int)

    private val mListStroke = arrayListOf<Stroke>()
    private val mListRedo = arrayListOf<Stroke>()
    private var mCurrentStroke: Stroke? = null
    private var mLastX = 0f
    private var mLastY = 0f

    // Same scale as the size preview of CutOutMainView: 5dp of diameter per step, 5 at start
    private var mSizeBrush = 5 * 5 * resources.displayMetrics.density

    private val mPaintDraw = strokePaint()
    /**
     * CLEAR sets every pixel under the stroke to transparent.
     */
    private val mPaintClear = strokePaint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    /**
     * 70 of 255, so the origin shows through faintly.
     */
    private val mPaintOrigin = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = 70 }
    private val mPaintBitmap = Paint(Paint.FILTER_BITMAP_FLAG)
    private val mRectView = Rect()

    private fun strokePaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    fun setBitmap(bmOrigin: Bitmap, bmCut: Bitmap, widthView: Float, heightView: Float) {
        mBitmapOrigin = Bitmap.createScaledBitmap(bmOrigin, widthView.toInt(), heightView.toInt(), true)
        mBitmapCut = Bitmap.createScaledBitmap(bmCut, widthView.toInt(), heightView.toInt(), true)
        refinedBitmap = mBitmapCut.copy(Bitmap.Config.ARGB_8888, true)
        mCanvasCut = Canvas(refinedBitmap)
        // The draw paint samples the origin at the same coordinates it paints, which restores the
        // origin's own pixels; this relies on both bitmaps having the same size.
        mPaintDraw.shader = BitmapShader(mBitmapOrigin, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // New bitmaps make the old strokes meaningless, so both lists are emptied.
        mListStroke.clear()
        mListRedo.clear()
        updateUndoRedo()
        requestLayout()
        invalidate()
    }

    fun setSizeBrush(size: Int) {
        // Example: size 5 at density 3 gives 5 * 5 * 3 = 75 px of diameter in view pixels.
        mSizeBrush = size * 5 * resources.displayMetrics.density
    }

    fun undoView() {
        if (mListStroke.isNotEmpty()) {
            mListRedo.add(mListStroke.removeAt(mListStroke.lastIndex))
            renderStrokes()
        }
    }

    fun redoView() {
        if (mListRedo.isNotEmpty()) {
            mListStroke.add(mListRedo.removeAt(mListRedo.lastIndex))
            renderStrokes()
        }
    }

    private fun renderStrokes() {
        mCanvasCut?.let { canvas ->
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            // The canvas is cleared, the untouched cut redrawn and the kept strokes replayed,
            // because a drawn stroke cannot be taken out of the bitmap on its own.
            canvas.drawBitmap(mBitmapCut, 0f, 0f, null)
            for (stroke in mListStroke) {
                canvas.drawPath(stroke.path, paintFor(stroke))
            }
        }
        updateUndoRedo()
        invalidate()
    }

    private fun paintFor(stroke: Stroke): Paint {
        // The two paints are shared, so the width is set again before every use.
        val paint = if (stroke.mode == PEN_MODE_CLEAR) mPaintClear else mPaintDraw
        paint.strokeWidth = stroke.width
        return paint
    }

    private fun updateUndoRedo() {
        if (mListStroke.isEmpty()) mUiViewCutoutListener?.onHideUndo() else mUiViewCutoutListener?.onShowUndo()
        if (mListRedo.isEmpty()) mUiViewCutoutListener?.onHideRedo() else mUiViewCutoutListener?.onShowRedo()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val canvas = mCanvasCut ?: return false
        if (width == 0 || height == 0) return false
        // view coordinates to bitmap coordinates
        val scale = refinedBitmap.width * 1f / width
        // Example: a 1080 px wide bitmap in a 540 px view gives a scale of 2, so a touch at x=100
        // lands at 200. The brush width is multiplied by this x scale only.
        val x = event.x * scale
        val y = event.y * refinedBitmap.height / height
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Moving to the point and drawing a line to that same point makes a tap leave a
                // dot with round caps.
                val stroke = Stroke(Path().apply { moveTo(x, y); lineTo(x, y) }, mSizeBrush * scale, CURRENT_PEN_MODE)
                mCurrentStroke = stroke
                canvas.drawPath(stroke.path, paintFor(stroke))
            }

            MotionEvent.ACTION_MOVE -> mCurrentStroke?.let { stroke ->
                stroke.path.lineTo(x, y)
                // Only the newest segment is drawn into the bitmap, while the path keeps the whole
                // stroke for later replays.
                canvas.drawLine(mLastX, mLastY, x, y, paintFor(stroke))
            }

            // A cancelled gesture is kept as a stroke, the same as a lifted finger.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mCurrentStroke?.let { stroke ->
                mListStroke.add(stroke)
                // A new stroke makes the undone strokes unreachable, so redo is emptied.
                mListRedo.clear()
                mCurrentStroke = null
                updateUndoRedo()
            }
        }
        // This also runs on DOWN, so the first MOVE segment starts at the touch point.
        mLastX = x
        mLastY = y
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mCanvasCut == null) return
        mRectView.set(0, 0, width, height)
        // the origin shows faintly under the cut, so the brush has something to follow
        canvas.drawBitmap(mBitmapOrigin, null, mRectView, mPaintOrigin)
        canvas.drawBitmap(refinedBitmap, null, mRectView, mPaintBitmap)
    }
}
