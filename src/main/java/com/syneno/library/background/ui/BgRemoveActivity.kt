/*
 * Shows an image loaded from a path after running it through cutBodyFromBitmap, and lets the user
 * edit and save the result. populateView loads the bitmap and fills both mBitmapCutBody and
 * mBitmapOriginShow from the cut callback. The change-background and frame-art panels start from
 * mBitmapOriginShow and may replace it. The apply button saves mBitmapOriginShow as a PNG. The
 * loading overlay is shown around the asynchronous load and save steps and is hidden on success or
 * through operationBgRemoveViewError. populateView must run after onCreate, because it uses the
 * binding.
 */
package com.syneno.library.background.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.BgRemoveActivityBinding
import com.syneno.library.background.change.callback.UiBgChangeViewListener
import com.syneno.library.background.frameart.callback.UiFrameArtViewListener
import com.syneno.library.background.ui.callback.UiActBgRemoveListener
import com.syneno.library.base.BaseActivity
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.core.cutwithhuawei.HuaweiCutBody
import com.syneno.library.utils.FileUtils
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils

open class BgRemoveActivity : BaseActivity() {
    /**
     * Assigned in onCreate. Reading it earlier, for example from a populateView call made before
     * onCreate, throws UninitializedPropertyAccessException.
     */
    lateinit var mBindingView: BgRemoveActivityBinding

    /**
     * Created on the first populateView call and reused by later calls.
     */
    private var mHuaweiCutBody: HuaweiCutBody? = null

