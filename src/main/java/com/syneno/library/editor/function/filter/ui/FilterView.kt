/*
 * Draws an original bitmap stretched to the view and, on top of it, a filter bitmap blended
 * through a Paint whose alpha and PorterDuff mode can change. setBitmapOrigin must run first.
 * setBitmapFilter does nothing while no original is set; otherwise it centres the filter on the
 * original and maps it through the same view scale. The filter is kept both as given, for export,
 * and resized, for display. saveFilter redraws the same layers at the original bitmap's full size
 * and returns the result.
 */
package com.syneno.library.editor.function.filter.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.syneno.library.utils.LibraryUtils

class FilterView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
  var mBmOrigin: Bitmap? = null
  private var mBmFilterOrigin: Bitmap? = null
  private var mBmFilterDraw: Bitmap? = null
  /**
   * Default filter opacity on the 0 to 255 scale; 178 is about 70 percent.
   */
  var ALPHA_DEFAULT = 178
  private var mMatrixBitmapOrigin: Matrix = Matrix()
  private var mMatrixBitmapFilter: Matrix = Matrix()
  private var mPaintFilter = Paint()
  private var mAlphaFilter = ALPHA_DEFAULT
  private var mModeDefault: PorterDuff.Mode = PorterDuff.Mode.OVERLAY
  private var mHeightView = 0F
  private var mWidthView = 0F

  fun setBitmapOrigin(bmOrigin: Bitmap, widthView: Float, heightView: Float) {
    mBmOrigin = bmOrigin
    mPaintFilter = Paint()
    mAlphaFilter = ALPHA_DEFAULT
    mPaintFilter.alpha = mAlphaFilter
    mPaintFilter.xfermode = PorterDuffXfermode(mModeDefault)
    setMatrixOrigin(bmOrigin, widthView, heightView)
    requestLayout()
  }

  private fun setMatrixOrigin(bmOrigin: Bitmap, widthView: Float, heightView: Float) {
    mWidthView = widthView
    mHeightView = heightView
    mMatrixBitmapOrigin.reset()
    mMatrixBitmapOrigin.setTranslate(0F, 0F)
    // Each axis is scaled separately, so a differing aspect stretches; a 1000x500 bitmap in a
    // 500x500 view gets 0.5 by 1.
    mMatrixBitmapOrigin.postScale(mWidthView * 1F / bmOrigin.width, mHeightView * 1F / bmOrigin.height)
  }

  fun setBitmapFilter(bmFilter: Bitmap) {
    mBmOrigin?.let { bm ->
      mBmFilterOrigin = bmFilter
      // The resized filter arrives in the callback; a 1200-wide result over a 1000-wide original
      // gives x = -100, which centres it.
      LibraryUtils.resizeBitmapByMinSize(bmFilter, bm.width, bm.height) { bmResize, _, _ ->
        val x = (bm.width - bmResize.width) / 2F
        val y = (bm.height - bmResize.height) / 2F
        mMatrixBitmapFilter.setTranslate(x, y)
        mMatrixBitmapFilter.postScale(mWidthView * 1F / bm.width, mHeightView * 1F / bm.height)
        mBmFilterDraw = bmResize
      }
      invalidate()
    }
  }

  fun resetView() {
    mMatrixBitmapOrigin.reset()
    mMatrixBitmapFilter.reset()
    mAlphaFilter = ALPHA_DEFAULT
    // A fresh Paint also discards any mode set by setModeFilter and returns to OVERLAY.
    mPaintFilter = Paint()
    mPaintFilter.alpha = mAlphaFilter
    mPaintFilter.xfermode = PorterDuffXfermode(mModeDefault)
    clearFilter()
  }

  fun setModeFilter(modeFilter: PorterDuff.Mode) {
    mPaintFilter.xfermode = PorterDuffXfermode(modeFilter)
    invalidate()
  }

  fun setAlphaFilter(percentage: Int) {
    // Maps a percentage onto 0 to 255; 50 gives 127.5, which truncates to 127.
    mAlphaFilter = ((percentage / 100F) * 255).toInt()
    mPaintFilter.alpha = mAlphaFilter
    invalidate()
  }

  fun clearFilter() {
    mBmFilterDraw = null
    mBmFilterOrigin = null
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    try {
      System.gc()
      // The filter is drawn only when an original exists; any exception while drawing is
      // swallowed.
      mBmOrigin?.let { _ ->
        canvas.drawBitmap(mBmOrigin!!, mMatrixBitmapOrigin, null)
        mBmFilterDraw?.let { _ ->
          canvas.drawBitmap(mBmFilterDraw!!, mMatrixBitmapFilter, mPaintFilter)
        }
      }
      System.gc()
    } catch (e: Exception) {
    }
  }

  fun saveFilter(): Bitmap? {
    try {
      System.gc()
      mBmOrigin?.let { _ ->
        // Scale the view matrix up to the original bitmap size, draw, then scale it back
        val ratioWBitmap = mBmOrigin!!.width / mWidthView * 1F
        val ratioHBitmap = mBmOrigin!!.height / mHeightView * 1F
        mMatrixBitmapOrigin.postScale(ratioWBitmap, ratioHBitmap)
        val bitmap = Bitmap.createBitmap(mBmOrigin!!.width, mBmOrigin!!.height, mBmOrigin!!.config!!)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(mBmOrigin!!, mMatrixBitmapOrigin, null)

        mBmFilterOrigin?.let { filterOrigin ->
          LibraryUtils.resizeBitmapByMinSize(filterOrigin, mBmOrigin!!.width, mBmOrigin!!.height) { bmFilterResize, _, _ ->
            val x = (mBmOrigin!!.width - bmFilterResize.width) / 2F
            val y = (mBmOrigin!!.height - bmFilterResize.height) / 2F
            // setTranslate replaces the display mapping. The postScale after drawing rebuilds it,
            // because 1 / ratioWBitmap equals mWidthView / width.
            mMatrixBitmapFilter.setTranslate(x, y)
            canvas.drawBitmap(bmFilterResize, mMatrixBitmapFilter, mPaintFilter)
            mMatrixBitmapFilter.postScale(1F / ratioWBitmap, 1F / ratioHBitmap)
          }
        }
        // Restores the view-sized mappings so that onDraw keeps drawing correctly.
        mMatrixBitmapOrigin.postScale(1F / ratioWBitmap, 1F / ratioHBitmap)
        // Returning here skips the later System.gc call, so that call runs only when no original
        // is set.
        return bitmap
      }
      System.gc()
    } catch (e: Exception) {
    }
    // Null means no original was set or something threw, including a null config at the !! above.
    return null
  }
}
