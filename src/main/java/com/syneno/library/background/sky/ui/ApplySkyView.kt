/*
 * Replaces the sky in a photo inside a FrameLayout. showView lists sky images from the assets and
 * fills a SkyAdapter. setDataSkyView then waits for the main layout's size, has HuaweiCutSky split
 * the photo into an origin and a cut bitmap, applies the 1:1 ratio and loads the chosen sky. The
 * ratio buttons resize the drawing views through changeRatio, which stores mCurrentRatio for
 * saveView to render at a fixed height. Results go out through mUiSkyViewListener; a listing, cut
 * or save failure shows a toast, hides loading and asks the listener to close.
 */
package com.syneno.library.background.sky.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.SkyApplyViewBinding
import com.syneno.library.background.sky.adapter.SkyAdapter
import com.syneno.library.background.sky.callback.UiSkyViewListener
import com.syneno.library.background.sky.obj.DataSkyCategory
import com.syneno.library.background.sky.obj.DataSkyFolder
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.core.cutwithhuawei.HuaweiCutSky
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils
import java.io.IOException

/**
 * attrs is non-null, so the generated constructors all take an AttributeSet; the view cannot be
 * built from a Context alone.
 */
class ApplySkyView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without a parent; init attaches its root to this layout.
     */
    internal val mBindingView: SkyApplyViewBinding = SkyApplyViewBinding.inflate(LayoutInflater.from(context))
    /**
     * Prefix that turns asset-relative paths into full asset URIs; the list entries and any
     * incoming pathSky are compared in this full form.
     */
    private var ASSET_ROOT_PATH = "file:///android_asset/"
    private val ASSET_ROOT_FOLDER_SKY = "BgChange/Sky"

    private val mListCategorySky = ArrayList<DataSkyCategory>()
    private val mListItemSky = ArrayList<String>()
    private var mSkyAdapter: SkyAdapter? = null
    private var mHuaweiCutSky: HuaweiCutSky? = null
    private var mWidthSave = 1080f
    /**
     * Output height used by saveView; the width is derived from mCurrentRatio.
     */
    private var mHeightSave = 1920f
    /**
     * Width divided by height of the current drawing area, written by changeRatio and read by
     * saveView.
     */
    private var mCurrentRatio = 1f
    var mUiSkyViewListener: UiSkyViewListener? = null
    /**
     * Measured size of libSkyLayoutMain, set after a successful cut; every ratio in changeRatio is
     * computed from these two values.
     */
    internal var mWidthSky = 0f
    internal var mHeightSky = 0f
    /**
     * Set once a sky is requested or loaded; Apply renders a new bitmap only when this is true.
     */
    internal var hasChangeBitmap = false
    /**
     * Latest requested sky path; load callbacks compare against it so only the newest request is
     * drawn.
     */
    private var mPathSkySelect: String? = null

    init {
        addView(mBindingView.root)
        listenerClick()
    }

    private fun listenerClick() {
        ClickAnim.setClickScale(mBindingView.libSkyLayoutClose) {
            mUiSkyViewListener?.clickClose()
        }

        ClickAnim.setClickScale(mBindingView.libSkyLayoutApply) {
            // When saveView gets no bitmap it reports the error itself, so clickApply(true, ...)
            // is never sent with null.
            if (hasChangeBitmap) {
                saveView {
                    if (it != null) {
                        mUiSkyViewListener?.clickApply(true, it)
                    }
                }
            } else {
                mUiSkyViewListener?.clickApply(false, null)
            }
        }

        ClickAnim.setClickScale(mBindingView.libSkyRatioFree) {
            // selectRatio only recolours the buttons; changeRatio picks the size by matching this
            // same ImageView instance.
            selectRatio(mBindingView.libSkyRatioImgFree, mBindingView.libSkyRatioTvFree)
            changeRatio(mBindingView.libSkyRatioImgFree)
        }

        ClickAnim.setClickScale(mBindingView.libSkyRatio11) {
            selectRatio(mBindingView.libSkyRatioImg11, mBindingView.libSkyRatioTv11)
            changeRatio(mBindingView.libSkyRatioImg11)
        }

        ClickAnim.setClickScale(mBindingView.libSkyRatio34) {
            selectRatio(mBindingView.libSkyRatioImg34, mBindingView.libSkyRatioTv34)
            changeRatio(mBindingView.libSkyRatioImg34)
        }

        ClickAnim.setClickScale(mBindingView.libSkyRatio916) {
            selectRatio(mBindingView.libSkyRatioImg916, mBindingView.libSkyRatioTv916)
            changeRatio(mBindingView.libSkyRatioImg916)
        }

        ClickAnim.setClickScale(mBindingView.libSkyFocusEdit) {
            mUiSkyViewListener?.clickCutout(
                mBindingView.libSkyView.mBitmapOrigin,
                mBindingView.libSkyView.mBitmapSkyCut
            )

        }

        mBindingView.libSkySbAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user change the sky alpha; setting progress in code, as
                // setDataSkyView does, leaves the view untouched.
                if (fromUser) {
                    mBindingView.libSkyView.setAlphaSky(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }


    /**
     * Builds a three-level asset tree, category then folder then image, and flattens it into one
     * list for the adapter. AssetManager.list can throw IOException, which ends in
     * operationSkyViewError.
     */
    fun showView(bitmapOrigin: Bitmap, pathSky: String?) {
        try {
            showLoading()
            // Cleared so a repeated call does not append a second copy of every sky.
            mListCategorySky.clear()
            mListItemSky.clear()
            val listCategoryTemp = context.assets.list(ASSET_ROOT_FOLDER_SKY)
            if (listCategoryTemp != null && listCategoryTemp.isNotEmpty()) {
                for (category in listCategoryTemp) {
                    val dataCategory = DataSkyCategory()
                    dataCategory.categoryName = category

                    val listFolderTemp = context.assets.list("$ASSET_ROOT_FOLDER_SKY/$category")
                    if (listFolderTemp != null && listFolderTemp.isNotEmpty()) {
                        for (folder in listFolderTemp) {
                            val dataFolder = DataSkyFolder()
                            dataFolder.folderName = folder
                            dataCategory.listFolder.add(dataFolder)

                            val listItemTemp = context.assets.list("$ASSET_ROOT_FOLDER_SKY/$category/$folder")
                            if (listItemTemp != null && listItemTemp.isNotEmpty()) {
                                for (item in listItemTemp) {
                                    dataFolder.listItem
                                        .add(ASSET_ROOT_PATH + ASSET_ROOT_FOLDER_SKY + "/" + category + "/" + folder + "/" + item)
                                }
                            }
                        }
                    }
                    // Added even when it has no folders; such a category contributes no items.
                    mListCategorySky.add(dataCategory)
                }
                mSkyAdapter = SkyAdapter { path: String ->
                    mPathSkySelect = path
                    GlideUtils.loadBitmapFromPath(
                        context,
                        path,
                        onBitmapSuccess = { bitmap ->
                            hasChangeBitmap = true
                            // A sky tapped earlier whose load ends last does not replace this one.
                            if (path == mPathSkySelect) mBindingView.libSkyView.setBitmapSkyReplace(bitmap)
                        },
                        onFailure = {},
                    )
                }

                mBindingView.libSkyRvItem.adapter = mSkyAdapter
                // Categories are shuffled before flattening, so category order changes on each
                // call while folders and images inside a category keep their listed order.
                mListCategorySky.shuffle()

                for (dataCategory in mListCategorySky) {
                    for (dataFolder in dataCategory.listFolder) {
                        for (path in dataFolder.listItem) {
                            mListItemSky.add(path)
                        }
                    }
                }
                mSkyAdapter?.setData(mListItemSky)
                // Defaults to the first sky in the shuffled list; pathSky replaces it only when it
                // equals a listed URI exactly.
                var pathItem = mListItemSky[0]

                if (!pathSky.isNullOrEmpty()) {
                    for (x in mListItemSky.indices) {
                        if (mListItemSky[x] == pathSky) {
                            pathItem = mListItemSky[x]
                            break
                        }
                    }
                }

                // Runs only when the root folder listed at least one category; otherwise nothing
                // further happens.
                setDataSkyView(bitmapOrigin, pathItem)
            }

        } catch (e: IOException) {
            operationSkyViewError()
        }
    }

    /**
     * Unlike the adapter callback, this sets hasChangeBitmap before the load finishes.
     */
    internal fun selectSky(pathSky: String) {
        hasChangeBitmap = true
        mPathSkySelect = pathSky
        GlideUtils.loadBitmapFromPath(
            context,
            pathSky,
            onBitmapSuccess = { bmSkyReplace ->
                if (pathSky == mPathSkySelect) mBindingView.libSkyView.setBitmapSkyReplace(bmSkyReplace)
            },
            onFailure = {},
        )

        // The ratio bar stays hidden from the cut until the first sky is requested.
        mBindingView.libSkyLayoutRatio.visibility = VISIBLE
    }

    private fun setDataSkyView(bitmapOriginInput: Bitmap, pathSky: String) {
        // Reset to full opacity; the fromUser check keeps this from calling setAlphaSky.
        mBindingView.libSkySbAlpha.progress = 100
        // The size is only known after layout, so cutting and sizing run in this callback.
        LibraryUtils.getWidthHeightView(mBindingView.libSkyLayoutMain) { width, height ->
            if (this.mHuaweiCutSky == null) {
                // Created once and reused by later showView calls.
                this.mHuaweiCutSky = HuaweiCutSky()
            }
            this.mHuaweiCutSky?.cutSkyFromBitmap(
                context,
                bitmapOriginInput,
                onCutSuccess = { bitmapOrigin, bitmapCut ->
                    mBindingView.libSkyView.resetView()
                    mBindingView.libSkyView.setBitmapSkyCutAndBitmapOrigin(bitmapOrigin, bitmapCut)
                    mWidthSky = width.toFloat()
                    mHeightSky = height.toFloat()

                    LibraryUtils.resizeViewByPixel(mBindingView.libSkyMainDraw, width, height)
                    LibraryUtils.resizeViewByPixel(mBindingView.libSkyView, width, height)
                    mBindingView.libSkyLayoutRatio.visibility = GONE
                    selectRatio(mBindingView.libSkyRatioImg11, mBindingView.libSkyRatioTv11)
                    changeRatio(mBindingView.libSkyRatioImg11)
                    selectSky(pathSky = pathSky)
                    hideLoading()
                },
                onCutFailure = { operationSkyViewError() }
            )
        }
    }


    /**
     * All four buttons go back to black, then only the chosen icon and label take color_icon_1.
     */
    internal fun selectRatio(imgSelect: ImageView, tvSelect: TextView) {
        mBindingView.libSkyRatioImgFree.setColorFilter(context.getColor(R.color.black))
        mBindingView.libSkyRatioTvFree.setTextColor(context.getColor(R.color.black))
        mBindingView.libSkyRatioImg11.setColorFilter(context.getColor(R.color.black))
        mBindingView.libSkyRatioTv11.setTextColor(context.getColor(R.color.black))
        mBindingView.libSkyRatioImg34.setColorFilter(context.getColor(R.color.black))
        mBindingView.libSkyRatioTv34.setTextColor(context.getColor(R.color.black))
        mBindingView.libSkyRatioImg916.setColorFilter(context.getColor(R.color.black))
        mBindingView.libSkyRatioTv916.setTextColor(context.getColor(R.color.black))
        imgSelect.setColorFilter(context.getColor(R.color.color_icon_1))
        tvSelect.setTextColor(context.getColor(R.color.color_icon_1))
    }

    /**
     * Sizes the drawing area from mWidthSky and mHeightSky. With a 1080x1600 area: Free gives
     * 1080x1600, 1:1 gives 1080x1080, 9:16 gives 900x1600. For 3:4 the width of 1200 is too wide,
     * so the height scales by 1080/1200 to 1440, giving 1080x1440.
     */
    internal fun changeRatio(imgSelect: ImageView) {
        var widthChange = 0f
        var heightChange = 0f
        when (imgSelect) {
            mBindingView.libSkyRatioImgFree -> {
                widthChange = mWidthSky
                heightChange = mHeightSky
            }

            mBindingView.libSkyRatioImg11 -> {
                widthChange = mWidthSky
                heightChange = mWidthSky
            }

            mBindingView.libSkyRatioImg34 -> {
                widthChange = 3 * mHeightSky / 4
                heightChange = mHeightSky
            }

            mBindingView.libSkyRatioImg916 -> {
                widthChange = 9 * mHeightSky / 16
                heightChange = mHeightSky
            }
        }
        // Keep the chosen ratio inside the available width
        if (widthChange > mWidthSky) {
            heightChange *= mWidthSky / widthChange
            widthChange = mWidthSky
        }
        // Stored before the views resize, so a later save keeps the same shape as the view on
        // screen.
        mCurrentRatio = widthChange / heightChange

        LibraryUtils.resizeViewByPixel(mBindingView.libSkyMainDraw, widthChange.toInt(), heightChange.toInt())
        LibraryUtils.resizeViewByPixel(mBindingView.libSkyView, widthChange.toInt(), heightChange.toInt())
        // The pixel resize sets the layout size; this passes the float size to the sky view
        // itself.
        mBindingView.libSkyView.changeWidthHeight(widthChange, heightChange)
        mBindingView.libSkyView.requestLayout()
    }

    fun setBitmapSkyCut(bmSkyCut: Bitmap?) {
        mBindingView.libSkyView.setBitmapSkyCut(bmSkyCut)
    }

    /**
     * Renders at a height of mHeightSave with the width set by the ratio: 3:4 gives 1440x1920 and
     * 9:16 gives 1080x1920. A null result goes to the error path instead of the callback.
     */
    fun saveView(onSaveSuccess: ((bitmap: Bitmap) -> Unit)) {
        val width = mHeightSave * mCurrentRatio
        val bitmap = mBindingView.libSkyView.saveSky(width, mHeightSave)
        bitmap?.let {
            onSaveSuccess(bitmap)
        } ?: run {
            operationSkyViewError()
        }
    }

    /**
     * Every failure ends here, so the listener's clickClose closes the screen after the toast.
     */
    private fun operationSkyViewError() {
        LibraryUtils.showToast(context, R.string.str_hair_error_detect)
        hideLoading()
        mUiSkyViewListener?.clickClose()
    }

    fun showLoading() {
        mBindingView.libSkyLayoutLoading.visibility = VISIBLE
    }

    fun hideLoading() {
        mBindingView.libSkyLayoutLoading.visibility = GONE
    }
}
