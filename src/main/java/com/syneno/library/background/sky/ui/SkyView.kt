/*
 * Composes a sky edit: the original photo, an optional replacement sky, and a cut layer on top
 * that the user can drag, pinch-zoom and rotate. The view size must reach changeWidthHeight before
 * bitmaps are fitted, because every fit reads mWidthView and mHeightView.
 * setBitmapSkyCutAndBitmapOrigin stores bitmaps without fitting them. A gesture snapshots the cut
 * matrix when it starts and rebuilds the matrix from that snapshot on each move. saveSky renders
 * the sky and the cut at another output size by scaling both matrices for a moment.
 */
package com.syneno.library.background.sky.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

@Suppress("UNUSED_CHANGED_VALUE")
class SkyView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    companion object {
        const val NONE = 0
        const val DRAG = 1
        const val ZOOM = 2
        /**
         * These bound the scale of a single gesture relative to its start, from 0.2x to 3x.
         * Because each gesture starts from the current matrix, zoom can build up across gestures.
         */
        const val LIMIT_ZOOM_IN = .2f
        const val LIMIT_ZOOM_OUT = 3.0f
        const val OPACITY = 255
    }

    // Remember some things for zooming
    private var mFloatArrayEvent: FloatArray? = null
    /**
     * Touch-down point; drag deltas are measured from here, not from the previous move.
     */
    private var _touchStartY = 0f
    private var _touchStartX = 0f
    /**
     * Angle in degrees of the line between the two fingers at pointer-down; rotation applies the
     * change from this angle.
     */
    private var mRotatedEvent = 0f
    /**
     * Pivot for zoom and rotation, fixed at pointer-down and not moved during the gesture.
     */
    private var mMidPoint = PointF()
    private var _dy = 0f
    private var _dx = 0f
    /**
     * Finger spacing at pointer-down; the zoom factor is the current spacing divided by this.
     */
    private var mOldDistance = 0f
    private var mCurrentModeTouchEvent = NONE
    /**
     * Fitting size; it stays zero until changeWidthHeight is called.
     */
    private var mHeightView = 0f
    private var mWidthView = 0f
    var mBitmapOrigin: Bitmap? = null
    var mBitmapSkyCut: Bitmap? = null
    /**
     * Drawn with mPaintSkyReplace, so setAlphaSky changes only this layer.
     */
    private var mBitmapSkyReplace: Bitmap? = null
    private var mMatrixSkyReplace: Matrix = Matrix()
    private var mPaintSkyReplace: Paint = Paint()
    /**
     * Snapshot taken at gesture start; each move resets to it and applies the total delta, so
     * per-move rounding does not pile up.
     */
    private var mMatrixSkyCutSavedElement: Matrix = Matrix()
    private var mMatrixSkyCut: Matrix = Matrix()

    /**
     * Recreating the paint with anti-aliasing and full opacity drops any earlier setAlphaSky
     * value. No redraw is requested here.
     */
    fun resetView() {
        mMatrixSkyCut.reset()
        mMatrixSkyCutSavedElement.reset()
        mMatrixSkyReplace.reset()
        mCurrentModeTouchEvent = NONE
        mFloatArrayEvent = null
        mBitmapSkyReplace = null
        mBitmapSkyCut = null
        mBitmapOrigin = null
        mPaintSkyReplace = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintSkyReplace.alpha = OPACITY
    }

    fun setAlphaSky(percent: Int) {
        // Example: 40 percent gives (0.4 * 255).toInt() = 102.
        val alpha = (percent / 100f * OPACITY).toInt()
        mPaintSkyReplace.alpha = alpha
        invalidate()
    }

    /**
     * A null argument keeps the current sky and its matrix, but still redraws.
     */
    fun setBitmapSkyReplace(bmSkyReplace: Bitmap?) {
        if (bmSkyReplace != null) {
            mBitmapSkyReplace = bmSkyReplace
            setMatrixSkyReplace(bmSkyReplace)
        }
        invalidate()
    }

    /**
     * Center-crop fit: the bitmap center is moved to the view center and scaled about it by the
     * larger ratio. For a 1080x1920 view and a 1000x1000 sky, the ratios are 1.08 and 1.92, so
     * 1.92 wins: the sky becomes 1920x1920 and overflows 420 px on each side.
     */
    private fun setMatrixSkyReplace(bmSky: Bitmap) {
        mMatrixSkyReplace.reset()
        //Move image (start point)
        val moveX = (mWidthView - bmSky.width) / 2f
        val moveY = (mHeightView - bmSky.height) / 2f
        mMatrixSkyReplace.setTranslate(moveX, moveY)


        //Scale image (center point)
        val scaleX =
            mWidthView * 1.0f / bmSky.width
        val scaleY =
            mHeightView * 1.0f / bmSky.height
        mMatrixSkyReplace.postScale(scaleX.coerceAtLeast(scaleY),
            scaleX.coerceAtLeast(scaleY),
            mWidthView / 2,
            mHeightView / 2)
    }

    fun setBitmapSkyCut(bmSkyCut: Bitmap?) {
        // A null argument keeps the current cut bitmap but still refits it, which resets any user
        // transform.
        if (bmSkyCut != null) mBitmapSkyCut = bmSkyCut
        mBitmapSkyCut?.let { bitmap ->
            mMatrixSkyCut.reset()
            //Move image (start point)
            val moveX = (mWidthView - bitmap.width) / 2f
            val moveY = (mHeightView - bitmap.height) / 2f
            mMatrixSkyCut.setTranslate(moveX, moveY)


            //Scale image (center point)

            val scaleX =
                mWidthView * 1.0f / bitmap.width
            val scaleY =
                mHeightView * 1.0f / bitmap.height
            mMatrixSkyCut.postScale(scaleX.coerceAtLeast(scaleY),
                scaleX.coerceAtLeast(scaleY),
                mWidthView / 2,
                mHeightView / 2)
        }
        invalidate()
    }

    /**
     * Both layers are refitted with the same center-crop rule, so any drag, zoom or rotation is
     * lost. No redraw is requested here.
     */
    fun changeWidthHeight(width: Float, height: Float) {
        mWidthView = width
        mHeightView = height
        mBitmapSkyCut?.let { bitmap ->
            mMatrixSkyCut.reset()
            //Move image (start point)
            val moveX = (mWidthView - bitmap.width) / 2f
            val moveY = (mHeightView - bitmap.height) / 2f
            mMatrixSkyCut.setTranslate(moveX, moveY)


            //Scale image (center point)

            val scaleX =
                mWidthView * 1.0f / bitmap.width
            val scaleY =
                mHeightView * 1.0f / bitmap.height
            mMatrixSkyCut.postScale(scaleX.coerceAtLeast(scaleY),
                scaleX.coerceAtLeast(scaleY),
                mWidthView / 2,
                mHeightView / 2)
        }
        mBitmapSkyReplace?.let { bitmapSky ->
            mMatrixSkyReplace.reset()
            //Move image (start point)
            val moveX = (mWidthView - bitmapSky.width) / 2f
            val moveY = (mHeightView - bitmapSky.height) / 2f
            mMatrixSkyReplace.setTranslate(moveX, moveY)


            //Scale image (center point)
            val scaleX =
                mWidthView * 1.0f / bitmapSky.width
            val scaleY =
                mHeightView * 1.0f / bitmapSky.height
            mMatrixSkyReplace.postScale(scaleX.coerceAtLeast(scaleY),
                scaleX.coerceAtLeast(scaleY),
                mWidthView / 2,
                mHeightView / 2)
        }
    }

    override
    /**
     * Nothing is drawn until a cut bitmap exists. The origin shares the cut matrix, so it moves
     * with the cut. The sky is drawn over the origin, and the cut over both.
     */
    fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mBitmapSkyCut?.let { bitmapCut ->


            mBitmapOrigin?.let {
                canvas.drawBitmap(it, mMatrixSkyCut, null)
            }

            if (mBitmapSkyReplace == null) canvas.drawBitmap(bitmapCut, mMatrixSkyCut, null)
            mBitmapSkyReplace?.let { bmSkyReplace ->
                canvas.drawBitmap(bmSkyReplace, mMatrixSkyReplace, mPaintSkyReplace)

                canvas.drawBitmap(bitmapCut, mMatrixSkyCut, null)
            }

        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masking removes the pointer index, so second-finger events match POINTER_DOWN and
        // POINTER_UP. Unlisted actions return false.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> onActionDown(event)
            MotionEvent.ACTION_POINTER_DOWN -> actionPointerDown(event)
            // Lifting either finger ends the gesture; moves then do nothing until a fresh
            // ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> { mCurrentModeTouchEvent = NONE; mFloatArrayEvent = null }
            MotionEvent.ACTION_MOVE -> onActionMove(event)
            MotionEvent.ACTION_UP -> {}
            else -> return false
        }
        return true
    }

    //Slide to touch
    private fun onActionDown(event: MotionEvent) {
        _touchStartX = event.x
        _touchStartY = event.y
        mMatrixSkyCutSavedElement.set(mMatrixSkyCut)
        mCurrentModeTouchEvent = DRAG


    }

    private fun actionPointerDown(event: MotionEvent) {


        mOldDistance = spacingEvent(event)
        // Fingers 10 px apart or closer leave the mode as it was, usually DRAG from the first
        // finger.
        if (mOldDistance > 10f) {
            mMatrixSkyCutSavedElement.set(mMatrixSkyCut)
            midPointEvent(mMidPoint,
                event)
            mCurrentModeTouchEvent = ZOOM
        }
        // Only whether this array exists is checked later, as the switch for rotation; the stored
        // coordinates are not read.
        mFloatArrayEvent = FloatArray(4)

        mFloatArrayEvent?.let {
            it[0] = event.getX(0)
            it[1] = event.getX(1)
            it[2] = event.getY(0)
            it[3] = event.getY(1)

        }

        mRotatedEvent = rotationEvent(event)
    }

    private fun onActionMove(event: MotionEvent) {
        // Total offset from touch-down; only DRAG uses it.
        _dx = event.x - _touchStartX
        _dy = event.y - _touchStartY


        if (mCurrentModeTouchEvent == DRAG) {
            mMatrixSkyCut.set(mMatrixSkyCutSavedElement)
            mMatrixSkyCut.postTranslate(_dx, _dy)
        }
        if (mCurrentModeTouchEvent == ZOOM) {

            val newDistance = spacingEvent(event)
            mMatrixSkyCut.set(mMatrixSkyCutSavedElement)
            // At 10 px or less the scale step is skipped for this move, but rotation below still
            // applies to the snapshot.
            if (newDistance > 10f) {
                // Example: 200 px at start and 500 px now give 2.5; 800 px would give 4, which is
                // clamped to 3.
                var scale = (newDistance / mOldDistance)

                if (scale < LIMIT_ZOOM_IN) {
                    scale = LIMIT_ZOOM_IN
                }
                if (scale > LIMIT_ZOOM_OUT) {
                    scale = LIMIT_ZOOM_OUT
                }
                mMatrixSkyCut.postScale(scale, scale, mMidPoint.x, mMidPoint.y)

            }
            mFloatArrayEvent?.let {
                if (event.pointerCount >= 2) {
                    val newRotate = rotationEvent(event)
                    val deltaRotate = newRotate - mRotatedEvent
                    // Rotates about the fixed midpoint by the total angle change since
                    // pointer-down.
                    mMatrixSkyCut.postRotate(deltaRotate, mMidPoint.x, mMidPoint.y)
                }

            }

        }

        invalidate()
    }

    //Ham luu phan hinh anh sau khi thuc hien xoay,bop meo
    fun saveSky(mWidthSave: Float, mHeightSave: Float): Bitmap? {
        // scale is the smaller size ratio, so the layout fits the output. For example, a 1080x1920
        // view saved at 2160x3840 gives scale 2, applied about (0,0). The origin photo is not
        // drawn into the result. The result is null when no cut bitmap exists or an exception is
        // thrown.
        try {
            System.gc()
            mBitmapSkyCut?.let { bitmap ->


                val scale = min((mWidthSave / mWidthView * 1.0f),
                    (mHeightSave / mHeightView * 1.0f))

                // Both matrices get the same scale so the sky and the cut keep their relative
                // placement in the output; both are scaled back once drawn.
                mMatrixSkyReplace.postScale(scale,
                    scale)

                mMatrixSkyCut.postScale(scale,
                    scale)

                // Sizes are truncated to Int; a size of zero makes createBitmap throw, and the
                // catch then leads to a null result.
                val resultBitmap = Bitmap.createBitmap(mWidthSave.toInt(),
                    mHeightSave.toInt(),
                    Bitmap.Config.ARGB_8888)
                val canvas = Canvas(resultBitmap)
                if (mBitmapSkyReplace == null) canvas.drawBitmap(bitmap, mMatrixSkyCut, null)
                mBitmapSkyReplace?.let { bitmapSkyReplace ->
                    canvas.drawBitmap(bitmapSkyReplace, mMatrixSkyReplace, null)
                    canvas.drawBitmap(bitmap, mMatrixSkyCut, null)
                }
                mMatrixSkyReplace.postScale(1 / scale, 1 / scale)
                mMatrixSkyCut.postScale(1 / scale, 1 / scale)

                return resultBitmap
            }
            System.gc()
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Euclidean distance between pointers 0 and 1, so at least two pointers are needed.
     */
    private fun spacingEvent(event: MotionEvent): Float {
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()
        return sqrt(x * x + y * y).toFloat()
    }

    private fun midPointEvent(point: PointF, event: MotionEvent) {
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        // The index-set syntax calls PointF.set(x, y) with the average of the two pointers.
        point[x / 2] = y / 2
    }

    private fun rotationEvent(event: MotionEvent): Float {
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()
        val radians = atan2(y, x)
        // atan2 of the finger vector, converted to degrees in the range -180..180.
        return Math.toDegrees(radians).toFloat()
    }

    /**
     * Only stores the bitmaps: matrices are not refitted and no redraw is requested. A null
     * argument keeps the current value.
     */
    fun setBitmapSkyCutAndBitmapOrigin(bmOrigin: Bitmap?, bmSkyCut: Bitmap?) {
        if (bmSkyCut != null) mBitmapSkyCut = bmSkyCut
        if (bmOrigin != null) mBitmapOrigin = bmOrigin
    }

}
