package com.syneno.library.editor.function.overlay.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

/**
 * Draws the origin bitmap stretched to the view and the overlay centre-cropped over it with the
 * chosen alpha.
 */
class OverlayView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    private var mBmOrigin: Bitmap? = null
    private var mBmOverlay: Bitmap? = null
    private val mPaintOverlay = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = ALPHA_DEFAULT }
    private var mWidthView = 0F
    private var mHeightView = 0F

    companion object {
        /**
         * 178 of 255 is about 70% opacity, the seek bar's starting value.
         */
        const val ALPHA_DEFAULT = 178
    }

    fun resetView() {
        mPaintOverlay.alpha = ALPHA_DEFAULT
        clearOverlay()
    }

    fun setBitmapOrigin(bmOrigin: Bitmap, widthView: Float, heightView: Float) {
        mBmOrigin = bmOrigin
        mWidthView = widthView
        mHeightView = heightView
        requestLayout()
        invalidate()
    }

    fun setBitmapOverlay(bmOverlay: Bitmap) {
        mBmOverlay = bmOverlay
        invalidate()
    }

    /**
     * Maps 0..100 to 0..255.
     */
    fun setAlphaOverlay(percentage: Int) {
        mPaintOverlay.alpha = percentage * 255 / 100
        invalidate()
    }

    fun clearOverlay() {
        mBmOverlay = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawOverlay(canvas, mWidthView, mHeightView)
    }

    private fun drawOverlay(canvas: Canvas, width: Float, height: Float) {
        val bmOrigin = mBmOrigin ?: return
        canvas.drawBitmap(bmOrigin, null, RectF(0F, 0F, width, height), null)
        mBmOverlay?.let { canvas.drawCenterCrop(it, width, height, mPaintOverlay) }
    }

    /**
     * Renders at the origin bitmap's full size; null when no origin is set or drawing fails.
     */
    fun saveOverlay(): Bitmap? {
        val bmOrigin = mBmOrigin ?: return null
        return try {
            val bitmap = Bitmap.createBitmap(bmOrigin.width, bmOrigin.height, Bitmap.Config.ARGB_8888)
            drawOverlay(Canvas(bitmap), bmOrigin.width.toFloat(), bmOrigin.height.toFloat())
            bitmap
        } catch (e: Exception) {
            null
        }
    }
}

/** Draws [bitmap] scaled to cover width x height, centred (the overflow is cropped). */
internal fun Canvas.drawCenterCrop(bitmap: Bitmap, width: Float, height: Float, paint: Paint) {
    val scale = max(width / bitmap.width, height / bitmap.height)
    val matrix = Matrix()
    matrix.setScale(scale, scale)
    matrix.postTranslate((width - bitmap.width * scale) / 2, (height - bitmap.height * scale) / 2)
    drawBitmap(bitmap, matrix, paint)
}
