/*
 * Builds a spiral-effect editor panel over a bitmap. It lists three asset folders, pairs their
 * entries by index into option items for a list adapter, and loads the picked item's background
 * and foreground images into the spiral view. showView must run first: it fills the options, then
 * waits for the main layout's size, passes the original bitmap through HuaweiCutBody and sizes the
 * spiral view from the result. A shared flag records whether an image option was picked, which
 * decides whether Apply renders a new bitmap. Listing errors, mismatched folder counts and failed
 * saves all show an error toast, hide the loading layer and ask the listener to close.
 */
package com.syneno.library.editor.function.spiral.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.LibApplySpiralBinding
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.core.cutwithhuawei.HuaweiCutBody
import com.syneno.library.editor.function.spiral.adapter.SpiralAdapter
import com.syneno.library.editor.function.spiral.callback.UiSpiralListener
import com.syneno.library.editor.function.spiral.obj.DataSpiral
import com.syneno.library.utils.FileUtils
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils

import java.io.IOException

/**
 * The attrs parameter is non-null, so no constructor taking only a Context exists.
 */
class ApplySpiralView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in init without a parent and then added as this layout's child.
     */
    private var mBindingView: LibApplySpiralBinding
    /**
     * Created on the first layout-size callback and reused by later showView calls.
     */
    private var mHuaweiCutBody: HuaweiCutBody? = null
    /**
     * Rebuilt on every showView by zipping the three path lists below.
     */
    private var mListItemSpiral: ArrayList<DataSpiral> = arrayListOf()
    private var mListBackground: ArrayList<String> = arrayListOf()
    private var mListForeground: ArrayList<String> = arrayListOf()
    private var mListIcon: ArrayList<String> = arrayListOf()
    private var mSpiralAdapter: SpiralAdapter? = null
    /**
     * Prefix that turns an asset-relative path into the URI string handed to GlideUtils.
     */
    private var ASSET_ROOT_PATH = "file:///android_asset/"
    /**
     * Relative to the asset root; used both for assets.list and for building each item's path.
     */
    private val ASSET_ROOT_FOLDER_SPIRAL_BACKGROUND = "Spiral/background"
    private val ASSET_ROOT_FOLDER_SPIRAL_FOREGROUND = "Spiral/foreground"
    private val ASSET_ROOT_FOLDER_SPIRAL_ICON = "Spiral/icon"

    var mUiSpiralListener: UiSpiralListener? = null
    /**
     * Set by the adapter callback; true only while an option with a background or foreground path
     * is selected.
     */
    private var hasChangeBitmap = false

    init {
        mBindingView = LibApplySpiralBinding.inflate(LayoutInflater.from(context))
        addView(mBindingView.root)
        listenerClick()
    }

    private fun listenerClick() {
        ClickAnim.setClickScale(mBindingView.libSpiralLayoutClose) {
            mUiSpiralListener?.clickClose()
        }
        ClickAnim.setClickScale(mBindingView.libSpiralLayoutApply) {
            // Without a selected image option, the listener gets false and a null bitmap and
            // nothing is rendered.
            if (hasChangeBitmap) {
                saveView {
                    if (it != null) {
                        mUiSpiralListener?.clickApply(true, it)
                    }
                }
            } else {
                mUiSpiralListener?.clickApply(false, null)
            }
        }
        mBindingView.libSpiralSbAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic progress changes arrive with fromUser false, so they never reach
                // setAlphaSpiral.
                if (fromUser) {
                    mBindingView.libSpiralView.setAlphaSpiral(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })
    }

    fun showView(bitmapOrigin: Bitmap) {
        try {
            // Hidden again either after the cut callback in setDataSpiralView or by the error
            // path.
            showLoading()
            // Cleared so a repeated showView does not append duplicate paths.
            mListBackground.clear()
            mListForeground.clear()
            mListIcon.clear()
            mListItemSpiral.clear()
            // A null or empty listing leaves the list empty; an IOException from any listing jumps
            // to the catch below.
            context.assets.list(ASSET_ROOT_FOLDER_SPIRAL_BACKGROUND)?.let {
                if (it.isNotEmpty()) {
                    it.forEach { fileName ->
                        mListBackground.add("${ASSET_ROOT_PATH}${ASSET_ROOT_FOLDER_SPIRAL_BACKGROUND}/${fileName}")
                    }
                }
            }
            context.assets.list(ASSET_ROOT_FOLDER_SPIRAL_FOREGROUND)?.let {
                if (it.isNotEmpty()) {
                    it.forEach { fileName ->
                        mListForeground.add("${ASSET_ROOT_PATH}${ASSET_ROOT_FOLDER_SPIRAL_FOREGROUND}/${fileName}")
                    }
                }
            }
            context.assets.list(ASSET_ROOT_FOLDER_SPIRAL_ICON)?.let {
                if (it.isNotEmpty()) {
                    it.forEach { fileName ->
                        mListIcon.add("${ASSET_ROOT_PATH}${ASSET_ROOT_FOLDER_SPIRAL_ICON}/${fileName}")
                    }
                }
            }

            // Items pair entries by position, relying on the order assets.list returns names. For
            // example, 5 backgrounds, 5 foregrounds and 4 icons fail this check and go to the
            // error path. Three empty folders pass and give an empty list.
            if (mListBackground.size == mListForeground.size && mListForeground.size == mListIcon.size) {
                for (i in mListBackground.indices) {
                    val dataSpiral = DataSpiral()
                    dataSpiral.pathBackground = mListBackground[i]
                    dataSpiral.pathForeground = mListForeground[i]
                    dataSpiral.pathIcon = mListIcon[i]
                    mListItemSpiral.add(dataSpiral)
                }

                // A fresh adapter is made on every call; its item callback toggles the spiral and
                // the flag that Apply reads.
                mSpiralAdapter = SpiralAdapter {
                    if (it.pathBackground.isEmpty() && it.pathForeground.isEmpty()) {
                        hasChangeBitmap = false
                        mBindingView.libSpiralView.setEnableShowSpiral(false)
                    } else {
                        hasChangeBitmap = true
                        mBindingView.libSpiralView.setEnableShowSpiral(true)
                        // The two loads are independent, so the layers may arrive in either order.
                        // Each success passes null for the other layer, and failures do nothing.
                        GlideUtils.loadBitmapFromPath(context, it.pathBackground, { bmBackground ->
                            mBindingView.libSpiralView.setBitmapSpiral(bmBackground, null)
                        }, {})
                        GlideUtils.loadBitmapFromPath(context, it.pathForeground, { bmForeground ->
                            mBindingView.libSpiralView.setBitmapSpiral(null, bmForeground)
                        }, {})
                    }
                }
                mBindingView.libSpiralRvItem.adapter = mSpiralAdapter
                mSpiralAdapter?.setData(mListItemSpiral)
                setDataSpiralView(bitmapOrigin)
            } else {
                operationSpiralViewError()
            }
        } catch (e: IOException) {
            operationSpiralViewError()
        }

    }

    private fun setDataSpiralView(bitmapOrigin: Bitmap) {
        // Sets the default opacity. Because fromUser is false here, the spiral view's alpha is not
        // set by this line.
        mBindingView.libSpiralSbAlpha.progress = 70
        // Runs once the main layout reports a width and height, which bound the fitted image size.
        LibraryUtils.getWidthHeightView(mBindingView.libSpiralLayoutMain) { widthScreen, heightScreen ->
            if (mHuaweiCutBody == null) {
                mHuaweiCutBody = HuaweiCutBody()
            }
            // The callback's result goes to setBitmapGround as the second argument, next to the
            // untouched original.
            mHuaweiCutBody?.cutBodyFromBitmap(bitmapOrigin) {
                // Only the fitted w and h are used; the resized bitmap is ignored and the original
                // is passed on.
                LibraryUtils.resizeBitmapByMaxSize(bitmapOrigin, widthScreen, heightScreen) { _, w, h ->
                    LibraryUtils.resizeViewByPixel(mBindingView.libSpiralView, w.toInt(), h.toInt())
                    mBindingView.libSpiralView.resetView()
                    mBindingView.libSpiralView.setBitmapGround(bitmapOrigin, it, w, h)
                }
                // Called only inside the cut callback, so the loading layer stays visible until
                // that callback runs.
                hideLoading()
            }
        }
    }

    /**
     * A null file from getNewFile counts as failure. Otherwise the spiral view renders the bitmap
     * that is handed to onSaveSuccess, which runs only with a non-null bitmap.
     */
    fun saveView(onSaveSuccess: (Bitmap) -> Unit) {
        FileUtils.getNewFile(context, FileUtils.FOLDER_SAVE_FILE, ".png") {
            try {
                if (it != null) {
                    showLoading()
                    val bitmap = mBindingView.libSpiralView.saveSpiral()
                    if (bitmap != null) {
                        onSaveSuccess.invoke(bitmap)
                    } else {
                        operationSpiralViewError()
                    }
                } else {
                    operationSpiralViewError()
                }
            } catch (e: Exception) {
                operationSpiralViewError()
            }
        }
    }

    /**
     * Shows the error string, hides loading and requests close. Callers learn of a failure only
     * through clickClose.
     */
    private fun operationSpiralViewError() {
        LibraryUtils.showToast(context, R.string.str_hair_error_detect)
        hideLoading()
        mUiSpiralListener?.clickClose()
    }

    fun showLoading() {
        mBindingView.libSpiralLayoutLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        mBindingView.libSpiralLayoutLoading.visibility = View.GONE
    }

}
