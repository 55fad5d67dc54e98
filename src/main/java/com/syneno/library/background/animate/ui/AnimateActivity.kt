/*
 * Hosts the animate apply view, shows a photo in it with mPathAnimate, and saves a bitmap as a
 * PNG. onCreate must run first, because it inflates the binding that every other method uses and
 * forwards the view's events to mUiActAnimateListener. A single loading overlay covers each load
 * and save.
 */
package com.syneno.library.background.animate.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.AnimteActivityBinding
import com.syneno.library.background.animate.callback.UiActAnimateListener
import com.syneno.library.background.animate.callback.UiAnimateViewListener
import com.syneno.library.base.BaseActivity
import com.syneno.library.utils.FileUtils
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils
import java.io.File

open class AnimateActivity : BaseActivity() {

    companion object {
        val INTENT_DATA_ANIMATE_VIEW = "INTENT_DATA_ANIMATE_VIEW"
    }

    lateinit var mBindingView: AnimteActivityBinding
    /**
     * Read only when populateView's bitmap arrives, so set it before that load finishes.
     */
    var mPathAnimate: String? = null

    /**
     * Receives the forwarded events. While it is null they are dropped.
     */
    var mUiActAnimateListener: UiActAnimateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBindingView = AnimteActivityBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)

        mBindingView.actAnimateApplyView.mUiAnimateViewListener = object : UiAnimateViewListener {
            override fun clickClose() {
                mUiActAnimateListener?.clickClose()
            }

            override fun clickApply(pathVideo: String) {
                // Uses runOnUiThread so the view's loading state is hidden on the main thread,
                // even when the callback arrives on another thread. The path is forwarded without
                // waiting for that.
                runOnUiThread {
                    mBindingView.actAnimateApplyView.hideLoading()
                }
                mUiActAnimateListener?.clickApply(pathVideo)
            }

            override fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?) {
                mUiActAnimateListener?.clickCutout(bmOrigin, bmMask)
            }

        }
    }

    /**
     * Shows the overlay and loads pathOrigin as a bitmap. On success the apply view gets the
     * bitmap with mPathAnimate. On failure the activity shows an error and finishes.
     */
    fun populateView(pathOrigin: String) {
        showLoading()
        GlideUtils.loadBitmapFromPath(this, pathOrigin,
            { bmOrigin: Bitmap ->
                mBindingView.actAnimateApplyView.showView(bmOrigin, mPathAnimate)
                hideLoading()
            }, {
                operationEditorViewError()
            })
    }

    fun saveView(bitmapSave: Bitmap, onSaveSuccess: (File?) -> Unit) {
        // A null file, a reported save failure or a thrown exception each lead to saveViewError,
        // which calls onSaveSuccess with null.
        FileUtils.getNewFile(this, FileUtils.FOLDER_SAVE_FILE, ".png") { file ->
            try {
                if (file != null) {
                    showLoading()
                    FileUtils.saveBitmapToGallery(
                        this, file, bitmapSave, Bitmap.CompressFormat.PNG,
                        { fileSave: File ->
                            hideLoading()
                            LibraryUtils.showToast(
                                this,
                                "${resources.getString(R.string.str_file_saved)}${file.absolutePath}"
                            )
                            onSaveSuccess(fileSave)
                        }, {
                            saveViewError(onSaveSuccess)
                        })
                } else {
                    saveViewError(onSaveSuccess)
                }
            } catch (e: Exception) {
                saveViewError(onSaveSuccess)
            }
        }
    }

    /**
     * Shared failure path: hides the overlay, shows the file error and calls back with null.
     */
    private fun saveViewError(callback: (File?) -> Unit) {
        hideLoading()
        LibraryUtils.showToast(this, R.string.str_file_is_null)
        callback(null)
    }

    /**
     * Called when the source photo cannot be loaded. It closes the activity.
     */
    fun operationEditorViewError() {
        LibraryUtils.showToast(this, R.string.str_hair_error_detect)
        hideLoading()
        finish()
    }

    fun showLoading() {
        mBindingView.actAnimateLayoutLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        mBindingView.actAnimateLayoutLoading.visibility = View.GONE
    }

}
