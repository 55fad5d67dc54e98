/*
 * Hosts the frame-art editing view. onCreate binds the layout and relays the view's callbacks to
 * mUiActFrameArtListener. populateView loads the source image and hands it to the view with
 * mPathFrameArt, and an edited apply is saved as a PNG before the saved file is reported. One
 * loading overlay is toggled around each load and save, and failures show a toast; a load failure
 * also finishes the activity. populateView must run after onCreate because it uses the lateinit
 * binding.
 */
package com.syneno.library.background.frameart.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.FrameArtActivityBinding
import com.syneno.library.background.frameart.callback.UiActFrameArtListener
import com.syneno.library.background.frameart.callback.UiFrameArtViewListener
import com.syneno.library.base.BaseActivity
import com.syneno.library.utils.FileUtils
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils
import java.io.File

open class FrameArtActivity : BaseActivity() {
    lateinit var mBindingView: FrameArtActivityBinding
    /**
     * Read when the image load succeeds, so it must be set before that callback runs.
     */
    var mPathFrameArt: String? = null
    var mUiActFrameArtListener: UiActFrameArtListener? = null

    companion object {
        val INTENT_DATA_FRAME_ART_VIEW = "INTENT_DATA_FRAME_ART_VIEW"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = FrameArtActivityBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)
        mBindingView.actFrameArtApplyView.mUiFrameArtViewListener = object :
            UiFrameArtViewListener {

            override fun clickClose() {
                mUiActFrameArtListener?.clickClose()
            }

            override fun clickApply(
                isEditBitmap: Boolean,
                bitmap: Bitmap?
            ) {
                // An unedited apply is reported as a close, and an edited apply with a null bitmap
                // does nothing.
                if (isEditBitmap) {
                    bitmap?.let {
                        // Forwards the saved file, or null when saving failed, because
                        // saveViewError also calls this callback.
                        saveView(it) { file ->
                            mUiActFrameArtListener?.clickApply(file)
                        }
                    }
                } else {
                    mUiActFrameArtListener?.clickClose()
                }
            }

            override fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?) {
                mUiActFrameArtListener?.clickCutout(bmOrigin, bmMask)
            }
        }
    }

    fun populateView(pathOrigin: String) {
        showLoading()
        GlideUtils.loadBitmapFromPath(this, pathOrigin, { bmOrigin ->
            mBindingView.actFrameArtApplyView.showView(bmOrigin, mPathFrameArt)
            hideLoading()
        }, {
            // A load failure shows a toast, hides the overlay and finishes the activity.
            operationEditorViewError()
        })
    }

    fun saveView(
        bitmapSave: Bitmap,
        onSaveSuccess: (File?) -> Unit,
    ) {
        // Asks FileUtils for a new .png file in the save folder, and everything below runs in its
        // callback.
        FileUtils.getNewFile(
            this,
            FileUtils.FOLDER_SAVE_FILE,
            ".png"
        ) { file ->
            try {
                if (file != null) {
                    showLoading()
                    FileUtils.saveBitmapToGallery(
                        this,
                        file,
                        bitmapSave,
                        Bitmap.CompressFormat.PNG,
                        { fileSave: File ->
                            hideLoading()
                            // The toast shows the path of the requested file, while onSaveSuccess
                            // receives the file reported by the save.
                            LibraryUtils.showToast(
                                this,
                                resources.getString(R.string.str_file_saved) + file.absolutePath
                            )
                            onSaveSuccess(fileSave)
                        },
                        {
                            saveViewError(onSaveSuccess)
                        })

                } else {
                    saveViewError(onSaveSuccess)
                }
            } catch (e: Exception) {
                // An exception thrown in this block goes to the same error path as a null file.
                saveViewError(onSaveSuccess)
            }
        }
    }

    /**
     * This is the shared failure path: it clears the overlay, shows a toast and still calls the
     * callback with null, so the caller also learns of the failure.
     */
    private fun saveViewError(callback: (File?) -> Unit) {
        hideLoading()
        LibraryUtils.showToast(this, R.string.str_file_is_null)
        callback(null)
    }

    fun operationEditorViewError() {
        LibraryUtils.showToast(this, R.string.str_hair_error_detect)
        hideLoading()
        finish()
    }

    fun showLoading() {
        mBindingView.actFrameArtLayoutLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        mBindingView.actFrameArtLayoutLoading.visibility = View.GONE
    }
}
