/*
 * Hosts the cut-out editing screen: it inflates its own layout, passes an original bitmap and its
 * mask to the inner drawing view, and wires the apply, brush/eraser, undo/redo and brush-size
 * controls. setBitmapOrigin loads the images. It shows the loading overlay, resets the size to 5
 * and the mode to brush, then measures the root layout so the drawing view can be sized in pixels
 * before it gets the bitmaps. The drawing view reports undo/redo availability back through a
 * listener that dims or restores those buttons. Apply shows the loading overlay and nothing here
 * hides it again; hideLoading is public.
 */
package com.syneno.library.cutout.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.syneno.cutout.remove.eraser.background.databinding.LibCutOutBinding
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.cutout.callback.UiCutOutListener
import com.syneno.library.cutout.callback.UiViewCutoutListener
import com.syneno.library.utils.LibraryUtils

/**
 * attrs is non-null, so the view can only be built with an AttributeSet, as when it is inflated
 * from XML.
 */
class CutOutMainView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * When null, tapping apply still shows the loading overlay but passes the bitmap nowhere.
     */
    var mUiCutOutListener: UiCutOutListener? = null
    private lateinit var mBindingView: LibCutOutBinding

    init {
        mBindingView = LibCutOutBinding.inflate(LayoutInflater.from(context))
        addView(mBindingView.root)
        // Runs after the binding is inflated and attached, because every listener it sets refers
        // to the binding's views.
        setClick()
    }

    fun setBitmapOrigin(bmOrigin: Bitmap, bmMask: Bitmap) {
        showLoading()
        // Set in code, so fromUser is false and the listener below skips it; the brush and its
        // label are reset here with it.
        mBindingView.libCutoutSbSize.progress = 5
        // With 5, the size label shows "5", the brush size is 5 and the size indicator is scaled
        // to 1.25.
        updateSizeDraw(5)
        selectBrushMode()
        // The outer callback receives the root layout's size; the inner one receives the bitmap
        // with the width and height used both for the drawing view's pixel size and for setBitmap.
        LibraryUtils.getWidthHeightView(mBindingView.libCutoutLayoutRoot) { maxWidth, maxHeight ->
            LibraryUtils.resizeBitmapByMaxSize(bmMask, maxWidth, maxHeight) { bmMask, maxWidth, maxHeight ->
                // resize giao diện của màn hình vẽ để truc khop hinh anh thuc te
                LibraryUtils.resizeViewByPixel(mBindingView.libCutoutView, maxWidth.toInt(), maxHeight.toInt())
                mBindingView.libCutoutView.setBitmap(bmOrigin, bmMask, maxWidth, maxHeight)
            }
            // Runs inside the outer callback once the resize call returns, not when
            // setBitmapOrigin returns.
            hideLoading()
        }
    }

    private fun setClick() {
        ClickAnim.setClickScale(mBindingView.libCutoutLayoutApply) {
            showLoading()
            // refinedBitmap is read at tap time, so it reflects every stroke drawn so far.
            mUiCutOutListener?.clickApply(mBindingView.libCutoutView.refinedBitmap)
        }
        ClickAnim.setClickScale(mBindingView.libCutoutTvBrushMode) {
            selectBrushMode()
        }
        ClickAnim.setClickScale(mBindingView.libCutoutTvEraserMode) {
            selectEraserMode()
        }
        mBindingView.libCutoutLayoutUndo.setOnClickListener {
            mBindingView.libCutoutView.undoView()
        }
        mBindingView.libCutoutLayoutRedo.setOnClickListener {
            mBindingView.libCutoutView.redoView()
        }
        mBindingView.libCutoutSbSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The size indicator is only shown while the user drags the bar;
                    // onStopTrackingTouch hides it again.
                    mBindingView.libCutoutImgSize.visibility = VISIBLE
                    updateSizeDraw(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mBindingView.libCutoutImgSize.visibility = GONE
            }
        })
        // Alpha 1 means the action is available and 0.3 means it is not; the click listeners still
        // fire either way.
        mBindingView.libCutoutView.mUiViewCutoutListener = object : UiViewCutoutListener {
            override fun onShowUndo() {
                mBindingView.libCutoutLayoutUndo.alpha = 1f
            }

            override fun onHideUndo() {
                mBindingView.libCutoutLayoutUndo.alpha = 0.3f
            }

            override fun onShowRedo() {
                mBindingView.libCutoutLayoutRedo.alpha = 1f
            }

            override fun onHideRedo() {
                mBindingView.libCutoutLayoutRedo.alpha = 0.3f
            }
        }
    }

    private fun updateSizeDraw(progress: Int) {
        mBindingView.libCutoutTvSize.text = progress.toString()
        mBindingView.libCutoutView.setSizeBrush(progress)
        // The indicator scales with progress over 4, so progress 4 gives 1x, 5 gives 1.25x and 8
        // gives 2x.
        mBindingView.libCutoutImgSize.scaleX = progress / 4f
        mBindingView.libCutoutImgSize.scaleY = progress / 4f
    }

    private fun selectBrushMode() {
        mBindingView.libCutoutTvBrushMode.setTextColor(ContextCompat.getColor(context, com.syneno.cutout.remove.eraser.background.R.color.white))
        mBindingView.libCutoutTvBrushMode.setBackground(ContextCompat.getDrawable(context, com.syneno.cutout.remove.eraser.background.R.drawable.d_bg_cutout_brush_select))
        mBindingView.libCutoutTvEraserMode.setTextColor(ContextCompat.getColor(context, com.syneno.cutout.remove.eraser.background.R.color.black))
        mBindingView.libCutoutTvEraserMode.setBackground(ContextCompat.getDrawable(context, com.syneno.cutout.remove.eraser.background.R.drawable.d_bg_cutout_brush_unselect))
        // Both mode methods restyle the two tabs as a pair and set the drawing view's pen mode,
        // which decides what the next stroke does.
        mBindingView.libCutoutView.CURRENT_PEN_MODE = mBindingView.libCutoutView.PEN_MODE_DRAW
    }

    private fun selectEraserMode() {
        mBindingView.libCutoutTvBrushMode.setTextColor(ContextCompat.getColor(context, com.syneno.cutout.remove.eraser.background.R.color.black))
        mBindingView.libCutoutTvBrushMode.setBackground(ContextCompat.getDrawable(context, com.syneno.cutout.remove.eraser.background.R.drawable.d_bg_cutout_brush_unselect))
        mBindingView.libCutoutTvEraserMode.setTextColor(ContextCompat.getColor(context, com.syneno.cutout.remove.eraser.background.R.color.white))
        mBindingView.libCutoutTvEraserMode.setBackground(ContextCompat.getDrawable(context, com.syneno.cutout.remove.eraser.background.R.drawable.d_bg_cutout_brush_select))
        mBindingView.libCutoutView.CURRENT_PEN_MODE = mBindingView.libCutoutView.PEN_MODE_CLEAR
    }

    fun showLoading() {
        mBindingView.libCutoutLayoutLoading.visibility = VISIBLE
    }

    fun hideLoading() {
        mBindingView.libCutoutLayoutLoading.visibility = GONE
    }
}
