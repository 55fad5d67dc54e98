/*
 * Shows a brush-painting screen over a source bitmap and returns the painted result. showView
 * wires up the icon list, the size slider and the click handlers, locks drawing, then shows the
 * bitmap and sizes the draw view to the bitmap's fitted dimensions. Choosing an adapter item past
 * position 0 unlocks drawing and hands that item's icons to brushDrawView, whose listener
 * callbacks set the undo/redo alpha, the loading overlay and the toolbar visibility. Apply either
 * draws the draw view's output onto a mutable copy of the source bitmap and reports it, or reports
 * false when nothing was drawn. showView must run before saveView so that mBmOrigin is set.
 */
package com.syneno.library.editor.function.brush.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.LibBrushViewBinding
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.editor.function.brush.adapter.BrushAdapter
import com.syneno.library.editor.function.brush.callback.BrushViewLayoutListener
import com.syneno.library.editor.function.brush.callback.BrushViewListener
import com.syneno.library.editor.function.brush.utils.BrushConstants
import com.syneno.library.utils.FileUtils
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils

class ApplyBrushView : FrameLayout {
    /**
     * Inflated in the constructor, so it is set before any other method can run.
     */
    private lateinit var mBindingView: LibBrushViewBinding
    private var mBrushAdapter: BrushAdapter? = null

