package com.syneno.library.editor.function.spiral.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.syneno.library.editor.function.overlay.ui.drawCenterCrop

/**
 * Draws, in order: the origin, the spiral background, the cut body, the spiral foreground. Both
 * spiral layers are centre-cropped and share one alpha, so the spiral seems to wind around the
 * body.
 */
class SpiralView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    private var mBmOrigin: Bitmap? = null
    private var mBmBodyCut: Bitmap? = null
    private var mBmBackground: Bitmap? = null
    private var mBmForeground: Bitmap? = null
    private val mPaintSpiral = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = ALPHA_DEFAULT }
    private var mIsShowSpiral = false
    private var mWidthView = 0F
    private var mHeightView = 0F

    companion object {
        /**
         * 178 of 255 is about 70% opacity, the seek bar's starting value.
         */
        const val ALPHA_DEFAULT = 178
    }

    fun resetView() {
        mBmBackground = null
        mBmForeground = null
        mIsShowSpiral = false
        mPaintSpiral.alpha = ALPHA_DEFAULT
        invalidate()
    }

    fun setBitmapGround(bmOrigin: Bitmap, bmBodyCut: Bitmap, widthView: Float, heightView: Float) {
        mBmOrigin = bmOrigin
        mBmBodyCut = bmBodyCut
        mWidthView = widthView
        mHeightView = heightView
        requestLayout()
        invalidate()
    }

    /**
     * A null argument keeps that layer as it was.
     */
    fun setBitmapSpiral(bmBackground: Bitmap?, bmForeground: Bitmap?) {
        bmBackground?.let { mBmBackground = it }
        bmForeground?.let { mBmForeground = it }
        invalidate()
    }

    fun setEnableShowSpiral(isShow: Boolean) {
        mIsShowSpiral = isShow
        invalidate()
    }

    /**
     * Maps 0..100 to 0..255.
     */
    fun setAlphaSpiral(percentage: Int) {
        mPaintSpiral.alpha = percentage * 255 / 100
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSpiral(canvas, mWidthView, mHeightView)
    }

    private fun drawSpiral(canvas: Canvas, width: Float, height: Float) {
        val bmOrigin = mBmOrigin ?: return
        val rect = RectF(0F, 0F, width, height)
        canvas.drawBitmap(bmOrigin, null, rect, null)
        if (mIsShowSpiral) mBmBackground?.let { canvas.drawCenterCrop(it, width, height, mPaintSpiral) }
        mBmBodyCut?.let { canvas.drawBitmap(it, null, rect, null) }
        if (mIsShowSpiral) mBmForeground?.let { canvas.drawCenterCrop(it, width, height, mPaintSpiral) }
    }

    /**
     * Renders at the origin bitmap's full size; null when no origin is set or drawing fails.
     */
    fun saveSpiral(): Bitmap? {
        val bmOrigin = mBmOrigin ?: return null
        return try {
            val bitmap = Bitmap.createBitmap(bmOrigin.width, bmOrigin.height, Bitmap.Config.ARGB_8888)
            drawSpiral(Canvas(bitmap), bmOrigin.width.toFloat(), bmOrigin.height.toFloat())
            bitmap
        } catch (e: Exception) {
            null
        }
    }
}
