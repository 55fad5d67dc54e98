/*
 * Hosts the background-change editor: it inflates the layout and forwards the apply view's close,
 * apply and cutout clicks to an optional activity listener. populateView loads the original image
 * from a path and passes it, together with mPathBackground, to the apply view. If the load fails,
 * it shows an error and finishes the activity. saveView writes a bitmap to a new PNG file and
 * reports the saved file, or null after a failure, through its callback. The loading overlay is
 * shown before the asynchronous work, and the success and error handlers hide it again.
 */
package com.syneno.library.background.change.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.BgChangeActivityBinding
import com.syneno.library.background.change.callback.UiActBgChangeListener
import com.syneno.library.background.change.callback.UiBgChangeViewListener
import com.syneno.library.base.BaseActivity
import com.syneno.library.utils.FileUtils
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils
import java.io.File

open class BgChangeActivity: BaseActivity() {
    companion object {
        val INTENT_DATA_BG_CHANGE_VIEW = "INTENT_DATA_BG_CHANGE_VIEW"
    }

    lateinit var mBindingView : BgChangeActivityBinding
    /**
     * Optional receiver of the editor's actions; while it is null, close, apply and cutout clicks
     * are dropped.
     */
    var mUiActBgChangeListener: UiActBgChangeListener? = null
    /**
     * Read only by populateView, so it must be set before that call to reach the apply view.
     */
    var mPathBackground: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView= BgChangeActivityBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)
        mBindingView.actBgChangeApplyView.mUiBgChangeViewListener =
            object : UiBgChangeViewListener {
                override fun clickClose() {
                    mUiActBgChangeListener?.clickClose()
                }

                // A false isEditBitmap closes without saving; a true flag with a null bitmap does
                // nothing.
                override fun clickApply(isEditBitmap: Boolean, bitmap: Bitmap?) {
                    if(isEditBitmap) {
                        bitmap?.let{
                            // The listener receives the saved file, or null when saving failed.
                            saveView(it){ bitmapSave->
                                mUiActBgChangeListener?.clickApply(bitmapSave)
                            }
                        }
                    } else {
                        mUiActBgChangeListener?.clickClose()
                    }
                }

                override fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?) {
                    mUiActBgChangeListener?.clickCutout(bmOrigin, bmMask)
                }
            }
    }
    /**
     * The success lambda shows the loaded bitmap; the failure lambda ends the editor, since there
     * is nothing to edit.
     */
    fun populateView(pathOrigin:String) {
        showLoading()
        GlideUtils.loadBitmapFromPath(this@BgChangeActivity, pathOrigin,
            { bmOrigin ->
                mBindingView.actBgChangeApplyView.showView(bmOrigin, mPathBackground)
                hideLoading()
            }, {
                operationEditorViewError()
            })
    }
    fun saveView(bitmapSave:Bitmap, onSaveSuccess: (File?) -> Unit) {
        // A null file, a save error and a thrown exception all go through saveViewError, so
        // onSaveSuccess is still called, with null.
        FileUtils.getNewFile(this@BgChangeActivity, FileUtils.FOLDER_SAVE_FILE, ".png") { file ->
            try {
                if(file != null) {
                    showLoading()
                    FileUtils.saveBitmapToGallery(this@BgChangeActivity, file, bitmapSave, Bitmap.CompressFormat.PNG,
                        { fileSave ->
                            hideLoading()
                            // The toast shows the requested file's path, while the callback
                            // receives the file reported by the save call.
                            LibraryUtils.showToast(this@BgChangeActivity , this@BgChangeActivity.resources
                                .getString(R.string.str_file_saved) + file.absolutePath
                            )
                            onSaveSuccess(fileSave)
                        }, {
                            saveViewError{onSaveSuccess(it)}
                        })
                }else saveViewError{onSaveSuccess(it)}
            }catch (ignore:Exception){
                saveViewError{onSaveSuccess(it)}
            }
        }
    }
    fun saveViewError(callback:(File?)->Unit){
        hideLoading()
        LibraryUtils.showToast(this@BgChangeActivity , R.string.str_file_is_null)
        callback(null)
    }
    fun operationEditorViewError(){
        LibraryUtils.showToast(this@BgChangeActivity , R.string.str_hair_error_detect)
        hideLoading()
        finish()
    }
    fun showLoading(){
        mBindingView.actBgChangeLayoutLoading.visibility = View.VISIBLE
    }
    fun hideLoading(){
        mBindingView.actBgChangeLayoutLoading.visibility = View.GONE
    }
}
