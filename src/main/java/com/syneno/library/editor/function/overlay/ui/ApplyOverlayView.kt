/*
 * A FrameLayout panel that lets the user pick an overlay image from bundled assets, set its
 * opacity and apply it over a source bitmap. showView walks the asset tree
 * Overlay/category/folder/file, shuffles the categories, flattens every file path into one list
 * for the adapter, then sizes the overlay view to fit the source bitmap. Adapter selections set or
 * clear hasChangeBitmap, which decides on apply whether saveView renders a new bitmap or the
 * listener is told nothing changed. An IOException while listing, or a failed save, shows a toast,
 * hides loading and closes through the listener.
 */
package com.syneno.library.editor.function.overlay.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.LibApplyOverlayBinding
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.editor.function.overlay.adapter.OverlayAdapter
import com.syneno.library.editor.function.overlay.callback.UiOverlayListener
import com.syneno.library.editor.function.overlay.obj.DataOverlayCategory
import com.syneno.library.editor.function.overlay.obj.DataOverlayFolder
import com.syneno.library.utils.FileUtils
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils

import java.io.IOException
import java.util.Collections

class ApplyOverlayView : FrameLayout {
    /**
     * Prefix that turns an asset-relative path into the URI string handed to GlideUtils.
     */
    private var ASSET_ROOT_PATH = "file:///android_asset/"
    private val ASSET_ROOT_FOLDER_OVERLAY = "Overlay"
    private var mListCategoryOverlay = ArrayList<DataOverlayCategory>()
    private var mListItemOverlay = ArrayList<String>()
    private var mOverlayAdapter: OverlayAdapter? = null
    private lateinit var mBindingView: LibApplyOverlayBinding
    var mUiOverlayListener: UiOverlayListener? = null
    /**
     * True only after a non-first adapter item has loaded into the overlay view; selecting index 0
     * resets it to false.
     */
    private var hasChangeBitmap = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated without a parent, so the root becomes a child only through addView; click
        // handlers read mUiOverlayListener at click time, so it may be set after construction.
        mBindingView = LibApplyOverlayBinding.inflate(LayoutInflater.from(context))
        addView(mBindingView.root)
        listenerClick()
    }

    /**
     * Set click on close, apply and the alpha seek bar
     */
    private fun listenerClick() {
        ClickAnim.setClickScale(mBindingView.libOverlayLayoutClose) {
            mUiOverlayListener?.clickClose()
        }
        ClickAnim.setClickScale(mBindingView.libOverlayLayoutApply) {
            // With no overlay chosen, apply reports false and null without rendering anything.
            if (hasChangeBitmap) {
                saveView {
                    if (it != null) {
                        mUiOverlayListener?.clickApply(true, it)
                    }
                }
            } else {
                mUiOverlayListener?.clickApply(false, null)
            }
        }
        mBindingView.libOverlaySbAlpha.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags change the alpha; the programmatic progress = 70 in
                // setDataOverlayView arrives with fromUser false and is not pushed to the view.
                if (fromUser) {
                    mBindingView.libOverlayView.setAlphaOverlay(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }

    /**
     * Load overlay items from assets and show view overlay
     */
    fun showView(bitmapOrigin: Bitmap) {
        try {
            showLoading()
            mListCategoryOverlay.clear()
            mListItemOverlay.clear()
            // AssetManager.list returns entry names and may throw IOException, which the catch
            // below turns into the error path.
            val listCategory = context.assets.list(ASSET_ROOT_FOLDER_OVERLAY)
            if (listCategory == null || listCategory.isEmpty()) {
                return
            }
            for (category in listCategory) {
                val dataOverlayCategory = DataOverlayCategory()
                dataOverlayCategory.categoryName = category
                // A category whose listing is null still gets added, just with no folders.
                val folderItem =
                    context.assets.list("$ASSET_ROOT_FOLDER_OVERLAY/$category") ?: emptyArray()
                for (folder in folderItem) {
                    val dataOverlayFolder = DataOverlayFolder()
                    dataOverlayFolder.folderName = folder
                    dataOverlayCategory.listFolder.add(dataOverlayFolder)
                    // A folder with a null listing stays in the category but contributes no items.
                    val fileOverlay =
                        context.assets.list("$ASSET_ROOT_FOLDER_OVERLAY/$category/$folder")
                            ?: continue
                    for (file in fileOverlay) {
                        val itemFile =
                            "$ASSET_ROOT_PATH$ASSET_ROOT_FOLDER_OVERLAY/$category/$folder/$file"
                        dataOverlayFolder.listItem.add(itemFile)
                    }
                }
                mListCategoryOverlay.add(dataOverlayCategory)
            }
            // Index 0 is treated as "no overlay". For other items the loaded bitmap replaces the
            // current overlay; the empty failure callback leaves the previous overlay and the flag
            // unchanged.
            mOverlayAdapter = OverlayAdapter { index, data ->
                if (index == 0) {
                    hasChangeBitmap = false
                    mBindingView.libOverlayView.clearOverlay()
                } else {
                    GlideUtils.loadBitmapFromPath(
                        context,
                        data,
                        {
                            hasChangeBitmap = true
                            mBindingView.libOverlayView.setBitmapOverlay(it)
                        },
                        {})
                }
            }
            mBindingView.libOverlayRvItem.adapter = mOverlayAdapter
            // Only category order is randomised; folders and files keep their listing order, and
            // each showView call shuffles again.
            Collections.shuffle(mListCategoryOverlay)
            for (overlay in mListCategoryOverlay) {
                for (folderItem in overlay.listFolder) {
                    for (item in folderItem.listItem) {
                        mListItemOverlay.add(item)
                    }
                }
            }
            // The adapter receives the same list instance that is cleared and refilled on every
            // showView call.
            mOverlayAdapter?.setData(mListItemOverlay)
            setDataOverlayView(bitmapOrigin)
        } catch (e: IOException) {
            operationOverlayViewError()
        }
    }

    /**
     * Load data Image resize fit screen
     */
    private fun setDataOverlayView(bitmapOrigin: Bitmap) {
        mBindingView.libOverlaySbAlpha.progress = 70
        // The callback delivers the measured size of the main layout; resizeBitmapByMaxSize
        // returns the fitted image size, which the overlay view is resized to in pixels, so
        // loading stays visible until that measurement arrives.
        LibraryUtils.getWidthHeightView(mBindingView.libOverlayLayoutMain) { realWidthView, realHeightView ->
            LibraryUtils.resizeBitmapByMaxSize(
                bitmapOrigin,
                realWidthView,
                realHeightView
            ) { _, realWidthImage, realHeightImage ->
                LibraryUtils.resizeViewByPixel(
                    mBindingView.libOverlayView,
                    realWidthImage.toInt(),
                    realHeightImage.toInt()
                )
                // Reset before the new origin bitmap and its fitted dimensions are handed over.
                mBindingView.libOverlayView.resetView()
                mBindingView.libOverlayView.setBitmapOrigin(
                    bitmapOrigin,
                    realWidthImage,
                    realHeightImage
                )
            }
            hideLoading()
        }
    }

    /**
     * Save image after edit vs view overlay
     */
    fun saveView(onSaveSuccess: (Bitmap) -> Unit) {
        // The callback's file is only checked for null here; the rendered bitmap itself goes to
        // onSaveSuccess.
        FileUtils.getNewFile(
            context,
            FileUtils.FOLDER_SAVE_FILE,
            ".png"
        ) {
            try {
                if (it != null) {
                    showLoading()
                    val bitmapEdit = mBindingView.libOverlayView.saveOverlay()
                    if (bitmapEdit != null) {
                        onSaveSuccess.invoke(bitmapEdit)
                    } else {
                        operationOverlayViewError()
                    }
                } else {
                    operationOverlayViewError()
                }
            } catch (e: Exception) {
                // Any exception from rendering or from the caller's callback ends on the same
                // error path.
                operationOverlayViewError()
            }
        }
    }

    /**
     * Show toast error and close view overlay
     */
    private fun operationOverlayViewError() {
        LibraryUtils.showToast(context, R.string.str_hair_error_detect)
        hideLoading()
        // clickClose doubles as the error exit, so the host handles failure the same way as a user
        // close.
        mUiOverlayListener?.clickClose()
    }

    /**
     * Show loading view
     */
    fun showLoading() {
        mBindingView.libOverlayLayoutLoading.visibility = View.VISIBLE
    }

    /**
     * Hide loading view
     */
    fun hideLoading() {
        mBindingView.libOverlayLayoutLoading.visibility = View.GONE
    }
}
