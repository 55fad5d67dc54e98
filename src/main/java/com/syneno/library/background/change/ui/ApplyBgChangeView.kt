/*
 * Shows a cut-out body over a chosen background, lets the user pick an aspect ratio for the
 * canvas, and exports the composed picture. showView loads the background list, fills the adapter
 * and picks a starting item. setDataBgChangeView then waits for the layout size, hands the
 * original bitmap to HuaweiCutBody, and in its callback sizes the drawing views, applies 1:1 and
 * the starting background. The ratio buttons go through changeRatio, which stores mCurrentRatio
 * for saveView to size the export. Every failure path ends in operationBgChangeViewError, which
 * shows a toast, hides the loader and asks the listener to close.
 */
package com.syneno.library.background.change.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.BgChangeApplyViewBinding
import com.syneno.library.background.change.adapter.BgChangeAdapter
import com.syneno.library.background.change.callback.UiBgChangeViewListener
import com.syneno.library.background.change.obj.DataBgChange
import com.syneno.library.background.change.utils.BgChangeUtils
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.core.cutwithhuawei.HuaweiCutBody
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils

import java.io.IOException

class ApplyBgChangeView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent; init attaches its root to this layout, so every child view is
     * reached through this binding.
     */
    private val mBindingView = BgChangeApplyViewBinding.inflate(LayoutInflater.from(context))

    /**
     * Receives close, apply and cutout events; while it is null those clicks do nothing.
     */
    var mUiBgChangeViewListener: UiBgChangeViewListener? = null

    // Adapter
    private var mBgChangeAdapter: BgChangeAdapter? = null
    /**
     * Replaced on every showView call by the list that BgChangeUtils returns.
     */
    private var mListItemBgChange = arrayListOf<DataBgChange>()
    private var mHuaweiCutBody: HuaweiCutBody? = null

    private var mWidthSave = 1080f
    /**
     * Fixed height of the exported bitmap; saveView derives the width from mCurrentRatio.
     */
    private var mHeightSave = 1920f

    // Get Width Height cua View de tinh toan viec crop anh
    internal var mWidthBgChange = 0f
    /**
     * Both stay 0 until the cut callback in setDataBgChangeView stores the measured layout size;
     * changeRatio scales every ratio from them.
     */
    internal var mHeightBgChange = 0f

    /**
     * Width divided by height of the current drawing area; it starts at 1 and is rewritten on
     * every changeRatio call.
     */
    private var mCurrentRatio = 1f

    private fun listenerClick() {
        ClickAnim.setClickScale(mBindingView.libBgChangeLayoutClose) {
            mUiBgChangeViewListener?.clickClose()
        }
        ClickAnim.setClickScale(mBindingView.libBgChangeLayoutApply) {
            // Set by any background selection, including the starting one, so after a normal load
            // this branch saves a bitmap.
            if (hasChangeBitmap) {
                saveView {
                    mUiBgChangeViewListener?.clickApply(true, it)
                }
            } else {
                mUiBgChangeViewListener?.clickApply(false, null)
            }
        }
        ClickAnim.setClickScale(mBindingView.libBgChangeRatioFree) {
            selectRatio(mBindingView.libBgChangeRatioImgFree, mBindingView.libBgChangeRatioTvFree)
            changeRatio(mBindingView.libBgChangeRatioImgFree)
        }
        ClickAnim.setClickScale(mBindingView.libBgChangeRatio11) {
            selectRatio(mBindingView.libBgChangeRatioImg11, mBindingView.libBgChangeRatioTv11)
            changeRatio(mBindingView.libBgChangeRatioImg11)
        }
        ClickAnim.setClickScale(mBindingView.libBgChangeRatio34) {
            selectRatio(mBindingView.libBgChangeRatioImg34, mBindingView.libBgChangeRatioTv34)
            changeRatio(mBindingView.libBgChangeRatioImg34)
        }
        ClickAnim.setClickScale(mBindingView.libBgChangeRatio916) {
            selectRatio(mBindingView.libBgChangeRatioImg916, mBindingView.libBgChangeRatioTv916)
            changeRatio(mBindingView.libBgChangeRatioImg916)
        }
        // Sends the view's current original and cut body bitmaps; setBitmapBody is the public way
        // to put a new body back into the view.
        ClickAnim.setClickScale(mBindingView.libBgChangeFocusEdit) {
            mUiBgChangeViewListener?.clickCutout(
                mBindingView.libBgChangeView.mBitmapOrigin,
                mBindingView.libBgChangeView.mBitmapBodyCut
            )
        }
    }

    /**
     * Runs in declaration order, before the two fields below get their initial values; that is
     * harmless because listenerClick only registers handlers that read them on a later click.
     */
    init {
        addView(mBindingView.root)
        listenerClick()
    }

    // kiem tra xem da thay doi background chua
    private var hasChangeBitmap = false
    private var mDataBgChangeSelect: DataBgChange? = null

    fun showView(bitmapOrigin: Bitmap, pathBgChange: String?) {
        try {
            showLoading()
            mListItemBgChange.clear()
            mListItemBgChange = BgChangeUtils.getDataBackground(context)
            if (mListItemBgChange.isNotEmpty()) {
                mBgChangeAdapter = BgChangeAdapter {
                    selectBgChange(it)
                }
                mBindingView.libBgChangeRvItem.adapter = mBgChangeAdapter
                mBgChangeAdapter?.setData(mListItemBgChange)

                // Defaults to the first item; the loop replaces it only on an exact pathBackground
                // match, so an unknown path also falls back to index 0.
                var firstDataBgChange = mListItemBgChange[0]
                if (!pathBgChange.isNullOrEmpty()) {
                    for (i in mListItemBgChange.indices) {
                        if (mListItemBgChange[i].pathBackground == pathBgChange) {
                            firstDataBgChange = mListItemBgChange[i]
                            break
                        }
                    }
                }

                setDataBgChangeView(bitmapOrigin, firstDataBgChange)
            } else {
                operationBgChangeViewError()
            }
        } catch (e: IOException) {
            operationBgChangeViewError()
        }
    }

    internal fun selectBgChange(data: DataBgChange) {
        // The flag is set before the load finishes. A failed load does nothing, so the previous
        // background stays visible, and so does a later choice when an earlier load ends last.
        hasChangeBitmap = true
        mDataBgChangeSelect = data

        GlideUtils.loadBitmapFromPath(context, data.pathBackground, {
            // The identity check drops results from earlier selections that finish after a newer
            // one, so only the latest choice is drawn.
            if (data === mDataBgChangeSelect) mBindingView.libBgChangeView.setBitmapGround(it)
        }, {})

        // show khung chon ti le
        mBindingView.libBgChangeLayoutRatio.visibility = View.VISIBLE

    }

    private fun setDataBgChangeView(bitmapOrigin: Bitmap, dataBgChangeStart: DataBgChange) {
        // lay width height de set kich thuoc
        LibraryUtils.getWidthHeightView(mBindingView.libBgChangeLayoutMain) { width, height ->
            // crop body
            if (mHuaweiCutBody == null) {
                mHuaweiCutBody = HuaweiCutBody()
            }
            // The callback's result is the cut body, passed together with the untouched original
            // to the drawing view.
            mHuaweiCutBody?.cutBodyFromBitmap(bitmapOrigin) {

                // set gia tri cho view
                mBindingView.libBgChangeView.resetView()
                mBindingView.libBgChangeView.setBitmapBodyAndBitmapOrigin(bitmapOrigin, it)

                // set chieu dai chieu rong
                mWidthBgChange = width.toFloat()
                mHeightBgChange = height.toFloat()

                // set kich thuoc view
                LibraryUtils.resizeViewByPixel(mBindingView.libBgChangeMainDraw, width, height)
                LibraryUtils.resizeViewByPixel(mBindingView.libBgChangeView, width, height)

                // an View Layout chon ti le
                mBindingView.libBgChangeLayoutRatio.visibility = View.GONE

                // chon ti le 1:1 mac dinh
                selectRatio(mBindingView.libBgChangeRatioImg11, mBindingView.libBgChangeRatioTv11)
                // Makes 1:1 the starting ratio, so mCurrentRatio is 1 until the user picks
                // another.
                changeRatio(mBindingView.libBgChangeRatioImg11)

                // select background bat dau
                selectBgChange(dataBgChangeStart)

                hideLoading()
            }
        }
    }

    //
    // Select, change ratio
    //

    internal fun selectRatio(imgSelect: ImageView, tvSelect: TextView) {
        // Every option is reset to black first and then only the given pair is highlighted;
        // callers pass the matching image and text of one option.
        mBindingView.libBgChangeRatioImgFree.setColorFilter(context.getColor(R.color.black))
        mBindingView.libBgChangeRatioTvFree.setTextColor(context.getColor(R.color.black))

        mBindingView.libBgChangeRatioImg11.setColorFilter(context.getColor(R.color.black))
        mBindingView.libBgChangeRatioTv11.setTextColor(context.getColor(R.color.black))

        mBindingView.libBgChangeRatioImg34.setColorFilter(context.getColor(R.color.black))
        mBindingView.libBgChangeRatioTv34.setTextColor(context.getColor(R.color.black))

        mBindingView.libBgChangeRatioImg916.setColorFilter(context.getColor(R.color.black))
        mBindingView.libBgChangeRatioTv916.setTextColor(context.getColor(R.color.black))

        imgSelect.setColorFilter(context.getColor(R.color.color_icon_1))
        tvSelect.setTextColor(context.getColor(R.color.color_icon_1))
    }

    internal fun changeRatio(imgSelect: ImageView?) {
        var widthBgChange = 0f
        var heightBgChange = 0f
        // Matches the clicked image against the four ratio icons; null or any other view leaves
        // both sizes at 0.
        when (imgSelect) {
            mBindingView.libBgChangeRatioImgFree -> {
                widthBgChange = mWidthBgChange
                heightBgChange = mHeightBgChange
            }

            mBindingView.libBgChangeRatioImg11 -> {
                widthBgChange = mWidthBgChange
                heightBgChange = widthBgChange
            }

            mBindingView.libBgChangeRatioImg34 -> {
                heightBgChange = mHeightBgChange
                // Example with a measured size of 1080 by 1600: height 1600 gives width 1200,
                // which the check below reduces to 1080 by 1440, a ratio of 0.75.
                widthBgChange = heightBgChange * 3 / 4
            }

            mBindingView.libBgChangeRatioImg916 -> {
                heightBgChange = mHeightBgChange
                widthBgChange = heightBgChange * 9 / 16
            }
        }
        // nếu width cũ > width máy thì cho lại = máy
        if (widthBgChange > mWidthBgChange) {
            heightBgChange = heightBgChange * (mWidthBgChange / widthBgChange)
            widthBgChange = mWidthBgChange
        }

        mCurrentRatio = widthBgChange / heightBgChange

        LibraryUtils.resizeViewByPixel(mBindingView.libBgChangeMainDraw, widthBgChange.toInt(), heightBgChange.toInt())
        LibraryUtils.resizeViewByPixel(mBindingView.libBgChangeView, widthBgChange.toInt(), heightBgChange.toInt())
        // The resize above sets the layout params; this passes the same size to the drawing view,
        // and requestLayout makes the new size take effect.
        mBindingView.libBgChangeView.changeWidthHeight(widthBgChange, heightBgChange)
        mBindingView.libBgChangeView.requestLayout()
    }

    fun setBitmapBody(bmBody: Bitmap?) {
        mBindingView.libBgChangeView.setBitmapBodyCut(bmBody)
    }

    fun saveView(onSaveSuccess: (Bitmap) -> Unit) {
        // Height is always 1920; for example, 1:1 gives 1920 by 1920 and 9:16 gives 1080 by 1920.
        val widthBgChange = mHeightSave * mCurrentRatio
        val heightBgChange = mHeightSave
        val saveBgChange = mBindingView.libBgChangeView.saveBgChange(widthBgChange, heightBgChange)
        // A null result takes the error path, which also closes the view through the listener.
        if (saveBgChange != null) {
            onSaveSuccess.invoke(saveBgChange)
        } else {
            operationBgChangeViewError()
        }
    }

    /**
     * Shared failure handler for empty data, IOException and a failed save; it ends by asking the
     * listener to close.
     */
    private fun operationBgChangeViewError() {
        LibraryUtils.showToast(context, R.string.str_hair_error_detect)
        hideLoading()
        mUiBgChangeViewListener?.clickClose()
    }

    /**
     * Shown when showView starts and hidden at the end of the cut callback or by the error
     * handler.
     */
    fun showLoading() {
        mBindingView.libBgChangeLayoutLoading.visibility = View.VISIBLE
    }


    fun hideLoading() {
        mBindingView.libBgChangeLayoutLoading.visibility = View.GONE
    }
}