    private var mBitmapOrigin: Bitmap? = null
    /**
     * The untouched cut result, which clickLayoutRemove uses to undo panel edits.
     */
    internal var mBitmapCutBody: Bitmap? = null
    /**
     * The bitmap now in the preview, which is what gets saved and what the panels edit. It stays
     * null until the cut callback runs, so apply, change background and frame art do nothing
     * before that.
     */
    internal var mBitmapOriginShow: Bitmap? = null
    /**
     * Set by the caller. While it is null, close does nothing and apply only saves.
     */
    var mUiActBgRemoveListener: UiActBgRemoveListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = BgRemoveActivityBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)
        ClickAnim.setClickScale(mBindingView.actBgRemoveLayoutClose) {
            mUiActBgRemoveListener?.clickClose()
        }
        ClickAnim.setClickScale(mBindingView.actBgRemoveLayoutApply) {
            // The outer catch covers exceptions thrown by getNewFile itself. The inner catch
            // covers those thrown inside its callback.
            try {
                FileUtils.getNewFile(this, FileUtils.FOLDER_SAVE_FILE, ".png") { file ->
                    try {
                        if (file != null) {
                            // If no bitmap is shown yet, the tap does nothing and the loading
                            // overlay never appears.
                            mBitmapOriginShow?.let { bmSave ->
                                showLoading()

                                FileUtils.saveBitmapToGallery(
                                    this,
                                    file,
                                    bmSave,
                                    Bitmap.CompressFormat.PNG,
                                    { fileSave ->
                                        hideLoading()
                                        LibraryUtils.showToast(this, "${resources.getString(R.string.str_file_saved)}${file.absolutePath}")
                                        // The listener gets the path from the save callback, while
                                        // the toast shows the path of the requested file.
                                        mUiActBgRemoveListener?.clickApply(fileSave.path)
                                    },
                                    { operationBgRemoveViewError() }
                                )
                            }
                        } else {
                            operationBgRemoveViewError()
                        }
                    } catch (e: Exception) {
                        operationBgRemoveViewError()
                    }
                }
            } catch (e: Exception) {
                operationBgRemoveViewError()
            }

        }
        ClickAnim.setClickScale(mBindingView.actBgRemoveLayoutRemove) {
            clickLayoutRemove()
        }
        ClickAnim.setClickScale(mBindingView.actBgRemoveLayoutChangeBG) {
            clickChangeBg()
        }
        ClickAnim.setClickScale(mBindingView.actBgRemoveLayoutFrameArt) {
            clickFrameArt()
        }
    }

    fun populateView(
        pathOrigin: String,
    ) {
        // Hidden only when the cut callback runs or the load fails. Until then the overlay stays
        // visible.
        showLoading()

        GlideUtils.loadBitmapFromPath(
            this,
            pathOrigin,
            { bmOrigin ->
                mBitmapOrigin = bmOrigin

                if (mHuaweiCutBody == null) {
                    mHuaweiCutBody = HuaweiCutBody()
                }
                mHuaweiCutBody?.cutBodyFromBitmap(bmOrigin) { bitmapCut ->
                    mBitmapCutBody = bitmapCut
                    // Both fields point to the same cut bitmap, so edits begin from the fresh cut
                    // result.
                    mBitmapOriginShow = bitmapCut
                    mBindingView.actBgRemoveImgPreview.setImageBitmap(mBitmapOriginShow)
                    hideLoading()
                }
            },
            { operationBgRemoveViewError() }
        )
    }

    private fun clickLayoutRemove() {
        // Drops any panel edits by going back to the stored cut result.
        mBitmapOriginShow = mBitmapCutBody
        mBindingView.actBgRemoveImgPreview.setImageBitmap(mBitmapOriginShow)
    }

    private fun clickChangeBg() {
        mBitmapOriginShow?.let { bmEdit ->
            if (mBindingView.actBgRemoveApplyBgChangeView.visibility == View.GONE) {
                hideAllApplyView()
                mBindingView.actBgRemoveApplyBgChangeView.visibility = View.VISIBLE
                // A new listener is set each time the panel opens.
                mBindingView.actBgRemoveApplyBgChangeView.mUiBgChangeViewListener = object : UiBgChangeViewListener{
                    override fun clickClose() {
                        hideAllApplyView()
                    }

                    override fun clickApply(isEditBitmap: Boolean, bitmap: Bitmap?) {
                        // When isEditBitmap is false, the preview is left as it is. The panel is
                        // hidden in both cases.
                        if (isEditBitmap) {
                            mBitmapOriginShow = bitmap
                            mBindingView.actBgRemoveImgPreview.setImageBitmap(bitmap)
                        }
                        mBindingView.actBgRemoveApplyBgChangeView.visibility = View.GONE
                    }
                }
                // The panel receives the current shown bitmap, so its edits stack on earlier panel
                // edits.
                mBindingView.actBgRemoveApplyBgChangeView.showView(bmEdit, "")
            }
        }
    }

    private fun clickFrameArt() {
        mBitmapOriginShow?.let { bmEdit ->
            if (mBindingView.actBgRemoveApplyFrameArtView.visibility == View.GONE) {
                hideAllApplyView()
                mBindingView.actBgRemoveApplyFrameArtView.visibility = View.VISIBLE
                mBindingView.actBgRemoveApplyFrameArtView.mUiFrameArtViewListener = object :
                    UiFrameArtViewListener {
                    override fun clickClose() {
                        hideAllApplyView()
                    }

                    override fun clickApply(isEditBitmap: Boolean, bitmap: Bitmap?) {
                        if (isEditBitmap) {
                            mBitmapOriginShow = bitmap
                            mBindingView.actBgRemoveImgPreview.setImageBitmap(bitmap)
                        }
                        mBindingView.actBgRemoveApplyFrameArtView.visibility = View.GONE
                    }
                }
                mBindingView.actBgRemoveApplyFrameArtView.showView(bmEdit, "")
            }
        }
    }

    /**
     * Runs before either panel opens and when a panel is closed.
     */
    private fun hideAllApplyView() {
        mBindingView.actBgRemoveApplyBgChangeView.visibility = View.GONE
        mBindingView.actBgRemoveApplyFrameArtView.visibility = View.GONE
    }

    /**
     * The same error toast is used for a failed load, a failed file request and a failed save. It
     * also clears the loading overlay.
     */
    fun operationBgRemoveViewError() {
        LibraryUtils.showToast(this, R.string.str_hair_error_detect)
        hideLoading()
    }

    fun showLoading() {
        mBindingView.actBgRemoveLayoutLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        mBindingView.actBgRemoveLayoutLoading.visibility = View.GONE
    }
}
