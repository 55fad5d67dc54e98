/*
 * Shows the loading screen and pulses its animated layout from opaque to transparent and back over
 * 2500 ms, repeated through ViewAnimator with a repeatCount of 10. Any further handling is left to
 * whoever sets mUiLoadingListener, which this class never calls.
 */
package com.syneno.library.home.ui

import android.os.Bundle
import com.syneno.cutout.remove.eraser.background.databinding.ActivityLoadingBinding
import com.syneno.library.base.BaseActivity
import com.syneno.library.core.viewanimator.ViewAnimator
import com.syneno.library.home.callback.UiLoadingListener

open class LoadingActivity : BaseActivity() {

    lateinit var mBindingView: ActivityLoadingBinding
    var mUiLoadingListener: UiLoadingListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = ActivityLoadingBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)

        ViewAnimator.animate(mBindingView.actLoadingLayoutAnim)
            .alpha(1f, 0f, 1f)
            .duration(2500)
            .repeatCount(10)
            .start()
    }

}
