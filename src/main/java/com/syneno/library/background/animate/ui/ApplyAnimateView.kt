/*
 * A FrameLayout that shows an animation editor: it loads a shuffled list of animation items, cuts
 * the body out of a photo and lets the user pick an animation and a frame ratio before saving.
 * showView loads the data and hands the first item to setDataAnimateView. That method waits for
 * the container size, cuts the body, sizes the views and stores the fitted size in mWidthAnimate
 * and mHeightAnimate. changeRatio derives each frame size from that stored size and records
 * mCurrentRatio, which saveView uses against a fixed save height. Clicks are wired once in init,
 * and results go out through mUiAnimateViewListener.
 */
package com.syneno.library.background.animate.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.AnimateApplyViewBinding
import com.syneno.library.background.animate.adapter.AnimateAdapter
import com.syneno.library.background.animate.callback.UiAnimateViewListener
import com.syneno.library.background.animate.obj.DataAnimate
import com.syneno.library.background.animate.utils.AnimateUtils
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.core.cutwithhuawei.HuaweiCutBody
import com.syneno.library.utils.LibraryUtils

import java.io.IOException
import java.util.ArrayList
import java.util.Collections

class ApplyAnimateView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    lateinit var mBindingView: AnimateApplyViewBinding
    private var mAnimateAdapter: AnimateAdapter? = null
    private var mListItemAnimate: ArrayList<DataAnimate> = arrayListOf()

    var mUiAnimateViewListener: UiAnimateViewListener? = null

    // Base size for every ratio, taken from the resize callback in setDataAnimateView; it stays 0
    // until that callback has run.
    internal var mWidthAnimate: Float = 0f
    internal var mHeightAnimate: Float = 0f
    private var mWidthSave: Float = 0f
    private var mHeightSave: Float = 0f
    // Width over height of the current frame. It is 1 until changeRatio first runs, and saveView
    // reads it.
    private var mCurrentRatio: Float = 0f
    private var mHuaweiCutBody: HuaweiCutBody? = null

    // The binding must be inflated and added before listenerClick, because every listener attaches
    // to a view of this binding.
    init {
        mBindingView = AnimateApplyViewBinding.inflate(LayoutInflater.from(context))
        mListItemAnimate = arrayListOf()
        mWidthSave = 1080f
        mHeightSave = 1920f
        mCurrentRatio = 1f

        addView(mBindingView.root)
        listenerClick()
    }

    private fun listenerClick() {
        ClickAnim.setClickScale(mBindingView.libAnimateLayoutClose) {
            mUiAnimateViewListener?.clickClose()
        }

        // Apply saves first and passes the saved path to the listener only through the success
        // callback.
        ClickAnim.setClickScale(mBindingView.libAnimateLayoutApply) {
            saveView {
                mUiAnimateViewListener?.clickApply(it)
            }
        }

        // Each ratio button recolours the bar, then resizes the frame. changeRatio picks its case
        // by the identity of the ImageView passed in.
        ClickAnim.setClickScale(mBindingView.libAnimateRatioFree) {
            val imgSelect = mBindingView.libAnimateRatioImgFree
            val tvSelect = mBindingView.libAnimateRatioTvFree
            selectRatio(imgSelect, tvSelect)
            changeRatio(imgSelect)
        }

        ClickAnim.setClickScale(mBindingView.libAnimateRatio11) {
            val imgSelect = mBindingView.libAnimateRatioImg11
            val tvSelect = mBindingView.libAnimateRatioTv11
            selectRatio(imgSelect, tvSelect)
            changeRatio(imgSelect)
        }

        ClickAnim.setClickScale(mBindingView.libAnimateRatio34) {
            val imgSelect = mBindingView.libAnimateRatioImg34
            val tvSelect = mBindingView.libAnimateRatioTv34
            selectRatio(imgSelect, tvSelect)
            changeRatio(imgSelect)
        }

        ClickAnim.setClickScale(mBindingView.libAnimateRatio916) {
            val imgSelect = mBindingView.libAnimateRatioImg916
            val tvSelect = mBindingView.libAnimateRatioTv916
            selectRatio(imgSelect, tvSelect)
            changeRatio(imgSelect)
        }

        // Hands the animate view's current original and cut bitmaps to the listener.
        ClickAnim.setClickScale(mBindingView.libAnimateFocusEdit) {
            mUiAnimateViewListener?.clickCutout(
                mBindingView.libAnimateView.mBitmapOrigin, mBindingView.libAnimateView.mBitmapBodyCut
            )
        }
    }

    // Shows loading before reading the data. An IOException or empty data shows a toast, hides
    // loading and closes the screen through the listener.
    fun showView(bitmapOrigin: Bitmap, pathAnimate: String?) {
        try {
            showLoading()
            mListItemAnimate.clear()
            val data = AnimateUtils.getDataAnimate(context)
            if (data.isNotEmpty()) {
                // The data is a list of groups, so this shuffles the order of the groups, not the
                // items within a group. The flattened list then starts with the first item of a
                // random group.
                Collections.shuffle(data)
                data.forEach {
                    it.forEach { dataAnimate -> mListItemAnimate.add(dataAnimate) }
                }
                // A new adapter replaces the old one on each call, and tapping an item applies
                // that animation.
                mAnimateAdapter = AnimateAdapter {
                    selectAnimate(it)
                }
                mBindingView.libAnimateRvItem.adapter = mAnimateAdapter
                mAnimateAdapter?.setData(mListItemAnimate)
                setDataAnimateView(bitmapOrigin, mListItemAnimate[0])
            } else {
                operationAnimateViewError()
            }
        } catch (e: IOException) {
            operationAnimateViewError()
        }
    }

    // Applies the animation folder to the animate view and reveals the ratio bar.
    private fun selectAnimate(data: DataAnimate) {
        mBindingView.libAnimateView.setFolderAnimate(data)
        mBindingView.libAnimateLayoutRatio.visibility = VISIBLE
    }

    // Runs three nested callbacks: container size, then body cut, then fitted size. Loading is
    // hidden only in the innermost one. The HuaweiCutBody is created on first use and reused for
    // later photos.
    private fun setDataAnimateView(bitmapOrigin: Bitmap, dataAnimate: DataAnimate) {
        LibraryUtils.getWidthHeightView(mBindingView.libAnimateLayoutMain) { widthContainer, heightContainer ->
            if (mHuaweiCutBody == null) {
                mHuaweiCutBody = HuaweiCutBody()
            }
            mHuaweiCutBody?.cutBodyFromBitmap(bitmapOrigin) { bitmapBody ->
                LibraryUtils.resizeBitmapByMaxSize(
                    bitmapOrigin,
                    widthContainer,
                    heightContainer
                ) { _, width, height ->
                    mWidthAnimate = width
                    mHeightAnimate = height
                    // The draw container and the animate view both take the fitted size before the
                    // animate view is reset and given the new bitmaps.
                    LibraryUtils.resizeViewByPixel(mBindingView.libAnimateMainDraw, width.toInt(), height.toInt())
                    LibraryUtils.resizeViewByPixel(mBindingView.libAnimateView, width.toInt(), height.toInt())
                    mBindingView.libAnimateView.resetView()
                    mBindingView.libAnimateView.setBitmapBodyAndBitmapOrigin(bitmapOrigin, bitmapBody)

                    // The bar is hidden here, but selectAnimate below sets it visible again. Free
                    // is also reselected for every new photo.
                    mBindingView.libAnimateLayoutRatio.visibility = GONE
                    selectRatio(mBindingView.libAnimateRatioImgFree, mBindingView.libAnimateRatioTvFree)
                    changeRatio(mBindingView.libAnimateRatioImgFree)
                    selectAnimate(dataAnimate)
                    hideLoading()
                }

            }
        }
    }

    // All four buttons are reset to black before the chosen one is highlighted. The chosen pair is
    // one of the four, so reversing the order would undo the highlight.
    internal fun selectRatio(imgSelect: ImageView, tvSelect: TextView) {
        mBindingView.libAnimateRatioImgFree.setColorFilter(context.getColor(R.color.black))
        mBindingView.libAnimateRatioTvFree.setTextColor(context.getColor(R.color.black))

        mBindingView.libAnimateRatioImg11.setColorFilter(context.getColor(R.color.black))
        mBindingView.libAnimateRatioTv11.setTextColor(context.getColor(R.color.black))

        mBindingView.libAnimateRatioImg34.setColorFilter(context.getColor(R.color.black))
        mBindingView.libAnimateRatioTv34.setTextColor(context.getColor(R.color.black))

        mBindingView.libAnimateRatioImg916.setColorFilter(context.getColor(R.color.black))
        mBindingView.libAnimateRatioTv916.setTextColor(context.getColor(R.color.black))

        imgSelect.setColorFilter(context.getColor(R.color.color_icon_1))
        tvSelect.setTextColor(context.getColor(R.color.color_icon_1))
    }

    // Example with a fitted size of 1000 by 800: 1:1 gives 1000 by 1000, which the height clamp
    // scales to 800 by 800. 3:4 gives 600 by 800, and 9:16 gives 450 by 800.
    fun changeRatio(imgSelect: ImageView) {
        var widthAfter: Float
        var heightAfter: Float

        when (imgSelect) {
            mBindingView.libAnimateRatioImgFree -> {
                widthAfter = mWidthAnimate
                heightAfter = mHeightAnimate
            }

            mBindingView.libAnimateRatioImg11 -> {
                widthAfter = mWidthAnimate
                heightAfter = mWidthAnimate
            }

            // For a portrait fit of 600 by 1000, 3:4 gives 750 by 1000, and the width clamp scales
            // it to 600 by 800.
            mBindingView.libAnimateRatioImg34 -> {
                widthAfter = 3 * mHeightAnimate / 4
                heightAfter = mHeightAnimate
            }

            mBindingView.libAnimateRatioImg916 -> {
                widthAfter = 9 * mHeightAnimate / 16
                heightAfter = mHeightAnimate
            }

            else -> {
                // Any view other than the four ratio images yields a 0 by 0 frame.
                widthAfter = 0f
                heightAfter = 0f
            }
        }

        // Keep the frame within the available width, scaling the height by the same factor
        if (widthAfter > mWidthAnimate) {
            heightAfter *= mWidthAnimate / widthAfter
            widthAfter = mWidthAnimate
        }
        // Likewise keep it within the fitted height, which 1:1 exceeds for a landscape photo.
        if (heightAfter > mHeightAnimate) {
            widthAfter *= mHeightAnimate / heightAfter
            heightAfter = mHeightAnimate
        }

        // Stored for saveView, so the saved image keeps the frame's shape.
        mCurrentRatio = widthAfter / heightAfter
        LibraryUtils.resizeViewByPixel(mBindingView.libAnimateMainDraw, widthAfter.toInt(), heightAfter.toInt())
        LibraryUtils.resizeViewByPixel(mBindingView.libAnimateView, widthAfter.toInt(), heightAfter.toInt())
        // The animate view also learns the new size, separately from its layout params.
        mBindingView.libAnimateView.changeWidthHeight(widthAfter, heightAfter)
        mBindingView.libAnimateView.requestLayout()
    }

    // Replaces the cut body bitmap held by the animate view without reloading the photo or the
    // animation.
    fun setBitmapBody(bmBody: Bitmap?) {
        mBindingView.libAnimateView.setBitmapBodyCut(bmBody)
    }

    // With a ratio of 0.75, the output is 1440 by 1920. Only the error path hides loading here,
    // and the last callback does nothing.
    fun saveView(onSaveSuccess: (String) -> Unit) {
        showLoading()
        val heightSave = mHeightSave
        val widthSave = heightSave * mCurrentRatio

        mBindingView.libAnimateView.saveAnimate(widthSave, heightSave, {
            onSaveSuccess.invoke(it)
        }, {
            saveError()
        }, {})
    }


    private fun saveError() {
        LibraryUtils.showToast(context, R.string.str_hair_error_detect)
        hideLoading()
    }

    // Unlike saveError, this also closes the screen through the listener.
    private fun operationAnimateViewError() {
        LibraryUtils.showToast(context, R.string.str_hair_error_detect)
        hideLoading()
        mUiAnimateViewListener?.clickClose()
    }

    fun showLoading() {
        mBindingView.libAnimateLayoutLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        mBindingView.libAnimateLayoutLoading.visibility = View.GONE
    }
}
