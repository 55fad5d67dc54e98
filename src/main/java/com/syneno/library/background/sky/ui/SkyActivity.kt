/*
 * Runs the sky replacement screen: it inflates the binding, forwards the apply view's close, apply
 * and cutout events to an optional activity-level listener, loads the source image into that view,
 * and saves edited results as PNG files. populateView needs onCreate to have run first, because it
 * uses the lateinit mBindingView. An edited apply goes through saveView, which shows the loading
 * overlay, writes the file and then reports that file, or null on failure, to
 * mUiActSkyListener.clickApply. An apply without edits is reported as a close.
 */
package com.syneno.library.background.sky.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.SkyActivityBinding
import com.syneno.library.background.sky.callback.UiActSkyListener
import com.syneno.library.background.sky.callback.UiSkyViewListener
import com.syneno.library.base.BaseActivity
import com.syneno.library.utils.FileUtils
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils
import java.io.File

open class SkyActivity : BaseActivity() {

    companion object {
        /**
         * Plain val, not const, whose value is the same text as its name; nothing in this class
         * reads it.
         */
        val INTENT_DATA_SKY_VIEW = "INTENT_DATA_SKY_VIEW"
    }

    /**
     * Passed to showView together with the loaded bitmap, so it must be set before the load in
     * populateView completes.
     */
    var mPathSky: String? = null
    lateinit var mBindingView: SkyActivityBinding

    //region

    var mUiActSkyListener: UiActSkyListener? = null

    //endregion


    //region
    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = SkyActivityBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)
        // Each event is only relayed to mUiActSkyListener; while that listener is null the events
        // are dropped.
        mBindingView.actSkyApplyView.mUiSkyViewListener = object : UiSkyViewListener {
            override fun clickClose() {
                mUiActSkyListener?.clickClose()
            }

            override fun clickApply(isEditBitmap: Boolean, bitmap: Bitmap?) {
                // An edited apply with a null bitmap reports nothing at all, while an unedited
                // apply writes no file and counts as a close.
                if (isEditBitmap) {
                    bitmap?.let { bmSave ->
                        saveView(bmSave) {
                            mUiActSkyListener?.clickApply(it)
                        }
                    }
                } else mUiActSkyListener?.clickClose()
            }

            override fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?) {
                mUiActSkyListener?.clickCutout(bmOrigin, bmMask)
            }
        }
    }

//endregion

    //region
    fun populateView(pathOrigin: String) {
        // The overlay stays visible until the bitmap arrives; if loading fails,
        // operationEditorViewError hides it and closes the screen.
        showLoading()
        GlideUtils.loadBitmapFromPath(this, pathOrigin, {
                //load bitmap
                mBindingView.actSkyApplyView.showView(it, mPathSky)
                hideLoading()
            }, {
                operationEditorViewError()
            })
    }

    /**
     * The file is obtained through a callback. On success the caller gets the file passed on by
     * saveBitmapToGallery. A null file, the failure callback, or an exception thrown in this block
     * each go through saveViewError, which passes null instead.
     */
    fun saveView(bitmapSave: Bitmap, onSaveSuccess: (fileSave: File?) -> Unit) {
        FileUtils.getNewFile(this, FileUtils.FOLDER_SAVE_FILE, ".png") { fileSave ->
            try {
                if (fileSave != null) {
                    showLoading()
                    FileUtils.saveBitmapToGallery(
                        context = this,
                        fileSave = fileSave,
                        bitmapSave = bitmapSave,
                        formatImage = Bitmap.CompressFormat.PNG,
                        onSaveSuccess = {
                            hideLoading()
                            LibraryUtils.showToast(
                                this,
                                resources.getString(R.string.str_file_saved) + fileSave.absolutePath
                            )
                            onSaveSuccess.invoke(it)
                        }, onSaveFailure = {
                            saveViewError(onSaveSuccess)
                        })
                } else saveViewError(onSaveSuccess)
            } catch (e: Exception) {
                saveViewError(onSaveSuccess)
            }
        }

    }

    /**
     * Hides the overlay and shows the null-file message, then still invokes the callback with null
     * so the caller hears back on failure too.
     */
    private fun saveViewError(callback: (File?) -> Unit) {
        hideLoading()
        LibraryUtils.showToast(
            this,
            R.string.str_file_is_null
        )
        callback.invoke(null)
    }


    /**
     * Called when the origin image cannot be loaded; with nothing to edit, the activity finishes.
     */
    fun operationEditorViewError() {
        LibraryUtils.showToast(this, R.string.str_hair_error_detect)
        hideLoading()
        finish()
    }

//endregion

    //region

    fun showLoading() {
        mBindingView.actSkyLayoutLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        mBindingView.actSkyLayoutLoading.visibility = View.GONE
    }

//endregion
}
