/*
 * Repeats a runnable on the main thread. startUpdates runs it at once, then it reposts itself
 * until stopUpdates removes the pending post.
 */
package com.syneno.library.background.animate.utils

import android.os.Handler
import android.os.Looper

class UIUpdater(uiUpdater: Runnable) {
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * At 90 FPS, integer division gives 11 ms.
     */
    private var mUpdateInterval: Long = 1000 / AnimateUtils.ANIMATE_FPS.toLong() // FPS
    private var mStatusChecker: Runnable? = object : Runnable {
        override fun run() {
            uiUpdater.run()
            // The interval is read on every tick, so setUpdateInterval applies from the next post.
            mHandler.postDelayed(this, mUpdateInterval)
        }
    }

    @Synchronized
    fun startUpdates() {
        mStatusChecker?.run()
    }

    @Synchronized
    fun stopUpdates() {
        mStatusChecker?.let { mHandler.removeCallbacks(it) }
    }

    @Synchronized
    fun setUpdateInterval(time: Long) {
        mUpdateInterval = time
    }

}
