/*
 * Runs a ten-second loading countdown that ticks once a second and, on each tick, decides whether
 * to go to the language screen directly, after an interstitial, or after an app-open ad. The
 * countdown starts in onStart and is cancelled in onStop. The time left is kept in
 * mTimeUntilFinished, so returning to the foreground resumes the countdown instead of restarting
 * it. Every exit goes through mUiLoadingListener.clickLanguage, which opens DirectLanguageActivity
 * and finishes this screen.
 */
package com.syneno.cutout.remove.eraser.background.direct

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.OnBackPressedCallback
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.loader.core.AppOpenAdLoader
import com.syneno.library.core.adsmanager.loader.core.InterstitialHighLoader
import com.syneno.library.core.dialog.CoreDialog
import com.syneno.library.home.callback.UiLoadingListener
import com.syneno.library.home.ui.LoadingActivity
import com.syneno.library.utils.LibraryUtils

class DirectLoadingActivity : LoadingActivity() {

    var mCountDownTimer: CountDownTimer? = null
    var TIME_SHOW_CLOSE: Long = 10000
    var TIME_MAX_INTER_HIGH: Long = 5000
    var TIME_MIN_SHOW_LOADING: Long = 3000
    /**
     * Starts at the full duration and is overwritten on each tick with the time left.
     */
    var mTimeUntilFinished: Long = TIME_SHOW_CLOSE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUiLoadingListener = object : UiLoadingListener {
            override fun clickLanguage() {
                val intent = Intent(this@DirectLoadingActivity, DirectLanguageActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
        //disable back press
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The empty body consumes back presses, so the user cannot leave while loading.
            override fun handleOnBackPressed() {
            }
        })
        if (AdmobControl.enableShowInterstitialHighInLoading) {
            // Loading starts early so an ad may already be ready when the tick logic checks
            // isAdAvailable.
            InterstitialHighLoader.loadInterstitial(this)
        }
    }

    private fun resumeCountdown() {
        startCountdown(mTimeUntilFinished)
    }

    override fun onStart() {
        super.onStart()
        resumeCountdown()
    }

    override fun onStop() {
        super.onStop()
        stopCountdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        InterstitialHighLoader.destroy()
    }

    private fun startCountdown(initialTime: Long) {
        // Cancels any earlier timer, so onStart after onStop never runs two timers at once.
        mCountDownTimer?.cancel()
        mCountDownTimer = object : CountDownTimer(initialTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // On each tick the update flag is checked first; when it is set, the countdown
                // halts and the dialog replaces all navigation.
                if (AdmobControl.needUpdateApp) {
                    stopCountdown()
                    CoreDialog(this@DirectLoadingActivity).showDialog(
                        R.string.str_dialog_sure_update_title,
                        R.string.str_dialog_sure_update_msg,
                        { LibraryUtils.showDetailApp(this@DirectLoadingActivity) },
                        { finish() }
                    )
                } else {
                    mTimeUntilFinished = millisUntilFinished
                    // Elapsed time is measured from TIME_SHOW_CLOSE, not initialTime, so it stays
                    // correct after a resume. For example, a tick with 6000 left gives 4000
                    // elapsed, which passes the 3000 minimum but not the 5000 ad threshold.
                    val minShowLoading = (TIME_SHOW_CLOSE - millisUntilFinished) >= TIME_MIN_SHOW_LOADING
                    val maxInterHigh = (TIME_SHOW_CLOSE - millisUntilFinished) >= TIME_MAX_INTER_HIGH
                    // With ads off, the screen leaves as soon as three seconds have passed.
                    if (AdmobControl.offShowAds && minShowLoading) {
                        stopCountdown()
                        mUiLoadingListener?.clickLanguage()
                    } else {
                        if (AdmobControl.enableShowInterstitialHighInLoading && InterstitialHighLoader.isAdAvailable() && maxInterHigh) {
                            stopCountdown()
                            InterstitialHighLoader.showInterstitial(this@DirectLoadingActivity) {
                                mUiLoadingListener?.clickLanguage()
                            }
                        } else {
                            // The branches run in order: interstitial, then a ready app-open ad,
                            // then a plain exit only when app-open is off. If app-open is on but
                            // no ad is ready, the timer keeps running.
                            if (!AdmobControl.offShowAppOpen && AppOpenAdLoader.isAdAvailable() && maxInterHigh) {
                                stopTimerAndShowAppOpen()
                            } else {
                                if (AdmobControl.offShowAppOpen && maxInterHigh) {
                                    stopCountdown()
                                    mUiLoadingListener?.clickLanguage()
                                }
                            }
                        }
                    }
                }
            }

            override fun onFinish() {
                // After the full countdown the screen always leaves, showing an app-open ad first
                // only if one is loaded.
                if (AppOpenAdLoader.isAdAvailable()) {
                    stopTimerAndShowAppOpen()
                } else {
                    mUiLoadingListener?.clickLanguage()
                }
            }
        }
        mCountDownTimer?.start()
    }

    private fun stopCountdown() {
        mCountDownTimer?.cancel()
    }

    private fun stopTimerAndShowAppOpen() {
        stopCountdown()
        // Navigation waits for the ad's completion callback.
        AppOpenAdLoader.showAdIfAvailable {
            mUiLoadingListener?.clickLanguage()
        }
    }

}
