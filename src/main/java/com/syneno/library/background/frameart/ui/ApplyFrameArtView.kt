/*
 * Shows a framing editor for one picture. It loads sets of frame layers and sizes a preview to a
 * chosen aspect ratio, then hands the composed result to a listener. showView reads the frame
 * data, fills the adapter and picks a starting frame. setDataFrameArtView then waits for the main
 * layout's size and for a body cut of the source bitmap before it sizes the preview, applies 3:4
 * and selects that frame. Later frame and ratio choices update hasChangeBitmap, mCurrentRatio and
 * libFrameArtView, which Apply uses to render through saveView or to report that nothing changed.
 */
package com.syneno.library.background.frameart.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.FrameArtApplyViewBinding
import com.syneno.library.background.frameart.adapter.FrameArtAdapter
import com.syneno.library.background.frameart.callback.UiFrameArtViewListener
import com.syneno.library.background.frameart.obj.DataFrameArt
import com.syneno.library.background.frameart.utils.FrameUtils
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.core.cutwithhuawei.HuaweiCutBody
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils
import java.io.IOException

/**
 * attrs has no default, so only the two- and three-argument constructors exist, as needed for
 * inflation from XML.
 */
class ApplyFrameArtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init before the click listeners that read it are registered.
     */
    private var mBindingView: FrameArtApplyViewBinding

    private val mListItemFrameArt = arrayListOf<DataFrameArt>()
    private var mFrameArtAdapter: FrameArtAdapter? = null

    /**
     * Set true only in selectFrameArt, which setDataFrameArtView calls once loading ends, so Apply
     * reports no change only before that point.
     */
    private var hasChangeBitmap = false
    /**
     * The latest chosen frame; the layer loads compare their own frame to it by identity so that
     * late results of earlier choices are dropped.
     */
    private var mDataFrameArtSelect: DataFrameArt? = null

    /**
     * Pixel size of libFrameArtLayoutMain, measured in setDataFrameArtView; every ratio box is
     * fitted inside it, and it stays 0 until then.
     */
    private var mWidthFrameArt = 0f
    private var mHeightFrameArt = 0f

    /**
     * Export size; saveView uses only the height and derives the width from mCurrentRatio.
     */
    private var mWidthSave = 0f
    private var mHeightSave = 0f
    /**
     * Width divided by height of the current preview box, written by changeRatio.
     */
    private var mCurrentRatio = 0f

    var mUiFrameArtViewListener: UiFrameArtViewListener? = null

    private var mHuaweiCutBody: HuaweiCutBody? = null

    init {
        // Inflated without a parent, so the root is attached by addView below.
        mBindingView = FrameArtApplyViewBinding.inflate(LayoutInflater.from(context))
        mWidthSave = 1080f
        mHeightSave = 1920f
        mCurrentRatio = 1.0f

        addView(mBindingView.root)
        // The listener field is read at click time, so it can be assigned after construction.
        listenerClick()
    }

    private fun listenerClick() {
        ClickAnim.setClickScale(mBindingView.libFrameArtLayoutClose) {
            mUiFrameArtViewListener?.clickClose()
        }

        ClickAnim.setClickScale(mBindingView.libFrameArtLayoutApply) {
            if (hasChangeBitmap) {
                // saveView calls this lambda synchronously. On a null render, saveView shows the
                // error and closes instead of calling it.
                saveView { bitmap ->
                    if (bitmap != null) {
                        mUiFrameArtViewListener?.clickApply(true, bitmap)
                    }
                }
            } else {
                mUiFrameArtViewListener?.clickApply(false, null)
            }
        }

        // selectRatio only recolours the buttons. changeRatio resizes, using the button's image as
        // the key for the ratio.
        ClickAnim.setClickScale(mBindingView.libFrameArtRatioFree) {
            selectRatio(mBindingView.libFrameArtRatioImgFree, mBindingView.libFrameArtRatioTvFree)
            changeRatio(mBindingView.libFrameArtRatioImgFree)
        }

        ClickAnim.setClickScale(mBindingView.libFrameArtRatio11) {
            selectRatio(mBindingView.libFrameArtRatioImg11, mBindingView.libFrameArtRatioTv11)
            changeRatio(mBindingView.libFrameArtRatioImg11)
        }

        ClickAnim.setClickScale(mBindingView.libFrameArtRatio34) {
            selectRatio(mBindingView.libFrameArtRatioImg34, mBindingView.libFrameArtRatioTv34)
            changeRatio(mBindingView.libFrameArtRatioImg34)
        }

        ClickAnim.setClickScale(mBindingView.libFrameArtRatio916) {
            selectRatio(mBindingView.libFrameArtRatioImg916, mBindingView.libFrameArtRatioTv916)
            changeRatio(mBindingView.libFrameArtRatioImg916)
        }

        // Passes the preview's current source and body cut. setBitmapBody is the way to replace
        // that cut in the preview.
        ClickAnim.setClickScale(mBindingView.libFrameArtFocusEdit) {
            mUiFrameArtViewListener?.clickCutout(
                mBindingView.libFrameArtView.mBitmapOrigin,
                mBindingView.libFrameArtView.mBitmapBodyCut
            )
        }
    }

    /**
     * Categories are shuffled as whole lists and flattened, so items keep their order within a
     * category. For example, [A1,A2],[B1] shuffled to [B1],[A1,A2] gives B1,A1,A2. The starting
     * frame is the first whose pathIcon equals pathFrameArt, or else the first item.
     */
    fun showView(bitmapOrigin: Bitmap, pathFrameArt: String?) {
        try {
            // Hidden again at the end of setDataFrameArtView's callback or by
            // operationFrameArtViewError.
            showLoading()

            val listItem = FrameUtils.getDataFrameArt(context)
            mListItemFrameArt.clear()
            if (listItem.isNotEmpty()) {
                listItem.shuffle()
                for (listItemByCat in listItem) {
                    for (dataFrameArt in listItemByCat) {
                        mListItemFrameArt.add(dataFrameArt)
                    }
                }

                // A new adapter is made on each call, and its item clicks go to selectFrameArt.
                mFrameArtAdapter = FrameArtAdapter { data ->
                    selectFrameArt(data)
                }
                mBindingView.libFrameArtRvItem.adapter = mFrameArtAdapter
                mFrameArtAdapter?.setData(mListItemFrameArt)

                var dataFrameArtStart = mListItemFrameArt[0]
                if (!pathFrameArt.isNullOrEmpty()) {
                    // The first match wins; with no match the start stays at index 0.
                    for (i in 0 until mListItemFrameArt.size) {
                        if (mListItemFrameArt[i].pathIcon == pathFrameArt) {
                            dataFrameArtStart = mListItemFrameArt[i]
                            break
                        }
                    }
                }

                setDataFrameArtView(bitmapOrigin, dataFrameArtStart)
            } else {
                operationFrameArtViewError()
            }
        } catch (e: IOException) {
            operationFrameArtViewError()
        }
    }

    /**
     * Starts up to four independent loads. Each callback passes only its own layer to
     * setBitmapGround, and the results may arrive in any order; those of a frame chosen before
     * the last one are dropped. Load failures are ignored. The overlay is only loaded when its
     * path is not empty.
     */
    private fun selectFrameArt(data: DataFrameArt) {
        hasChangeBitmap = true
        mDataFrameArtSelect = data
        GlideUtils.loadBitmapFromPath(
            context,
            data.pathBackground,
            { bmBackground ->
                if (data === mDataFrameArtSelect) mBindingView.libFrameArtView.setBitmapGround(bmBackground, null, null, null)
            },
            {}
        )

        GlideUtils.loadBitmapFromPath(
            context,
            data.pathForeground,
            { bmForeground ->
                if (data === mDataFrameArtSelect) mBindingView.libFrameArtView.setBitmapGround(null, bmForeground, null, null)
            },
            {}
        )

        GlideUtils.loadBitmapFromPath(
            context,
            data.pathMask,
            { bmMask ->
                if (data === mDataFrameArtSelect) mBindingView.libFrameArtView.setBitmapGround(null, null, bmMask, null)
            },
            {}
        )

        if (data.pathOverlayMode.isNotEmpty()) {
            GlideUtils.loadBitmapFromPath(
                context,
                data.pathOverlayMode,
                { bmOverlayMode ->
                    if (data === mDataFrameArtSelect) mBindingView.libFrameArtView.setBitmapGround(null, null, null, bmOverlayMode)
                },
                {}
            )
        } else {
            // A frame without a screen layer drops the one of the frame chosen before.
            mBindingView.libFrameArtView.clearBitmapOverlayMode()
        }

        mBindingView.libFrameArtLayoutRatio.visibility = VISIBLE
    }

    /**
     * The steps run in order. First the layout size is taken, then the body cut; only after that
     * is the preview reset, filled and sized. changeRatio needs mWidthFrameArt and mHeightFrameArt
     * to be set first. selectFrameArt runs last, so the layers land on the reset view.
     */
    private fun setDataFrameArtView(bitmapOrigin: Bitmap, dataFrameArtStart: DataFrameArt) {
        LibraryUtils.getWidthHeightView(mBindingView.libFrameArtLayoutMain) { width, height ->
            if (mHuaweiCutBody == null) {
                mHuaweiCutBody = HuaweiCutBody()
            }
            mHuaweiCutBody?.cutBodyFromBitmap(bitmapOrigin) { bitmapCut ->
                mBindingView.libFrameArtView.resetView()
                mBindingView.libFrameArtView.setBitmapBodyAndBitmapOrigin(bitmapOrigin, bitmapCut)
                mWidthFrameArt = width.toFloat()
                mHeightFrameArt = height.toFloat()

                LibraryUtils.resizeViewByPixel(mBindingView.libFrameArtMainDraw, width, height)
                LibraryUtils.resizeViewByPixel(mBindingView.libFrameArtView, width, height)

                // selectFrameArt, called below in the same callback, sets this bar VISIBLE again.
                mBindingView.libFrameArtLayoutRatio.visibility = GONE
                selectRatio(
                    mBindingView.libFrameArtRatioImg34,
                    mBindingView.libFrameArtRatioTv34
                )
                // Every new picture starts at 3:4, whatever ratio was chosen before.
                changeRatio(mBindingView.libFrameArtRatioImg34)
                selectFrameArt(dataFrameArtStart)
                hideLoading()
            }
        }
    }

    /**
     * All four buttons are reset to black first, so only the chosen one keeps the highlight
     * colour.
     */
    private fun selectRatio(imgSelect: ImageView, tvSelect: TextView) {
        mBindingView.libFrameArtRatioImgFree
            .setColorFilter(context.getColor(R.color.black))
        mBindingView.libFrameArtRatioTvFree
            .setTextColor(context.getColor(R.color.black))

        mBindingView.libFrameArtRatioImg11
            .setColorFilter(context.getColor(R.color.black))
        mBindingView.libFrameArtRatioTv11
            .setTextColor(context.getColor(R.color.black))

        mBindingView.libFrameArtRatioImg34
            .setColorFilter(context.getColor(R.color.black))
        mBindingView.libFrameArtRatioTv34
            .setTextColor(context.getColor(R.color.black))

        mBindingView.libFrameArtRatioImg916
            .setColorFilter(context.getColor(R.color.black))
        mBindingView.libFrameArtRatioTv916
            .setTextColor(context.getColor(R.color.black))

        imgSelect.setColorFilter(context.getColor(R.color.color_icon_1))
        tvSelect.setTextColor(context.getColor(R.color.color_icon_1))
    }

    /**
     * Fits the chosen ratio inside the measured area. With an area of 1080x1600, 3:4 first gives
     * 1200x1600. The width overflows, so the scale is 0.9 and the box becomes 1080x1440. 9:16
     * gives 900x1600, 1:1 gives 1080x1080 and Free gives 1080x1600.
     */
    private fun changeRatio(imgSelect: ImageView) {
        var width = 0f
        var height = 0f

        // Matches by view equality; an image that is not one of the four leaves width and height
        // at 0.
        when (imgSelect) {
            mBindingView.libFrameArtRatioImgFree -> {
                width = mWidthFrameArt
                height = mHeightFrameArt
            }

            mBindingView.libFrameArtRatioImg11 -> {
                width = mWidthFrameArt
                height = mWidthFrameArt
            }

            mBindingView.libFrameArtRatioImg34 -> {
                height = mHeightFrameArt
                width = (3 * height) / 4
            }

            mBindingView.libFrameArtRatioImg916 -> {
                height = mHeightFrameArt
                width = (9 * height) / 16
            }
        }

        // Only the width is checked. Each case takes its height from the measured height or width,
        // so the height does not exceed the area here.
        if (width > mWidthFrameArt) {
            val scale = mWidthFrameArt / width
            width = mWidthFrameArt
            height = height * scale
        }

        // saveView reads this value to set the export width.
        mCurrentRatio = width / height
        LibraryUtils.resizeViewByPixel(mBindingView.libFrameArtMainDraw, width.toInt(), height.toInt())
        LibraryUtils.resizeViewByPixel(mBindingView.libFrameArtView, width.toInt(), height.toInt())
        // The view gets both its layout size in pixels and its drawing size in floats, and
        // requestLayout applies the new size.
        mBindingView.libFrameArtView.changeWidthHeight(width, height)
        mBindingView.libFrameArtView.requestLayout()
    }

    fun setBitmapBody(bmBody: Bitmap?) {
        mBindingView.libFrameArtView.setBitmapBodyCut(bmBody)
    }

    /**
     * The export height is always 1920, and the width follows the preview's ratio. A 1080x1440 box
     * (ratio 0.75) is saved at 1440x1920.
     */
    fun saveView(onSaveSuccess: (bitmap: Bitmap) -> Unit) {
        val heightSave = mHeightSave
        val widthSave = mCurrentRatio * heightSave

        val frameArtBitmap = mBindingView.libFrameArtView.saveFrameArt(widthSave, heightSave)
        if (frameArtBitmap != null) {
            onSaveSuccess(frameArtBitmap)
        } else {
            // A null render takes the same error path as a failed load.
            operationFrameArtViewError()
        }
    }

    /**
     * Shows the toast, removes the loading layer and asks the listener to close, in that order.
     */
    private fun operationFrameArtViewError() {
        LibraryUtils.showToast(context, R.string.str_hair_error_detect)
        hideLoading()
        mUiFrameArtViewListener?.clickClose()
    }

    /**
     * Public, so the host can also show the loading layer.
     */
    fun showLoading() {
        mBindingView.libFrameArtLayoutLoading.visibility = VISIBLE
    }

    fun hideLoading() {
        mBindingView.libFrameArtLayoutLoading.visibility = GONE
    }
}
