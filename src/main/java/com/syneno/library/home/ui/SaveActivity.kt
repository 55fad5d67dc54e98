/*
 * Shows a screen for a saved image. It loads the image at a given path into a preview, wires the
 * back, home, share and rate buttons to an optional listener, and fills a list with one randomly
 * chosen group of frame-art items. Share buttons pass the stored path, so setFilePathToPreview
 * should run before they are tapped, or they pass an empty string. Taps do nothing while
 * mUiSaveListener is null.
 */
package com.syneno.library.home.ui

import android.os.Bundle
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.ActivitySaveBinding
import com.syneno.library.background.frameart.obj.DataFrameArt
import com.syneno.library.background.frameart.utils.FrameUtils
import com.syneno.library.base.BaseActivity
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.home.adapter.CreativeArtAdapter
import com.syneno.library.home.callback.UiSaveListener
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils

open class SaveActivity  : BaseActivity() {
    lateinit var mBindingView: ActivitySaveBinding
    var mUiSaveListener: UiSaveListener? = null
    /**
     * Holds an empty string until setFilePathToPreview sets it; each share handler passes the
     * current value.
     */
    var mFilePathSave: String = ""
    var mCreativeArtAdapter: CreativeArtAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = ActivitySaveBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)

        ClickAnim.setClickScale(mBindingView.actSaveLayoutBack) {
            onBackPressed()
        }

        ClickAnim.setClickScale(mBindingView.actSaveLayoutHome) {
            mUiSaveListener?.clickHome()
        }

        ClickAnim.setClickScale(mBindingView.actSaveBtnShareFacebook) {
            mUiSaveListener?.clickFacebook(mFilePathSave)
        }

        ClickAnim.setClickScale(mBindingView.actSaveBtnShareMessenger) {
            mUiSaveListener?.clickMessenger(mFilePathSave)
        }

        ClickAnim.setClickScale(mBindingView.actSaveBtnShareTwitter) {
            mUiSaveListener?.clickTwitter(mFilePathSave)
        }

        ClickAnim.setClickScale(mBindingView.actSaveBtnShareInstagram) {
            mUiSaveListener?.clickInstagram(mFilePathSave)
        }

        ClickAnim.setClickScale(mBindingView.actSaveBtnShareMore) {
            mUiSaveListener?.clickShareMore(mFilePathSave)
        }


        ClickAnim.setClickScale(mBindingView.actSaveRateApp) {
            mUiSaveListener?.clickRate5Star()
        }

        val listCreativeArt : ArrayList<ArrayList<DataFrameArt>> = FrameUtils.getDataFrameArt(this@SaveActivity)
        // With no groups, onCreate returns here, so no adapter is set and mCreativeArtAdapter
        // stays null.
        if(listCreativeArt.isEmpty()) return
        // Shuffling and then taking index 0 picks a random group each time the screen is created.
        listCreativeArt.shuffle()
        mCreativeArtAdapter = CreativeArtAdapter { clickFrameArt(it) }
        mBindingView.actSaveRvCreativePhoto.adapter = mCreativeArtAdapter
        mCreativeArtAdapter?.setData(listCreativeArt.get(0))
    }


    private fun clickFrameArt(item: DataFrameArt) {
        mUiSaveListener?.clickFrameArt(item)
    }

    /**
     * This writes to mBindingView, so onCreate must have run first.
     */
    fun setFilePathToPreview(filePath: String) {
        mFilePathSave = filePath
        GlideUtils.loadBitmapFromPath(this, filePath, { bitmap ->
            mBindingView.actSavePreview.setImageBitmap(bitmap)
        }, {
            // If the load fails, a toast appears and the screen closes, but mFilePathSave keeps
            // the failed path.
            LibraryUtils.showToast(this,R.string.huawei_image_error)
            finish()
        })
    }
}
