/*
 * Builds the home screen from a view binding: each button gets a scaled-tap handler that forwards
 * to an optional UiHomeListener, the rate banner is resized to the screen width, and two lists are
 * filled from a shuffled set of frame-art data. Nothing is acted on here. Every tap, including a
 * frame-art item tap through clickFrameArt, is only relayed to mUiHomeListener, so with no
 * listener assigned the buttons do nothing.
 */
package com.syneno.library.home.ui

import android.os.Bundle
import com.syneno.cutout.remove.eraser.background.databinding.ActivityHomeBinding
import com.syneno.library.background.frameart.obj.DataFrameArt
import com.syneno.library.background.frameart.utils.FrameUtils
import com.syneno.library.base.BaseActivity
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.home.adapter.CreativeArtAdapter
import com.syneno.library.home.callback.UiHomeListener
import com.syneno.library.utils.LibraryUtils

open class HomeActivity : BaseActivity() {

    lateinit var mBindingView: ActivityHomeBinding
    /**
     * Null by default, and every handler uses a safe call, so taps made before it is assigned are
     * dropped.
     */
    var mUiHomeListener: UiHomeListener? = null
    var mCreativeArtAdapter: CreativeArtAdapter? = null
    var mFrameArtAdapter: CreativeArtAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)

        ClickAnim.setClickScale(mBindingView.actHomeImgRemoveBg) {
            mUiHomeListener?.clickRemoveBg()
        }
        ClickAnim.setClickScale(mBindingView.actHomeLayoutChangeSky) {
            mUiHomeListener?.clickChangeSky()
        }
        ClickAnim.setClickScale(mBindingView.actHomeLayoutChangeBG) {
            mUiHomeListener?.clickChangeBg()
        }
        ClickAnim.setClickScale(mBindingView.actHomeLayoutAnimate) {
            mUiHomeListener?.clickAnimate()
        }
        ClickAnim.setClickScale(mBindingView.actHomeImgRate) {
            mUiHomeListener?.clickRate()
        }
        ClickAnim.setClickScale(mBindingView.actHomeLayoutGallery) {
            mUiHomeListener?.clickGallery()
        }
        ClickAnim.setClickScale(mBindingView.actHomeLayoutLanguage) {
            mUiHomeListener?.clickLanguage()
        }

        // Width is the screen width minus a 20dp margin, and height keeps a fixed ratio to it, so
        // a 1060-px width gives (1060 * 0.3902...).toInt() = 413 px.
        val width = LibraryUtils.displayMetrics.widthPixels - LibraryUtils.convertDpToPixel(20f, this).toInt()
        val height = (width * 0.390243902439024).toInt()
        LibraryUtils.resizeViewByPixel(mBindingView.actHomeImgRate, width, height)

        val creativeList = FrameUtils.getDataFrameArt(this)
        // With an empty list neither adapter is created, and both lists are left without an
        // adapter.
        if (creativeList.isNotEmpty()) {
            creativeList.shuffle()

            mCreativeArtAdapter = CreativeArtAdapter { dataFrameArt -> clickFrameArt(dataFrameArt) }
            mBindingView.actHomeRvCreativePhoto.adapter = mCreativeArtAdapter
            mCreativeArtAdapter?.setData(creativeList[0])

            mFrameArtAdapter = CreativeArtAdapter { dataFrameArt -> clickFrameArt(dataFrameArt) }
            mBindingView.actHomeRvArtPhoto.adapter = mFrameArtAdapter
            // A single item fills both lists; otherwise each list shows a different shuffled
            // entry.
            if (creativeList.size > 1) {
                mFrameArtAdapter?.setData(creativeList[1])
            } else {
                mFrameArtAdapter?.setData(creativeList[0])
            }
        }
    }

    private fun clickFrameArt(data: DataFrameArt) {
        mUiHomeListener?.clickFrameArt(data)
    }
}