    /**
     * Receives close and apply events; every call goes through a safe call, so nothing is sent
     * while it is null.
     */
    var mBrushViewLayoutListener: BrushViewLayoutListener? = null
    /**
     * Set only by setBitmapBackground; saveView copies it as the base of the result, and when it
     * is null saveView takes its error path.
     */
    private var mBmOrigin: Bitmap? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        mBindingView = LibBrushViewBinding.inflate(LayoutInflater.from(context))
        addView(mBindingView.root)
    }

    /**
     * Loading is shown and hidden in the same call, while the draw view resize in
     * setBitmapBackground happens later in a callback. stateOfDirection(null) clears both tool
     * buttons, so no tool looks selected while the lock layer is visible.
     */
    fun showView(bitmapOrigin: Bitmap) {
        showLoading()

        initAdapterIcon()
        initSbSize()
        listenerClick()

        mBindingView.brushLayoutLockDraw.visibility = View.VISIBLE
        stateOfDirection(null)

        mBindingView.brushDrawView.initView()

        setBitmapBackground(bitmapOrigin)

        hideLoading()
    }

    private fun setBitmapBackground(bitmapOrigin: Bitmap) {
        mBmOrigin = bitmapOrigin
        mBindingView.brushImgBackground.setImageBitmap(mBmOrigin)

        // The callback receives the container's size, and resizeBitmapByMaxSize reports fitted
        // dimensions; only brushDrawView is resized to them, and the displayed bitmap is left as
        // given.
        LibraryUtils.getWidthHeightView(
            mBindingView.brushLayoutDraw
        ) { widthRl, heightRl ->

            LibraryUtils.resizeBitmapByMaxSize(
                bitmapOrigin,
                widthRl,
                heightRl
            ) { _, wBm, hBm ->

                LibraryUtils.resizeViewByPixel(mBindingView.brushDrawView, wBm.toInt(), hBm.toInt())
            }
        }
    }

    private fun initAdapterIcon() {
        // Position 0 re-locks drawing and clears the tool highlight. Any other position switches
        // to BRUSH and selects the draw button; loading stays visible until onLoadIcon reports
        // completion.
        mBrushAdapter = BrushAdapter { position, item ->
            if (position == 0) {
                mBindingView.brushLayoutLockDraw.visibility = View.VISIBLE
                stateOfDirection(null)
            } else {
                mBindingView.brushLayoutLockDraw.visibility = View.GONE
                mBindingView.brushDrawView.stateView = BrushConstants.BRUSH

                stateOfDirection(mBindingView.brushBtnDraw)
                // With a null item the lock is still removed and brush mode set, but no icon is
                // loaded.
                item?.let {


                    showLoading()
                    mBindingView.brushImgPreviewIcon.visibility = View.VISIBLE
                    // Requires listChildIcon to be non-empty; index 0 on an empty list throws.
                    GlideUtils.loadFromAssetForImageView(
                        context,
                        item.listChildIcon[0],
                        mBindingView.brushImgPreviewIcon
                    )


                    mBindingView.brushDrawView.setBitmapIcon(item.listChildIcon)
                }
            }
        }
        mBindingView.brushRvIcon.adapter = mBrushAdapter
        mBrushAdapter?.setData(context)
    }

    private fun initSbSize() {
        // Example: a 1080 px wide screen gives maxBar 540, a slider range of 50 to 540, and a
        // starting progress and preview size of 135.
        val screenWidth = LibraryUtils.displayMetrics.widthPixels
        val maxBar = screenWidth / 2.0f
        val sizeIcon = (maxBar / 4).toInt()

        mBindingView.brushSbSize.min = 50
        mBindingView.brushSbSize.max = maxBar.toInt()
        mBindingView.brushSbSize.progress = (maxBar / 4).toInt()
        mBindingView.brushTvSize.text = mBindingView.brushSbSize.progress.toString()

        LibraryUtils.resizeViewByPixel(mBindingView.brushImgPreviewIcon, sizeIcon, sizeIcon)
        LibraryUtils.resizeViewByPixel(mBindingView.brushEraserPreviewIcon, sizeIcon, sizeIcon)

        mBindingView.brushSbSize.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags update the previews. Both previews are resized so they already
                // match if the mode changes, but only the one for the current mode is made
                // visible.
                if (fromUser) {
                    if (mBindingView.brushDrawView.stateView == BrushConstants.ERASER) {
                        mBindingView.brushEraserPreviewIcon.visibility = View.VISIBLE
                    } else {
                        mBindingView.brushImgPreviewIcon.visibility = View.VISIBLE
                    }

                    LibraryUtils.resizeImageViewByPixel(
                        mBindingView.brushEraserPreviewIcon,
                        progress,
                        progress
                    )

                    LibraryUtils.resizeImageViewByPixel(
                        mBindingView.brushImgPreviewIcon,
                        progress,
                        progress
                    )

                    mBindingView.brushTvSize.text = progress.toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The stroke width reaches the draw view only when the drag ends, not on each step;
            // the visible preview fades over 500 ms.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (mBindingView.brushDrawView.stateView == BrushConstants.ERASER) {
                    LibraryUtils.fadeOutView(
                        mBindingView.brushEraserPreviewIcon, 500
                    )
                } else {

                    LibraryUtils.fadeOutView(
                        mBindingView.brushImgPreviewIcon, 500
                    )
                }


                mBindingView.brushDrawView.setStrokeWidth(seekBar.progress) {

                }
            }
        })
    }

    private fun listenerClick() {
        ClickAnim.setClickScale(mBindingView.brushLayoutBack) {
            mBrushViewLayoutListener?.clickClose()
        }

        ClickAnim.setClickScale(mBindingView.brushLayoutApply) {
            // When the draw view reports no drawing, apply sends false with no bitmap and skips
            // saving entirely.
            if (mBindingView.brushDrawView.isHasBitmap) {
                saveView { bitmapSave ->
                    if (bitmapSave != null) {
                        mBrushViewLayoutListener?.clickApply(true, bitmapSave)
                    }
                }
            } else {
                mBrushViewLayoutListener?.clickApply(false, null)
            }
        }

        ClickAnim.setClickScale(mBindingView.brushBtnDraw) {
            // The tool buttons do nothing while the lock layer is visible, that is, until an item
            // past position 0 has been chosen.
            if (mBindingView.brushLayoutLockDraw.visibility == View.GONE) {
                mBindingView.brushDrawView.stateView = BrushConstants.BRUSH
                stateOfDirection(mBindingView.brushBtnDraw)
            }
        }
        ClickAnim.setClickScale(mBindingView.brushBtnErase) {
            if (mBindingView.brushLayoutLockDraw.visibility == View.GONE) {
                mBindingView.brushDrawView.stateView = BrushConstants.ERASER
                stateOfDirection(mBindingView.brushBtnErase)
            }
        }
        ClickAnim.setClickScale(mBindingView.brushLayoutUndo) {
            mBindingView.brushDrawView.clickUndo()
        }
        ClickAnim.setClickScale(mBindingView.brushLayoutRedo) {
            mBindingView.brushDrawView.clickRedo()
        }


        // Assigned on each listenerClick call, so a repeated showView replaces the previous
        // listener.
        mBindingView.brushDrawView.mBrushViewListener = object : BrushViewListener {
            override fun onClickUndo(hasMoreBack: Boolean) {
                // Undo stays fully opaque while more steps remain and dims to 0.3 when none are
                // left; redo below follows the same rule.
                if (hasMoreBack) mBindingView.brushLayoutUndo.alpha =
                    1.0f else mBindingView.brushLayoutUndo.alpha = 0.3f
            }

            override fun onClickRedo(hasMoreAfter: Boolean) {
                if (hasMoreAfter) mBindingView.brushLayoutRedo.alpha =
                    1.0f else mBindingView.brushLayoutRedo.alpha = 0.3f
            }

            // Ends the loading that the item click started and fades out the icon preview shown
            // during loading.
            override fun onLoadIcon(loadCompleted: Boolean) {
                if (loadCompleted) {
                    hideLoading()

                    LibraryUtils.fadeOutView(
                        mBindingView.brushImgPreviewIcon
                    )
                }
            }

            // Hides the function bar while a touch is down and shows it again on release, so it
            // does not cover the stroke.
            override fun onTouchDown() {
                mBindingView.brushLayoutFunction.visibility = View.GONE
            }

            override fun onTouchUp() {
                mBindingView.brushLayoutFunction.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both buttons are reset first. When view is not null, the highlight follows stateView rather
     * than the view passed in, so view only decides whether any button is highlighted.
     */
    private fun stateOfDirection(view: TextView?) {

        mBindingView.brushBtnDraw.background = null
        mBindingView.brushBtnDraw.setTypeface(null, Typeface.NORMAL)

        mBindingView.brushBtnErase.background = null
        mBindingView.brushBtnErase.setTypeface(null, Typeface.NORMAL)

        view?.let {
            if (mBindingView.brushDrawView.stateView == BrushConstants.ERASER) {
                mBindingView.brushBtnErase.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.brush_d_bg_selected
                )
                mBindingView.brushBtnErase.setTypeface(null, Typeface.BOLD)
            } else {
                mBindingView.brushBtnDraw.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.brush_d_bg_selected
                )
                mBindingView.brushBtnDraw.setTypeface(null, Typeface.BOLD)
            }
        }
    }

    /**
     * Requests a new .png file from FileUtils and continues only if one is returned; the bitmap is
     * passed to onSaveSuccess rather than written here. A null mBmOrigin reports an error, and the
     * let block below is then skipped.
     */
    fun saveView(
        onSaveSuccess: (bitmapResult: Bitmap) -> Unit
    ) {
        if (mBmOrigin == null) {
            operationBrushViewError()
        }

        FileUtils.getNewFile(
            context,
            FileUtils.FOLDER_SAVE_FILE,
            ".png"
        ) { file ->
            try {
                if (file != null) {
                    showLoading()

                    mBmOrigin?.let { mBmOrigin ->
                        val resultBitmap =
                            mBmOrigin.copy(mBmOrigin.config!!, true)
                        val previewCanvas = Canvas(resultBitmap)


                        // The draw view's bitmap is drawn unscaled at the top-left corner of the
                        // copy; when it returns null, the plain copy is passed on.
                        val bitmapView = mBindingView.brushDrawView.saveView(mBmOrigin)

                        if (bitmapView != null) {
                            previewCanvas.drawBitmap(bitmapView, 0f, 0f, null)
                        }

                        if (resultBitmap != null) {
                            onSaveSuccess.invoke(resultBitmap)
                        } else {
                            operationBrushViewError()
                        }
                    }

                } else {
                    operationBrushViewError()
                }
            } catch (ex: Exception) {
                operationBrushViewError()
            }
        }
    }

    /**
     * All failures end here: a toast, the loading overlay hidden, and a close request sent to the
     * layout listener.
     */
    private fun operationBrushViewError() {
        LibraryUtils.showToast(context, R.string.str_hair_error_detect)
        hideLoading()

        mBrushViewLayoutListener?.clickClose()
    }

    //_________________________________loading______________________________________________

    fun showLoading() {
        // Covers the view with the loading layout; it is cleared by hideLoading, onLoadIcon or the
        // error path.
        mBindingView.libBrushLayoutLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        mBindingView.libBrushLayoutLoading.visibility = View.GONE
    }
}
