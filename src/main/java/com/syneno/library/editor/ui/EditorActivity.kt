/*
 * Loads an image path from the launch intent into a bitmap, shows it as a preview and lets one of
 * four editing panels (filter, overlay, brush, spiral) work on that bitmap at a time. Each panel
 * receives the current bitmap through showView together with a listener. When a panel applies an
 * edit, its result replaces mBitmapOrigin, updates the preview and sets hasChangeBitmap. The apply
 * button then either saves the edited bitmap as a new PNG and reports the saved path, or reports
 * the untouched original path, to mUiEditorListener. Every failure shows the same toast and hides
 * the loading overlay.
 */
package com.syneno.library.editor.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.ActivityEditorBinding
import com.syneno.library.base.BaseActivity
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.editor.callback.UiEditorListener
import com.syneno.library.editor.function.brush.callback.BrushViewLayoutListener
import com.syneno.library.editor.function.filter.callback.UiFilterListener
import com.syneno.library.editor.function.overlay.callback.UiOverlayListener
import com.syneno.library.editor.function.spiral.callback.UiSpiralListener
import com.syneno.library.editor.utils.EditorUtils
import com.syneno.library.utils.FileUtils
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils

/**
 * This module support edit photo, with filter, brush, add overlay, draw spiral effect.
 * Using => call Intent with key [EditorUtils.INTENT_KEY_EDITOR] -> module is processing -> receive callback
 *
 * 1. Get data to work
 * 2. Add Filter function
 * 3. Add Overlay function
 * 4. Add Brush function
 * 5. Add Spiral function
 * */
open class EditorActivity : BaseActivity() {

    /**
     * Inflated in onCreate; as a lateinit, reading it before setContentView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBindingView: ActivityEditorBinding

    /**
     * Stays null when the intent lacks the extra, so a later tap on apply only reports an error.
     */
    private var mPathEdit: String? = null
    /**
     * Receives the final path on apply; while it is null, that result is dropped without any
     * message.
     */
    var mUiEditorListener: UiEditorListener? = null
    /**
     * The working bitmap: first the loaded original, then each applied edit, so later panels build
     * on earlier edits. It is null until the Glide load completes, and the panel click handlers
     * ignore taps while it is null.
     */
    internal var mBitmapOrigin: Bitmap? = null

