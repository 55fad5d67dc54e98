/*
 * Shows the app's saved photos or videos as a grid, read from fixed folders under primary shared
 * storage, and leaves the close and item actions and the ad area to a subclass. onCreate wires the
 * back, photo and video buttons, then loads photos first. Each load clears one list that both tabs
 * share, scans its folder, keeps names by extension, reverses them and binds a fresh adapter. It
 * then shows either the empty view or the subclass's ads.
 */
package com.syneno.library.home.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.syneno.cutout.remove.eraser.background.databinding.ActivityGalleryBinding
import com.syneno.library.base.BaseActivity
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.home.adapter.GalleryAdapter
import com.syneno.library.home.callback.UiGalleryListener
import com.syneno.library.utils.FileUtils
import java.io.File
import java.util.Locale

abstract class GalleryActivity : BaseActivity() {
    lateinit var mBindingView: ActivityGalleryBinding
    private var mGalleryAdapter: GalleryAdapter? = null
    /**
     * Set by the subclass; while it is null, close and item taps do nothing.
     */
    var mUiGalleryListener: UiGalleryListener? = null
    /**
     * Hard-coded to the primary external storage root; each item is stored as this path plus "/"
     * plus the file name.
     */
    var PATH_FILE_SAVE_PHOTO =
        "/storage/emulated/0/" + Environment.DIRECTORY_PICTURES + "/" + FileUtils.FOLDER_SAVE_FILE
    /**
     * Holds full paths for whichever tab loaded last; adapter clicks look items up here by
     * position.
     */
    private val mListImageGallery = ArrayList<String>()
    var PATH_FILE_SAVE_VIDEO =
        "/storage/emulated/0/" + Environment.DIRECTORY_MOVIES + "/" + FileUtils.FOLDER_SAVE_FILE

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)
        ClickAnim.setClickScale(mBindingView.actGalleryLayoutBack) { mUiGalleryListener?.clickClose() }
        ClickAnim.setClickScale(mBindingView.actGalleryBtnPhoto) { getGalleryPhoto() }
        ClickAnim.setClickScale(mBindingView.actGalleryBtnVideo) { getGalleryVideo() }
        getGalleryPhoto()
    }

    private fun getGalleryPhoto() {
        hideEmpty()
        mBindingView.actGalleryLayoutAds.visibility = View.GONE
        mListImageGallery.clear()
        val folder = File(PATH_FILE_SAVE_PHOTO)
        // Returns null when the folder is missing or can't be read.
        val files = folder.list()
        if (folder.exists()) {
            // Counts every entry; a folder with no .jpg or .png files gets the empty view after the
            // filter below.
            if (folder.listFiles().isNullOrEmpty()) {
                showEmpty()
            } else {
                files?.let {
                    for (file in files) {
                        // Lower-cased first so case doesn't matter: "IMG_1.PNG" is kept, while
                        // "a.jpeg" or "a.webp" is not.
                        if (file.lowercase(Locale.ROOT).endsWith(".jpg") || file.lowercase(
                                Locale.ROOT
                            ).endsWith(".png")
                        ) {
                            mListImageGallery.add("$folder/$file")
                        }
                    }
                    // Reverses the order that list() returned; that order isn't guaranteed, so
                    // this is not a sort by date.
                    mListImageGallery.reverse()
                    // A new adapter is built on each load; the position it passes is looked up in
                    // the current list at tap time.
                    mGalleryAdapter = GalleryAdapter {
                        mUiGalleryListener?.clickEditor(mListImageGallery[it])
                    }
                    mBindingView.actGalleryRvItem.adapter = mGalleryAdapter
                    mGalleryAdapter?.setData(mListImageGallery)
                    // Ads show only when at least one file matched.
                    if (mListImageGallery.isEmpty()) showEmpty() else showAds()
                }
            }
        } else {
            showEmpty()
        }
    }

    private fun getGalleryVideo() {
        hideEmpty()
        mBindingView.actGalleryLayoutAds.visibility = View.GONE
        mListImageGallery.clear()
        val folder = File(PATH_FILE_SAVE_VIDEO)
        val files = folder.list()
        if (folder.exists()) {
            if (folder.listFiles().isNullOrEmpty()) {
                showEmpty()
            } else {
                files?.let {
                    for (file in files) {
                        // Only .mp4 counts here, in any case: "clip.MP4" is kept and "clip.mov" is
                        // skipped.
                        if (file.lowercase(Locale.ROOT).endsWith(".mp4")) {
                            mListImageGallery.add("$folder/$file")
                        }
                    }
                    mListImageGallery.reverse()
                    mGalleryAdapter = GalleryAdapter {
                        mUiGalleryListener?.clickEditor(mListImageGallery[it])
                    }
                    mBindingView.actGalleryRvItem.adapter = mGalleryAdapter
                    mGalleryAdapter?.setData(mListImageGallery)
                    if (mListImageGallery.isEmpty()) showEmpty() else showAds()
                }
            }
        } else {
            showEmpty()
        }
    }

    /**
     * Reached when the folder is missing, has no entries, or has none with a matching extension.
     */
    private fun showEmpty() {
        // The list was cleared above, so this also empties the grid of the other tab's items.
        mGalleryAdapter?.setData(mListImageGallery)
        mBindingView.actGalleryLayoutEmpty.visibility = View.VISIBLE
        mBindingView.actGalleryLayoutAds.visibility = View.GONE
    }

    private fun hideEmpty() {
        mBindingView.actGalleryLayoutEmpty.visibility = View.GONE
    }

    /**
     * Called only after a load found at least one item; the ad layout was hidden at the start of
     * that load, so it stays hidden unless the subclass shows it.
     */
    abstract fun showAds()
}
