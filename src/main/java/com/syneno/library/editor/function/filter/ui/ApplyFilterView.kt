/*
 * A panel that blends a chosen filter texture over a bitmap and returns the result. showView reads
 * filter images from a Filter/category/folder asset tree, shuffles the categories and flattens the
 * item URIs into the adapter. It then sizes the preview to the panel and hands it the original
 * bitmap. Picking an item loads that texture into the preview, and the seek bar and mode labels
 * change its alpha and PorterDuff blend mode. Apply either renders the blend through saveView or
 * reports that nothing changed, and every failure goes through operationFilterViewError.
 */
package com.syneno.library.editor.function.filter.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.LibApplyFilterBinding
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.editor.function.filter.adapter.FilterAdapter
import com.syneno.library.editor.function.filter.callback.UiFilterListener
import com.syneno.library.editor.function.filter.obj.DataFilterCategory
import com.syneno.library.editor.function.filter.obj.DataFilterFolder
import com.syneno.library.utils.FileUtils
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils

import java.io.IOException
import java.util.Collections

class ApplyFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without a parent; init attaches the root with addView.
     */
    private val mBindingView = LibApplyFilterBinding.inflate(LayoutInflater.from(context))
    private val mListCategoryFilter: ArrayList<DataFilterCategory> = ArrayList()
    private val mListItemFilter: ArrayList<String> = ArrayList()
    private var mFilterAdapter: FilterAdapter? = null
    /**
     * Prefix that turns an asset-relative path into the URI strings stored in each folder's item
     * list and later passed to GlideUtils.loadBitmapFromPath.
     */
    private var ASSET_ROOT_PATH = "file:///android_asset/"
    private val ASSET_ROOT_FOLDER_FILTER = "Filter"

    /**
     * Set true only after a picked texture has been delivered to the preview, and false when
     * position 0 is picked; Apply uses it to choose between rendering and reporting no change.
     */
    private var hasChangeBitmap = false

    var mUiFilterListener: UiFilterListener? = null

    init {
        addView(mBindingView.root)
        listenerClick()
    }

    private fun listenerClick() {
        ClickAnim.setClickScale(mBindingView.libFilterLayoutClose) {
            mUiFilterListener?.clickClose()
        }
        ClickAnim.setClickScale(mBindingView.libFilterLayoutApply) {
            // Without a loaded texture, Apply skips rendering and reports clickApply(false, null).
            if (hasChangeBitmap) {
                saveView { bitmap ->
                    bitmap?.apply {
                        mUiFilterListener?.clickApply(true, this)
                    }
                }
            } else {
                mUiFilterListener?.clickApply(false, null)
            }

        }

        mBindingView.libFilterSbAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user change the preview's alpha, so the programmatic progress
                // of 70 set in setDataFilterView does not reach setAlphaFilter here.
                if (fromUser) {
                    mBindingView.libFilterView.setAlphaFilter(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Each mode label first recolours itself as the selected one, then switches the preview's
        // blend mode.
        ClickAnim.setClickScale(mBindingView.libFilterTvModeScreen) {
            resetModeView(mBindingView.libFilterTvModeScreen)
            mBindingView.libFilterView.setModeFilter(PorterDuff.Mode.SCREEN)
        }

        ClickAnim.setClickScale(mBindingView.libFilterTvModeLighten) {
            resetModeView(mBindingView.libFilterTvModeLighten)
            mBindingView.libFilterView.setModeFilter(PorterDuff.Mode.LIGHTEN)
        }

        ClickAnim.setClickScale(mBindingView.libFilterTvModeDarken) {
            resetModeView(mBindingView.libFilterTvModeDarken)
            mBindingView.libFilterView.setModeFilter(PorterDuff.Mode.DARKEN)
        }

        ClickAnim.setClickScale(mBindingView.libFilterTvModeOverlay) {
            resetModeView(mBindingView.libFilterTvModeOverlay)
            mBindingView.libFilterView.setModeFilter(PorterDuff.Mode.OVERLAY)
        }

        ClickAnim.setClickScale(mBindingView.libFilterTvModeMultiply) {
            resetModeView(mBindingView.libFilterTvModeMultiply)
            mBindingView.libFilterView.setModeFilter(PorterDuff.Mode.MULTIPLY)
        }

        ClickAnim.setClickScale(mBindingView.libFilterTvModeAdd) {
            resetModeView(mBindingView.libFilterTvModeAdd)
            mBindingView.libFilterView.setModeFilter(PorterDuff.Mode.ADD)
        }
    }

    fun showView(bitmapOrigin: Bitmap) {
        try {
            showLoading()
            // Only the label highlight returns to Overlay here; the preview's mode is not set by
            // this call.
            resetModeView(mBindingView.libFilterTvModeOverlay)
            // Both lists are cleared so that calling showView again rebuilds them instead of
            // appending duplicates.
            mListCategoryFilter.clear()
            mListItemFilter.clear()
            // Assets are laid out as Filter/<category>/<folder>/<item>
            val category = context.assets.list(ASSET_ROOT_FOLDER_FILTER)
            // When the Filter folder has no entries, no adapter is built and the loading layer
            // stays visible.
            if (category != null && category.isNotEmpty()) {
                category.forEach { categoryName ->
                    val itemCategory = DataFilterCategory()
                    itemCategory.categoryName = categoryName

                    // A category with no subfolders is still added, with an empty folder list.
                    val listFolder = context.assets.list(ASSET_ROOT_FOLDER_FILTER + "/" + categoryName)
                    if (listFolder != null) {
                        if (listFolder.isNotEmpty()) {
                            listFolder.forEach { folderName ->
                                val itemFolder = DataFilterFolder()
                                itemFolder.folderName = folderName

                                itemCategory.listFolder.add(itemFolder)

                                val listItem = context.assets.list("$ASSET_ROOT_FOLDER_FILTER/$categoryName/$folderName")
                                if (listItem != null) {
                                    if (listItem.isNotEmpty()) {
                                        listItem.forEach { itemPath ->
                                            itemFolder.listItem.add("$ASSET_ROOT_PATH$ASSET_ROOT_FOLDER_FILTER/$categoryName/$folderName/$itemPath")
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mListCategoryFilter.add(itemCategory)
                }

                // Position 0 removes the filter. Any other position loads the texture
                // asynchronously, and hasChangeBitmap flips only when the resource arrives. The
                // failure callback is empty, so a failed load leaves the previous texture in
                // place.
                mFilterAdapter = FilterAdapter { position, path ->
                    if (position == 0) {
                        hasChangeBitmap = false
                        mBindingView.libFilterView.clearFilter()
                    } else {
                        GlideUtils.loadBitmapFromPath(context, path, { resource ->
                            hasChangeBitmap = true
                            mBindingView.libFilterView.setBitmapFilter(resource)
                        }, {})
                    }
                }
                mBindingView.libFilterRvItem.adapter = mFilterAdapter

                // Only the category order is randomised; folders and items keep their listing
                // order. For example, categories A (a1, a2) and B (b1) can flatten to b1, a1, a2.
                Collections.shuffle(mListCategoryFilter)

                mListCategoryFilter.forEach { category ->
                    category.listFolder.forEach { folder ->
                        folder.listItem.forEach { item ->
                            mListItemFilter.add(item)
                        }
                    }
                }
                mFilterAdapter?.setData(mListItemFilter)
                // Runs after the adapter has its data; the preview gets its bitmap once the panel
                // has been measured.
                setDataFilterView(bitmapOrigin)
            }
        } catch (e: IOException) {
            operationFilterViewError()
        }
    }

    private fun setDataFilterView(bitmapOrigin: Bitmap) {
        // Starting opacity value shown on the seek bar.
        mBindingView.libFilterSbAlpha.progress = 70
        // The panel's measured width and height bound the resize. The preview view is then set to
        // the resulting w by h pixels and reset before it receives the original bitmap at that
        // size. Loading is hidden in this same callback.
        LibraryUtils.getWidthHeightView(mBindingView.libFilterLayoutMain) { width, height ->
            LibraryUtils.resizeBitmapByMaxSize(bitmapOrigin, width, height) { _, w, h ->
                LibraryUtils.resizeViewByPixel(mBindingView.libFilterView, w.toInt(), h.toInt())
                mBindingView.libFilterView.resetView()
                mBindingView.libFilterView.setBitmapOrigin(bitmapOrigin, w, h)
            }
            hideLoading()
        }
    }

    fun saveView(onSaveSuccess: (Bitmap) -> Unit) {
        // The file is only checked for null and is not written here; the bitmap passed on comes
        // from saveFilter.
        FileUtils.getNewFile(context, FileUtils.FOLDER_SAVE_FILE, ".png") { file ->
            try {
                if (file != null) {
                    // On success the loading layer is left visible by this method.
                    showLoading()
                    val bitmap = mBindingView.libFilterView.saveFilter()
                    if (bitmap != null) {
                        onSaveSuccess(bitmap)
                    } else operationFilterViewError()
                } else operationFilterViewError()
            } catch (e: Exception) {
                operationFilterViewError()
            }
        }
    }

    /**
     * All six mode labels are reset to black, then only the chosen one gets the highlight colour,
     * so exactly one label is highlighted.
     */
    private fun resetModeView(tvModeSelected: TextView) {
        mBindingView.libFilterTvModeScreen.setTextColor(ContextCompat.getColor(context, R.color.black))
        mBindingView.libFilterTvModeLighten.setTextColor(ContextCompat.getColor(context, R.color.black))
        mBindingView.libFilterTvModeDarken.setTextColor(ContextCompat.getColor(context, R.color.black))
        mBindingView.libFilterTvModeOverlay.setTextColor(ContextCompat.getColor(context, R.color.black))
        mBindingView.libFilterTvModeMultiply.setTextColor(ContextCompat.getColor(context, R.color.black))
        mBindingView.libFilterTvModeAdd.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvModeSelected.setTextColor(ContextCompat.getColor(context, R.color.color_icon_1))
    }

    /**
     * The shared failure path: toast, hide loading, then ask the listener to close the panel.
     */
    private fun operationFilterViewError() {
        LibraryUtils.showToast(context, R.string.str_hair_error_detect)
        hideLoading()
        mUiFilterListener?.clickClose()
    }

    fun showLoading() {
        mBindingView.libFilterLayoutLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        mBindingView.libFilterLayoutLoading.visibility = View.GONE
    }
}
