/*
 * Composites a cutout bitmap over an optional background bitmap, each placed by its own Matrix.
 * Each bitmap is centred and scaled to cover the view, using the larger of the two size ratios,
 * when it is set or when changeWidthHeight supplies the view size. Until that size is known the
 * scale is zero and nothing visible is drawn. Touch edits only the cutout matrix: one finger drags
 * it, and two fingers scale and rotate it around their midpoint. Each move is recomputed from a
 * snapshot taken when the gesture began. saveBgChange renders the same composition into a new
 * bitmap of a requested size.
 */
package com.syneno.library.background.change.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class BgChangeView(context: Context, attributeSet: AttributeSet): View(context, attributeSet) {
    companion object {
        /**
         * Touch modes: NONE ignores moves, DRAG translates and ZOOM scales and rotates the cutout.
         */
        const val NONE = 0
        const val DRAG = 1
        const val ZOOM = 2
        /**
         * Scale bounds relative to the matrix at gesture start; for example, fingers 200px apart
         * that spread to 800px give 4, which is clamped to 3.
         */
        const val LIMIT_ZOOM_IN = 0.2f
        const val LIMIT_ZOOM_OUT = 3f
        const val OPACITY = 127
    }

    private var _dx = 0f
    private var _dy = 0f
    private var _touchStartX = 0f
    private var _touchStartY = 0f
    private var mMidPoint = PointF()
    private var mOldDistance = 0f
    private var mRotatedEvent = 0f
    private var mFloatArrayEvent: FloatArray? = null

    private var mCurrentModeTouchEvent = 0

    /**
     * Copy of mMatrixBodyCut taken at gesture start; each move restores it before applying the new
     * total offset, so changes do not accumulate per event.
     */
    private var mMatrixBodyCutSavedElement = Matrix()
    private var mMatrixBodyCut = Matrix()

    private var mMatrixGround = Matrix()

    var mBitmapBodyCut: Bitmap? = null
    /**
     * Stored and cleared here but never drawn by this view.
     */
    var mBitmapOrigin: Bitmap? = null
    private var mBitmapBackground: Bitmap? = null

    private var mWidthView= 0f
    private var mHeightView= 0f

    /**
     * Clears bitmaps, matrices and gesture state without calling invalidate, so the old image
     * stays on screen until the next redraw.
     */
    fun resetView() {
        mMatrixBodyCut.reset()
        mMatrixBodyCutSavedElement.reset()
        mMatrixGround.reset()
        mCurrentModeTouchEvent = NONE
        mFloatArrayEvent = null
        mBitmapBackground = null
        mBitmapBodyCut = null
        mBitmapOrigin = null
    }
    /**
     * A null argument keeps the current background and only triggers a redraw.
     */
    fun setBitmapGround(bmBackground: Bitmap?){
        bmBackground?.let{
            mBitmapBackground = bmBackground
            setMatrixGround(it)
        }
        invalidate()
    }
    private fun setMatrixGround(bmOrigin:Bitmap) {
        mMatrixGround.reset()
        mMatrixGround.setTranslate((mWidthView -bmOrigin.width)/2,
            (mHeightView-bmOrigin.height)/2)

        val scaleWidth = mWidthView * 1f /bmOrigin.width
        val scaleHeight = mHeightView * 1f /bmOrigin.height

        mMatrixGround.postScale(max(scaleWidth, scaleHeight),
            max(scaleWidth, scaleHeight),mWidthView/2,mHeightView/2)
    }
    /**
     * A null argument keeps the current cutout but still refits it, which discards any drag, zoom
     * or rotation.
     */
    fun setBitmapBodyCut(bmBodyCut: Bitmap?){
        bmBodyCut?.let{
            mBitmapBodyCut = it
        }
        mBitmapBodyCut?.let{
            mMatrixBodyCut.reset()
            // Cover fit example: in a 1080x1920 view, a 540x1440 cutout is translated by (270,240)
            // and scaled by max(2, 1.33)=2 around (540,960), so it spans x 0..1080 and y
            // -480..2400.
            mMatrixBodyCut.setTranslate((mWidthView -it.width)/2, (mHeightView-it.height)/2)
            val scaleWidth = mWidthView * 1f / it.width
            val scaleHeight = mHeightView * 1f / it.height

            mMatrixBodyCut.postScale(max(scaleWidth, scaleHeight),
                max(scaleWidth, scaleHeight), mWidthView/2,mHeightView/2)
        }
        invalidate()
    }
    /**
     * Refits both bitmaps to the new size, dropping any user transform on the cutout.
     */
    fun changeWidthHeight(width:Float, height:Float) {
        mWidthView = width
        mHeightView = height
        mBitmapBodyCut?.let{
            mMatrixBodyCut.reset()
            mMatrixBodyCut.setTranslate((mWidthView -it.width)/2, (mHeightView-it.height)/2)
            val scaleWidth = mWidthView * 1f / it.width
            val scaleHeight = mHeightView * 1f / it.height

            mMatrixBodyCut.postScale(max(scaleWidth, scaleHeight),
                max(scaleWidth, scaleHeight), mWidthView/2,mHeightView/2)
        }
        mBitmapBackground?.let{
            mMatrixGround.reset()
            mMatrixGround.setTranslate((mWidthView -it.width)/2,(mHeightView-it.height)/2)

            val scaleWidth = mWidthView * 1f /it.width
            val scaleHeight = mHeightView * 1f /it.height

            mMatrixGround.postScale(max(scaleWidth, scaleHeight),
                max(scaleWidth, scaleHeight),mWidthView/2,mHeightView/2)
        }
    }
    /**
     * Draws nothing without a cutout, even when a background is set; otherwise the background is
     * drawn first and the cutout on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mBitmapBodyCut?.let{
            if(mBitmapBackground == null) {
                canvas.drawBitmap(it, mMatrixBodyCut, null)
            }
            mBitmapBackground?.let{ background->
                canvas.drawBitmap(background, mMatrixGround, null)
                canvas.drawBitmap(it, mMatrixBodyCut, null)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> { onActionDown(event); return true}
            MotionEvent.ACTION_POINTER_DOWN ->{ actionPointerDown(event); return true }
            MotionEvent.ACTION_POINTER_UP -> {
                // The mode becomes NONE here, so the finger still down does not drag until a new
                // ACTION_DOWN.
                mCurrentModeTouchEvent = NONE
                mFloatArrayEvent = null
                return true
            }
            MotionEvent.ACTION_MOVE -> {onActionMove(event); return true}
            MotionEvent.ACTION_UP ->{ return true }
        }
        return false
    }
    private fun onActionDown(event: MotionEvent) {
        _touchStartX = event.x
        _touchStartY = event.y
        mMatrixBodyCutSavedElement.set(mMatrixBodyCut)
        mCurrentModeTouchEvent = DRAG
    }
    private fun actionPointerDown(event: MotionEvent){
        mOldDistance = spacingEvent(event)
        // Fingers closer than 10px do not switch to ZOOM, which also keeps the later
        // spacing/mOldDistance division away from tiny or zero divisors.
        if (mOldDistance > 10f){
            mMatrixBodyCutSavedElement.set(mMatrixBodyCut)
            midPointEvent(mMidPoint, event)
            mCurrentModeTouchEvent = ZOOM
        }
        // Only the non-null state of this array is checked during moves; the stored coordinates
        // are not read.
        mFloatArrayEvent = FloatArray(4).apply {
            this[0] = event.getX(0)
            this[1] = event.getX(1)
            this[2] = event.getY(0)
            this[3] = event.getY(1)
        }
        mRotatedEvent = rotationEvent(event)
    }
    private fun onActionMove(event: MotionEvent){
        // Computed on every move but used only in DRAG mode.
        _dx = event.x - _touchStartX
        _dy = event.y - _touchStartY
        if (mCurrentModeTouchEvent == DRAG){
            mMatrixBodyCut.set(mMatrixBodyCutSavedElement)
            mMatrixBodyCut.postTranslate(_dx, _dy)
        }
        if (mCurrentModeTouchEvent == ZOOM){

            val spacing = spacingEvent(event)
            mMatrixBodyCut.set(mMatrixBodyCutSavedElement)
            if (spacing > 10f) {
                var scale = (spacing / mOldDistance)
                if(scale < LIMIT_ZOOM_IN) scale = LIMIT_ZOOM_IN
                if(scale > LIMIT_ZOOM_OUT) scale = LIMIT_ZOOM_OUT
                mMatrixBodyCut.postScale(scale, scale, mMidPoint.x, mMidPoint.y)
            }
            // Rotates by the change in finger angle; a jump across ±180 degrees gives a delta near
            // ±360, which is the same rotation.
            if (mFloatArrayEvent != null && event.pointerCount >= 2) {
                val newRotate = rotationEvent(event)
                val deltaRotate = newRotate - mRotatedEvent
                mMatrixBodyCut.postRotate(deltaRotate, mMidPoint.x, mMidPoint.y)
            }
        }
        invalidate()
    }
    /**
     * Scales the live matrices by the smaller size ratio, so a 1080x1920 view saved at 2160x3840
     * uses 2, and scales them back once drawn. Returns null when there is no cutout or creating
     * the bitmap throws.
     */
    fun saveBgChange(mWidthSave:Float, mHeightSave:Float): Bitmap? {
        try {
            System.gc()
            mBitmapBodyCut?.let{
                val scaleHeight = mHeightSave/mHeightView * 1f
                val scaleWidth = mWidthSave/mWidthView * 1f
                val scale = min(scaleWidth, scaleHeight)
                // Scaling about the origin keeps the top-left aligned, and using the smaller ratio
                // keeps content inside the output. For example, a 1080x1920 view saved at
                // 2160x1920 uses 1, which leaves the right half transparent.
                mMatrixGround.postScale(scale, scale )
                mMatrixBodyCut.postScale(scale, scale)
                val bitmapReturn = Bitmap.createBitmap(mWidthSave.toInt(), mHeightSave.toInt(),
                    Bitmap.Config.ARGB_8888)
                val canvasView = Canvas(bitmapReturn)
                mBitmapBackground?.let{ background ->
                    canvasView.drawBitmap(background, mMatrixGround, null)
                }
                canvasView.drawBitmap(it, mMatrixBodyCut, null)
                // Reverses the export scale so the on-screen placement stays as the user left it.
                mMatrixGround.postScale(1 / scale, 1 / scale)
                mMatrixBodyCut.postScale(1 / scale, 1 / scale)
                return bitmapReturn
            }?: System.gc()
        }catch (e:Exception){
        }
        return null
    }
    /**
     * Euclidean distance between the first two pointers.
     */
    private fun spacingEvent(event: MotionEvent): Float {
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()
        return sqrt(x * x + y * y).toFloat()
    }
    private fun midPointEvent(point: PointF, event: MotionEvent) {
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        // Calls PointF.set(x, y) through Kotlin's indexed-assignment convention, storing the
        // average of the two pointers.
        point[x / 2] = y / 2
    }
    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees in the range -180 to 180.
     */
    private fun rotationEvent(event: MotionEvent): Float {
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()
        val radians = atan2(y, x)
        return Math.toDegrees(radians).toFloat()
    }

    /**
     * Stores the bitmaps without refitting or redrawing; null arguments keep the current values.
     */
    fun setBitmapBodyAndBitmapOrigin(bmOrigin: Bitmap?, bmBodyCut: Bitmap?){
        bmBodyCut?.let{
            mBitmapBodyCut = it
        }
        bmOrigin?.let {
            mBitmapOrigin = it
        }
    }
}
