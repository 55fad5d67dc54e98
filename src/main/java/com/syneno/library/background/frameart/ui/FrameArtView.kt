/*
 * Composes a layered picture from a background, a masked copy of that background, a foreground, a
 * SCREEN-blended overlay and a body-cut bitmap that the user can drag, pinch-scale and rotate. Two
 * matrices place everything: mMatrixGround places every background-sized layer, and mMatrixBodyCut
 * places the body cut and is the only one changed by touch. Both fits come from mWidthView and
 * mHeightView, which start at 0 and are set only by changeWidthHeight, which also refits any
 * bitmaps already held. onDraw draws the layers to the screen, and saveFrameArt repeats the same
 * order into a new bitmap of a requested size.
 */
package com.syneno.library.background.frameart.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

class FrameArtView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
    /**
     * Holds NONE, DRAG or ZOOM. Touch-down sets DRAG, a second finger may switch it to ZOOM, and
     * lifting a second finger resets it to NONE; onActionMove reads it to choose what to apply.
     */
    private var mCurrentModeTouchEvent = NONE
    private var mWidthView = 0f
    private var mHeightView = 0f

    //file anhr nen
    private var mBitmapBackground: Bitmap? = null

    //file anh chu
    private var mBitmapForeground: Bitmap? = null
    /**
     * Its alpha decides which parts of the background getBitmapMask cuts away.
     */
    private var mBitmapMask: Bitmap? = null
    /**
     * Drawn last of all layers, with mPaintOverlayMode.
     */
    private var mBitmapOverlayMode: Bitmap? = null

    //file anh goc
    var mBitmapOrigin: Bitmap? = null

    //file anh than nguoi
    var mBitmapBodyCut: Bitmap? = null

    /**
     * Position of the first finger at ACTION_DOWN; drag offsets are measured from here, not from
     * the previous move.
     */
    private var _touchStartX = 0f
    private var _touchStartY = 0f
    private var _dx = 0f
    private var _dy = 0f
    /**
     * Finger spacing when the second finger lands; the pinch scale is the current spacing divided
     * by this.
     */
    private var mOldDistance = 0f
    /**
     * Angle in degrees of the line between the first two pointers at pointer-down; rotation
     * applied is the change from this angle.
     */
    private var mRotatedEvent = 0f
    /**
     * Non-null only from a second-finger down until a pointer goes up; onActionMove applies
     * rotation only while it is set.
     */
    private var mFloatArrayEvent: FloatArray? = null
    /**
     * Midpoint of the two fingers at pointer-down, used as the pivot for both scale and rotation.
     */
    private var mMidPoint = PointF()
    private var mPaintMask = Paint()
    private var mPaintOverlayMode = Paint()
    private var mMatrixGround = Matrix()
    /**
     * Snapshot of mMatrixBodyCut at gesture start. Each move rebuilds from it, so scale and
     * rotation do not compound from one move event to the next.
     */
    private var mMatrixBodyCutSavedElement = Matrix()
    private var mMatrixBodyCut = Matrix()

    companion object {
        const val NONE = 0
        const val DRAG = 1
        const val ZOOM = 2

        // Clamp on the pinch ratio relative to gesture start, so one pinch can shrink to a tenth
        // or grow up to five times.
        const val LIMIT_ZOOM_IN = 0.1f
        const val LIMIT_ZOOM_OUT = 5.0f
    }

    /**
     * Clears every bitmap, matrix and touch state and rebuilds both paints, but keeps the view
     * size. The overlay paint gets its SCREEN mode only here.
     */
    fun resetView() {
        mMatrixBodyCut.reset()
        mMatrixBodyCutSavedElement.reset()
        mMatrixGround.reset()
        mCurrentModeTouchEvent = NONE
        mFloatArrayEvent = null
        mBitmapBackground = null
        mBitmapMask = null
        mPaintMask = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintMask.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        mPaintOverlayMode = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintOverlayMode.xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
        mBitmapForeground = null
        mBitmapOverlayMode = null
        mBitmapBodyCut = null
        mBitmapOrigin = null
    }

    /**
     * A null argument keeps the current layer, so layers can be replaced one at a time. Only a new
     * background refits mMatrixGround, which the foreground, mask and overlay also use.
     */
    fun setBitmapGround(bmBack: Bitmap?, bmFore: Bitmap?, bmMask: Bitmap?, bmOverlayMode: Bitmap?) {
        if (bmBack != null) {
            mBitmapBackground = bmBack
            setMatrixGround(bmBack)
        }
        if (bmFore != null) {
            mBitmapForeground = bmFore
        }
        if (bmMask != null) {
            mBitmapMask = bmMask
        }
        if (bmOverlayMode != null) {
            mBitmapOverlayMode = bmOverlayMode
        }
        invalidate()
    }

    /**
     * setBitmapGround ignores nulls, so this is how the overlay alone is removed.
     */
    fun clearBitmapOverlayMode() {
        mBitmapOverlayMode = null
        invalidate()
    }

    /**
     * Cover fit: centres the bitmap, then scales about the view centre by the larger ratio so both
     * sides are filled. View 1080x1920, bitmap 540x540: translate (270,690), ratios 2 and about
     * 3.56, so it becomes about 1920x1920 and 420 px overhang each side.
     */
    private fun setMatrixGround(bmOrigin: Bitmap) {
        //set ban dau
        mMatrixGround.reset()
        mMatrixGround.setTranslate(
            (mWidthView - bmOrigin.width) / 2,
            (mHeightView - bmOrigin.height) / 2
        )
        val scaleWith: Float = mWidthView * 1.0f / bmOrigin.width
        val scaleHeight: Float = mHeightView * 1.0f / bmOrigin.height
        mMatrixGround.postScale(
            Math.max(scaleWith, scaleHeight),
            Math.max(scaleWith, scaleHeight),
            mWidthView / 2,
            mHeightView / 2
        )
    }

    /**
     * A null argument refits the current body cut, discarding any drag, scale or rotation the user
     * applied.
     */
    fun setBitmapBodyCut(bmBodyCut: Bitmap?) {
        if (bmBodyCut != null) {
            mBitmapBodyCut = bmBodyCut
        }
        mBitmapBodyCut?.let {
            //set ban dau
            mMatrixBodyCut.reset()
            mMatrixBodyCut.setTranslate(
                (mWidthView - it.width) / 2,
                (mHeightView - it.height) / 2
            )
            val scaleWith: Float = mWidthView * 1.0f / it.width
            val scaleHeight: Float = mHeightView * 1.0f / it.height
            mMatrixBodyCut.postScale(
                Math.max(scaleWith, scaleHeight),
                Math.max(scaleWith, scaleHeight),
                mWidthView / 2,
                mHeightView / 2
            )
        }
        invalidate()
    }

    /**
     * Refits both matrices for the new size; the cover-fit steps match setMatrixGround.
     */
    fun changeWidthHeight(width: Float, height: Float) {
        mWidthView = width
        mHeightView = height
        mBitmapBodyCut?.let {
            //set ban dau
            mMatrixBodyCut.reset()
            mMatrixBodyCut.setTranslate(
                (mWidthView - it.width) / 2,
                (mHeightView - it.height) / 2
            )
            val scaleWith: Float = mWidthView * 1.0f / it.width
            val scaleHeight: Float = mHeightView * 1.0f / it.height
            mMatrixBodyCut.postScale(
                Math.max(scaleWith, scaleHeight),
                Math.max(scaleWith, scaleHeight),
                mWidthView / 2,
                mHeightView / 2
            )
        }
        mBitmapBackground?.let { bmBack ->
            mMatrixGround.reset()
            mMatrixGround.setTranslate(
                (mWidthView - bmBack.width) / 2,
                (mHeightView - bmBack.height) / 2
            )
            val scaleWith: Float = mWidthView * 1.0f / bmBack.width
            val scaleHeight: Float = mHeightView * 1.0f / bmBack.height
            mMatrixGround.postScale(
                Math.max(scaleWith, scaleHeight),
                Math.max(scaleWith, scaleHeight),
                mWidthView / 2,
                mHeightView / 2
            )
        }
    }

    /**
     * Background, body and mask draw only when a body cut exists. With a background, the masked
     * background goes over the body, so the body shows only where the mask removed background
     * pixels.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mBitmapBodyCut?.let { bodyCut ->
            if (mBitmapBackground == null) {
                // Without a background the body cut is drawn alone, and the mask is not used.
                canvas.drawBitmap(bodyCut, mMatrixBodyCut, null)
            }
            mBitmapBackground?.let { bmBack ->
                canvas.drawBitmap(bmBack, mMatrixGround, null)
                canvas.drawBitmap(bodyCut, mMatrixBodyCut, null)
                mBitmapMask?.let {
                    // getBitmapMask builds a new masked bitmap on each draw pass.
                    canvas.drawBitmap(getBitmapMask(bmBack, it), mMatrixGround, null)
                }
            }
        }
        mBitmapForeground?.let {
            canvas.drawBitmap(it, mMatrixGround, null)
        }
        mBitmapOverlayMode?.let {
            canvas.drawBitmap(it, mMatrixGround, mPaintOverlayMode)
        }
    }

    /**
     * Draws the background, then the mask at the same origin with DST_OUT, which keeps background
     * alpha times one minus mask alpha. A mask pixel of alpha 255 clears that pixel; alpha 128
     * keeps about half. Both are drawn unscaled, so the mask must match background pixel
     * coordinates.
     */
    private fun getBitmapMask(bitmapBackGround: Bitmap, bitmapMask: Bitmap): Bitmap {
        val backgroundCopy = bitmapBackGround.copy(Bitmap.Config.ARGB_8888, true)
        val maskCopy = bitmapMask.copy(
            Bitmap.Config.ARGB_8888, true
        )
        // create a bitmap for the result
        val resultBitmap: Bitmap =
            Bitmap.createBitmap(backgroundCopy.width, backgroundCopy.height, Bitmap.Config.ARGB_8888)

        // prepare a canvas for the result
        val mCanvas = Canvas(resultBitmap)
        mCanvas.drawColor(Color.TRANSPARENT)
        mCanvas.drawBitmap(backgroundCopy, 0f, 0f, null)
        // Set on each call because it is cleared again right after the mask is drawn.
        mPaintMask.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        mCanvas.drawBitmap(maskCopy, 0f, 0f, mPaintMask)
        mPaintMask.xfermode = null
        return resultBitmap
    }

    /**
     * The mask strips the pointer index from the action so second-finger events match. ACTION_UP
     * leaves the mode unchanged; the next ACTION_DOWN overwrites it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                onActionDown(event)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                actionPointerDown(event)
            }
            // After this, moves change nothing until a new ACTION_DOWN starts a gesture.
            MotionEvent.ACTION_POINTER_UP -> {
                mCurrentModeTouchEvent = NONE
                mFloatArrayEvent = null
            }
            MotionEvent.ACTION_UP -> {
            }
            MotionEvent.ACTION_MOVE -> {
                onActionMove(event)
            }
            else -> return false
        }
        return true
    }

    private fun onActionDown(event: MotionEvent) {
        _touchStartX = event.x
        _touchStartY = event.y
        mMatrixBodyCutSavedElement.set(mMatrixBodyCut)
        mCurrentModeTouchEvent = DRAG
    }

    /**
     * Spacings of 10 px or less leave the mode as DRAG, which also keeps a later division away
     * from near-zero spacing. The rotation baseline is recorded either way.
     */
    private fun actionPointerDown(event: MotionEvent) {
        // at least 2 fingers point the zoom mode
        mOldDistance = spacingEvent(event)
        if (mOldDistance > 10f) {
            mMatrixBodyCutSavedElement.set(mMatrixBodyCut)
            midPointEvent(mMidPoint, event)
            mCurrentModeTouchEvent = ZOOM
        }
        mFloatArrayEvent = FloatArray(4)
        mFloatArrayEvent?.let {
            it[0] = event.getX(0)
            it[1] = event.getX(1)
            it[2] = event.getY(0)
            it[3] = event.getY(1)
        }

        mRotatedEvent = rotationEvent(event)
    }

    /**
     * Every move restarts from the snapshot and applies the total change since gesture start. In
     * drag mode event.x is the first pointer's position.
     */
    private fun onActionMove(event: MotionEvent) {
        _dx = event.x - _touchStartX
        _dy = event.y - _touchStartY
        if (mCurrentModeTouchEvent == DRAG) {
            mMatrixBodyCut.set(
                mMatrixBodyCutSavedElement
            )
            mMatrixBodyCut.postTranslate(
                _dx,
                _dy
            )
        }
        if (mCurrentModeTouchEvent == ZOOM) {
            // pinch zoom
            val spacingEvent = spacingEvent(event)
            mMatrixBodyCut.set(mMatrixBodyCutSavedElement)
            if (spacingEvent > 10f) {
                // Spacing 200 at start and 300 now gives 1.5; 2000 now gives 10, clamped to 5.
                var scale = spacingEvent / mOldDistance
                if (scale < LIMIT_ZOOM_IN) {
                    scale = LIMIT_ZOOM_IN
                }
                if (scale > LIMIT_ZOOM_OUT) {
                    scale = LIMIT_ZOOM_OUT
                }
                mMatrixBodyCut.postScale(scale, scale, mMidPoint.x, mMidPoint.y)
            }

            //rotate
            mFloatArrayEvent?.let {
                // Angles from atan2 wrap at ±180: going from 170 to -170 gives -340, the same
                // matrix as a 20-degree turn.
                if (event.pointerCount >= 2) {
                    val rotatedEvent = rotationEvent(event)
                    mMatrixBodyCut.postRotate(
                        rotatedEvent - mRotatedEvent, mMidPoint.x, mMidPoint.y
                    )
                }
            }
        }
        invalidate()
    }

    /**
     * Returns null when there is no body cut or anything throws. Uses the smaller size ratio so
     * the picture keeps its shape: view 1080x1920 saved at 2160x4320 gives ratios 2 and 2.25,
     * scale 2, filling 2160x3840 and leaving the bottom rows transparent.
     */
    fun saveFrameArt(mWidthSave: Float, mHeightSave: Float): Bitmap? {
        try {
            System.gc()
            val bodyCut = mBitmapBodyCut
            if (bodyCut != null) {
                //scale
                val scale: Float = min(
                    mWidthSave / mWidthView * 1.0f,
                    mHeightSave / mHeightView * 1.0f
                )
                // Scales about the origin, so a composition anchored at (0,0) maps directly onto
                // the output bitmap; scaled back once drawn.
                mMatrixGround.postScale(scale, scale)
                mMatrixBodyCut.postScale(scale, scale)
                val resultBitmap = Bitmap.createBitmap(
                    mWidthSave.toInt(),
                    mHeightSave.toInt(),
                    Bitmap.Config.ARGB_8888
                )

                // prepare a canvas for the result
                val mCanvas = Canvas(resultBitmap)
                // Same layer order and conditions as onDraw.
                if (mBitmapBackground == null) {
                    mCanvas.drawBitmap(bodyCut, mMatrixBodyCut, null)
                }
                mBitmapBackground?.let { bmBack ->
                    mCanvas.drawBitmap(bmBack, mMatrixGround, null)
                    mCanvas.drawBitmap(bodyCut, mMatrixBodyCut, null)
                    mBitmapMask?.let {
                        mCanvas.drawBitmap(getBitmapMask(bmBack, it), mMatrixGround, null)
                    }
                }
                mBitmapForeground?.let {
                    mCanvas.drawBitmap(it, mMatrixGround, null)
                }
                mBitmapOverlayMode?.let {
                    mCanvas.drawBitmap(it, mMatrixGround, mPaintOverlayMode)
                }
                // Undoes the save scaling so the on-screen layout returns to its prior state.
                mMatrixGround.postScale(1 / scale, 1 / scale)
                mMatrixBodyCut.postScale(1 / scale, 1 / scale)
                return resultBitmap
            }
            System.gc()
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Distance between the first two pointers, so it needs at least two; offsets 3 and 4 give 5.
     */
    private fun spacingEvent(event: MotionEvent): Float {
        // for rotate zoom
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()
        return sqrt(x * x + y * y).toFloat()
    }

    /**
     * Writes into the given PointF through its set operator.
     */
    private fun midPointEvent(point: PointF, event: MotionEvent) {
        // for rotate zoom
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        point[x / 2] = y / 2
    }

    /**
     * Angle of the vector from pointer 1 to pointer 0, from -180 to 180 degrees.
     */
    private fun rotationEvent(event: MotionEvent): Float {
        val deltaX = (event.getX(0) - event.getX(1)).toDouble()
        val deltaY = (event.getY(0) - event.getY(1)).toDouble()
        val radians = atan2(deltaY, deltaX)
        return Math.toDegrees(radians).toFloat()
    }

    /**
     * Unlike setBitmapBodyCut, neither refits mMatrixBodyCut nor redraws. mBitmapOrigin is only
     * stored, never drawn by this view.
     */
    fun setBitmapBodyAndBitmapOrigin(bmOrigin: Bitmap?, bmBodyCut: Bitmap?) {
        if (bmBodyCut != null) {
            mBitmapBodyCut = bmBodyCut
        }
        if (bmOrigin != null) {
            this.mBitmapOrigin = bmOrigin
        }
    }
}