    /**
     * Chooses between saving a new file and returning the original path on apply.
     */
    private var hasChangeBitmap = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = ActivityEditorBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)

        // 1.Get data to work
        if (intent.hasExtra(EditorUtils.INTENT_KEY_EDITOR)) {
            // With the extra missing, nothing loads and no error appears until apply is tapped.
            mPathEdit = intent.getStringExtra(EditorUtils.INTENT_KEY_EDITOR)
            if (mPathEdit.isNullOrEmpty()) {
                operationEditorViewError()
            } else {
                // The let only unwraps the value; emptiness was already checked above.
                mPathEdit?.let { loadBitmap(it) }
            }
        }

        ClickAnim.setClickScale(mBindingView.actEditorLayoutApply) {
            if (mPathEdit.isNullOrEmpty()) {
                operationEditorViewError()
                return@setClickScale
            }

            // Opening the brush panel and applying an edit makes this true and leads to a save.
            // Opening the filter panel and only closing it leaves it false, so the original path
            // is returned and no file is written.
            if (hasChangeBitmap) {
                // The callback receives a new .png file in FOLDER_SAVE_FILE, or null, which is
                // reported as an error.
                FileUtils.getNewFile(this, FileUtils.FOLDER_SAVE_FILE, ".png") { file ->
                    try {
                        if (file != null) {
                            // If no bitmap is held, nothing is saved and the loading overlay is
                            // never shown.
                            mBitmapOrigin?.let { bitmap ->
                                showLoading()
                                FileUtils.saveBitmapToGallery(
                                    this, file, bitmap, Bitmap.CompressFormat.PNG,
                                    { fileSave ->
                                        hideLoading()
                                        // The toast shows the requested file's absolute path,
                                        // while the listener receives the path of the file passed
                                        // back by the save callback.
                                        LibraryUtils.showToast(this, resources.getString(R.string.str_file_saved) + file.absolutePath)
                                        mUiEditorListener?.clickApply(fileSave.path)
                                    },
                                    {
                                        // The error handler also hides the loading overlay shown
                                        // before the save.
                                        operationEditorViewError()
                                    },
                                )
                            }
                        } else {
                            operationEditorViewError()
                        }
                    } catch (ignored: Exception) {
                        // Catches exceptions thrown while this callback itself runs.
                        operationEditorViewError()
                    }
                }
            } else {
                mPathEdit?.let { mUiEditorListener?.clickApply(it) }
            }
        }

        ClickAnim.setClickScale(mBindingView.actEditorLayoutFilter) { clickFilter() }

        ClickAnim.setClickScale(mBindingView.actEditorLayoutOverlay) { clickOverlay() }

        ClickAnim.setClickScale(mBindingView.actEditorLayoutBrush) { clickBrush() }

        ClickAnim.setClickScale(mBindingView.actEditorLayoutSpiral) { clickSpiral() }
    }

    /**
     * The overlay stays visible until Glide either returns the bitmap or fails; both branches hide
     * it, the failure branch through operationEditorViewError.
     */
    private fun loadBitmap(pathOrigin: String) {
        showLoading()
        GlideUtils.loadBitmapFromPath(
            this,
            pathOrigin,
            { bmOrigin ->
                mBitmapOrigin = bmOrigin
                mBindingView.actEditorImgPreview.setImageBitmap(mBitmapOrigin)
                hideLoading()
            },
            {
                operationEditorViewError()
            },
        )
    }

    private fun clickFilter() {
        val bitmapOrigin = mBitmapOrigin
        // Ignores taps before the bitmap has loaded or while this panel is already open, so the
        // listener is not reassigned and showView is not run again on a visible panel.
        // hideAllApplyView closes any other panel first, keeping a single panel visible.
        if (bitmapOrigin != null && mBindingView.actEditorFilterRootView.visibility == View.GONE) {
            hideAllApplyView()
            mBindingView.actEditorFilterRootView.visibility = View.VISIBLE

            // A fresh listener is set on each opening; it writes the panel's result back into this
            // activity.
            mBindingView.actEditorFilterRootView.mUiFilterListener = object : UiFilterListener {
                override fun clickClose() {
                    hideAllApplyView()
                }

                // With isEditBitmap false the panel just closes and both the bitmap and the flag
                // stay as they were. With it true and a null bitmap, mBitmapOrigin becomes null,
                // and the panel click handlers then ignore taps.
                override fun clickApply(isEditBitmap: Boolean, bitmap: Bitmap?) {
                    if (isEditBitmap) {
                        hasChangeBitmap = true
                        changeIcon()
                        mBitmapOrigin = bitmap
                        mBindingView.actEditorImgPreview.setImageBitmap(bitmap)
                    }
                    mBindingView.actEditorFilterRootView.visibility = View.GONE
                }
            }

            // Runs after the listener is set, so the panel can report back as soon as it is shown.
            mBindingView.actEditorFilterRootView.showView(bitmapOrigin)
        }
    }

    /**
     * Follows the same guard and write-back steps as clickFilter, for the overlay panel.
     */
    private fun clickOverlay() {
        val bitmapOrigin = mBitmapOrigin
        if (bitmapOrigin != null && mBindingView.actEditorOverlayRootView.visibility == View.GONE) {
            hideAllApplyView()
            mBindingView.actEditorOverlayRootView.visibility = View.VISIBLE

            mBindingView.actEditorOverlayRootView.mUiOverlayListener = object : UiOverlayListener {
                override fun clickClose() {
                    hideAllApplyView()
                }

                override fun clickApply(isEditBitmap: Boolean, bitmap: Bitmap?) {
                    if (isEditBitmap) {
                        hasChangeBitmap = true
                        changeIcon()
                        mBitmapOrigin = bitmap
                        mBindingView.actEditorImgPreview.setImageBitmap(bitmap)
                    }
                    mBindingView.actEditorOverlayRootView.visibility = View.GONE
                }
            }

            mBindingView.actEditorOverlayRootView.showView(bitmapOrigin)
        }
    }

    /**
     * Follows the same guard and write-back steps as clickFilter, for the brush panel.
     */
    private fun clickBrush() {
        val bitmapOrigin = mBitmapOrigin
        if (bitmapOrigin != null && mBindingView.actEditorBrushRootView.visibility == View.GONE) {
            hideAllApplyView()
            mBindingView.actEditorBrushRootView.visibility = View.VISIBLE

            mBindingView.actEditorBrushRootView.mBrushViewLayoutListener = object : BrushViewLayoutListener {
                override fun clickClose() {
                    hideAllApplyView()
                }

                override fun clickApply(isEditBitmap: Boolean, bitmap: Bitmap?) {
                    if (isEditBitmap) {
                        hasChangeBitmap = true
                        changeIcon()
                        mBitmapOrigin = bitmap
                        mBindingView.actEditorImgPreview.setImageBitmap(bitmap)
                    }
                    mBindingView.actEditorBrushRootView.visibility = View.GONE
                }
            }

            mBindingView.actEditorBrushRootView.showView(bitmapOrigin)
        }
    }

    /**
     * Follows the same guard and write-back steps as clickFilter, for the spiral panel.
     */
    private fun clickSpiral() {
        val bitmapOrigin = mBitmapOrigin
        if (bitmapOrigin != null && mBindingView.actEditorSpiralRootView.visibility == View.GONE) {
            hideAllApplyView()
            mBindingView.actEditorSpiralRootView.visibility = View.VISIBLE

            mBindingView.actEditorSpiralRootView.mUiSpiralListener = object : UiSpiralListener {
                override fun clickClose() {
                    hideAllApplyView()
                }

                override fun clickApply(isEditBitmap: Boolean, bitmap: Bitmap?) {
                    if (isEditBitmap) {
                        hasChangeBitmap = true
                        changeIcon()
                        mBitmapOrigin = bitmap
                        mBindingView.actEditorImgPreview.setImageBitmap(bitmap)
                    }
                    mBindingView.actEditorSpiralRootView.visibility = View.GONE
                }
            }

            mBindingView.actEditorSpiralRootView.showView(bitmapOrigin)
        }
    }

    /**
     * Used both before opening a panel and as the close action of every panel.
     */
    private fun hideAllApplyView() {
        mBindingView.actEditorFilterRootView.visibility = View.GONE
        mBindingView.actEditorOverlayRootView.visibility = View.GONE
        mBindingView.actEditorBrushRootView.visibility = View.GONE
        mBindingView.actEditorSpiralRootView.visibility = View.GONE
    }

    /**
     * Marks the apply button once an edit has been applied; the next apply then saves a new file.
     * Calling it again has no further effect.
     */
    private fun changeIcon() {
        mBindingView.actEditorImgApply.setImageResource(R.drawable.haircolor_ic_save)
    }

    /**
     * Also hides the loading overlay, so an overlay shown by loadBitmap or by the save does not
     * stay on screen after a failure.
     */
    internal fun operationEditorViewError() {
        LibraryUtils.showToast(this, R.string.str_hair_error_detect)
        hideLoading()
    }

    fun showLoading() {
        mBindingView.actEditorLayoutLoading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        mBindingView.actEditorLayoutLoading.visibility = View.GONE
    }
}
