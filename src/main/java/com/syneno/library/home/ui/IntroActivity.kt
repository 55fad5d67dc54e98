/*
 * Runs a four-page intro. onCreate shows the first image and wires the buttons, and each tap on
 * Next1 advances mIndexIntro, which swaps the visible image and the description text. Skip and
 * Next2 close at once through UiIntroListener, and so does a Next1 tap past the last page;
 * reaching the last page calls the subclass's showAds. When enableHighAds is set, each Next1 tap
 * locks the button for 500 ms and dims it, with the lock tracked in blockFastClick.
 */
package com.syneno.library.home.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.ActivityIntroBinding
import com.syneno.library.base.BaseActivity
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.home.callback.UiIntroListener

abstract class IntroActivity : BaseActivity() {

    lateinit var mBindingView: ActivityIntroBinding
    var mIndexIntro: Int = 0
    var mUiIntroListener: UiIntroListener? = null
    var enableHighAds: Boolean = false
    /**
     * Set only while enableHighAds is true; otherwise it stays false and every tap advances the
     * intro.
     */
    var blockFastClick: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)

        mIndexIntro = 0
        showIntroIndexView(mBindingView.actIntroLayout1)

        processIntroView()
    }

    private fun processIntroView() {

        ClickAnim.setClickScale(mBindingView.actIntroLayoutSkip) {
            mUiIntroListener?.clickClose()
        }
        ClickAnim.setClickScale(mBindingView.actIntroLayoutNext2) {
            mUiIntroListener?.clickClose()
        }

        ClickAnim.setClickScale(mBindingView.actIntroLayoutNext1) {
            // Taps made while locked are ignored entirely, so the index cannot skip a page within
            // the 500 ms window.
            if (!blockFastClick) {
                if (enableHighAds) {
                    blockFastClick = true
                    mBindingView.actIntroLayoutNext1.alpha = 0.25f
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        blockFastClick = false
                        mBindingView.actIntroLayoutNext1.alpha = 1.0f
                    }, 500)
                }
                // The index is incremented before the switch, so taps move it from 0 to 1, 2 and
                // 3, and the fourth tap reaches else and closes.
                mIndexIntro++
                when (mIndexIntro) {
                    1 -> {
                        showIntroIndexView(mBindingView.actIntroLayout2)
                        mBindingView.actIntroTvDes.text = resources.getString(R.string.str_intro_des_2)
                    }
                    2 -> {
                        showIntroIndexView(mBindingView.actIntroLayout3)
                        mBindingView.actIntroTvDes.text = resources.getString(R.string.str_intro_des_3)
                    }
                    3 -> {
                        showIntroIndexView(mBindingView.actIntroLayout4)
                        mBindingView.actIntroTvDes.text = resources.getString(R.string.str_intro_des_4)
                        showAds();
                    }
                    else -> {
                        mUiIntroListener?.clickClose()
                    }
                }
            }
        }
    }

    /**
     * Called as the index reaches 3, when the last page appears; the index only grows, so this
     * happens once per intro run.
     */
    abstract fun showAds()

    /**
     * Hides the page images before making viewIndex visible.
     */
    private fun showIntroIndexView(viewIndex: ImageView) {
        mBindingView.actIntroLayout1.visibility = View.GONE
        mBindingView.actIntroLayout2.visibility = View.GONE
        mBindingView.actIntroLayout3.visibility = View.GONE
        mBindingView.actIntroLayout3.visibility = View.GONE
        viewIndex.visibility = View.VISIBLE

    }

}
