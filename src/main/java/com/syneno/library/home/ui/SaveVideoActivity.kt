/*
 * Shows a saved video in a looping preview with buttons for sharing, rating, going home and
 * setting a live wallpaper, plus a row of frame art suggestions. Most buttons only forward to
 * mUiSaveListener, which starts null and must be assigned from outside, so until then those taps
 * do nothing. setFilePathToPreview needs the binding, so it has to be called after onCreate. The
 * path it stores is what the share callbacks and the wallpaper action use.
 */
package com.syneno.library.home.ui

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.syneno.cutout.remove.eraser.background.databinding.SaveVideoActivityBinding
import com.syneno.library.background.frameart.obj.DataFrameArt
import com.syneno.library.background.frameart.utils.FrameUtils
import com.syneno.library.base.BaseActivity
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.home.adapter.CreativeArtAdapter
import com.syneno.library.home.callback.UiSaveListener
import com.syneno.library.home.service.VideoLiveWallpaperService

open class SaveVideoActivity : BaseActivity() {

    lateinit var mBindingView: SaveVideoActivityBinding

    var mUiSaveListener: UiSaveListener? = null
    /**
     * Keeps its initial value until setFilePathToPreview runs, so a share tap before that passes
     * this initial value to the listener.
     */
    var mFilePathSave: String = ""

    var mCreativeArtAdapter: CreativeArtAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = SaveVideoActivityBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)

        ClickAnim.setClickScale(mBindingView.actSaveLayoutBack) {
            this.onBackPressed()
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
        ClickAnim.setClickScale(mBindingView.actSaveBtnSetWallpaper) {
            setWallpaper()
        }
        ClickAnim.setClickScale(mBindingView.actSaveVideoBtnPlay) {
            playVideo()
        }

        // Only the first inner list is shown after shuffling, so each visit picks a random group.
        // With an empty result no adapter is attached and the row stays blank.
        val dataFrameArt: ArrayList<ArrayList<DataFrameArt>> = FrameUtils.getDataFrameArt(this)
        if (dataFrameArt.isNotEmpty()) {
            dataFrameArt.shuffle()
            mCreativeArtAdapter = CreativeArtAdapter { data -> clickFrameArt(data) }
            mBindingView.actSaveRvCreativePhoto.adapter = mCreativeArtAdapter
            mCreativeArtAdapter?.setData(dataFrameArt[0])
        }
    }

    private fun setWallpaper() {
        // Pauses the preview and shows the play button again before the wallpaper service takes
        // over.
        pauseVideo()
        try {
            // Store the video path for the live wallpaper service
            // `use` closes the stream even if the write fails. MODE_PRIVATE truncates, so each
            // save replaces the earlier path.
            openFileOutput("video_live_wallpaper_file_path", MODE_PRIVATE).use { it.write(mFilePathSave.toByteArray()) }
            VideoLiveWallpaperService.setToWallPaper(this@SaveVideoActivity)

        } catch (e: Exception) {
            // A failure while writing the file or starting the service is only logged, and the
            // user sees no message.
            Log.e("TAG", " Exception " + e)
        }
    }

    private fun clickFrameArt(data: DataFrameArt) {
        mUiSaveListener?.clickFrameArt(data)
    }

    fun setFilePathToPreview(filePath: String) {
        mFilePathSave = filePath
        mBindingView.actSaveVideoPreview.setVideoURI(Uri.parse(mFilePathSave))
        // The MediaPlayer is only reachable in this callback, so looping is set here once the URI
        // is prepared, and playback then starts on its own.
        mBindingView.actSaveVideoPreview.setOnPreparedListener { mp ->
            mp.isLooping = true
            playVideo()
        }
    }

    private fun playVideo() {
        mBindingView.actSaveVideoPreview.start()
        mBindingView.actSaveVideoBtnPlay.visibility = View.GONE
    }

    private fun pauseVideo() {
        mBindingView.actSaveVideoPreview.pause()
        mBindingView.actSaveVideoBtnPlay.visibility = View.VISIBLE
    }

    /**
     * Nothing restarts the video in onResume, so after the activity returns the preview stays
     * paused with the play button visible.
     */
    override fun onPause() {
        super.onPause()
        pauseVideo()
    }
}
