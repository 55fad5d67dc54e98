/*
 * Splash screen that gathers ad consent, starts the Mobile Ads SDK once, loads remote ad settings,
 * then opens DirectLoadingActivity. onCreate starts the settings fetch and the consent flow side
 * by side. Once consent allows ads, the SDK is initialized, and its callback either continues at
 * once or starts a countdown of up to three seconds. The countdown checks on each tick whether the
 * fetch has finished. onStop pauses the countdown and onStart resumes it with the time left,
 * through the shared fields mTimeUntilFinished, mFetchControlSuccess and mIsCheckEUConsentSuccess.
 */
package com.syneno.cutout.remove.eraser.background.cmp

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import com.syneno.cutout.remove.eraser.background.application.GlobalApplication
import com.syneno.cutout.remove.eraser.background.databinding.ZActivityCmpBinding
import com.syneno.cutout.remove.eraser.background.direct.DirectLoadingActivity
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.core.adsmanager.GoogleMobileAdsConsentManager
import com.syneno.library.remote.api.APIAdmobControl
import com.syneno.library.utils.LibraryUtils
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class CMPActivity : AppCompatActivity(){
    /**
     * Blocks a second initialization, because the consent callback can fire twice: once from
     * consent saved in an earlier session and again when gatherConsent completes.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    lateinit var mBindingView: ZActivityCmpBinding
    var mCountDownTimer: CountDownTimer? = null
    var TIME_SHOW_CLOSE: Long = 3000
    /**
     * Holds the time left, updated on every tick, so a restart after onStop resumes the countdown
     * rather than starting again at the full 3000 ms.
     */
    var mTimeUntilFinished: Long = TIME_SHOW_CLOSE
    var mIsCheckEUConsentSuccess: Boolean = false
    var mFetchControlSuccess:Boolean = false
    var mApiAdmobControl: APIAdmobControl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBindingView = ZActivityCmpBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)
        getControlAdmob()
        checkEUConsent {
            mIsCheckEUConsentSuccess = true
            initializeMobileAdsSdk()
        }
        // Back presses are ignored on this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
    }
    /**
     * onCanRequest can run up to twice, synchronously below and later from gatherConsent;
     * initializeMobileAdsSdk ignores the second call. A consent error still continues, so the
     * screen is never left waiting.
     */
    private fun checkEUConsent(onCanRequest: () -> Unit) {
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        googleMobileAdsConsentManager.gatherConsent(this) { e ->
            if(e != null) {
                onCanRequest()
                return@gatherConsent
            }

            if (googleMobileAdsConsentManager.canRequestAds) {
                onCanRequest()
            }
        }

        // Attempts to load ads using consent obtained in the previous session.
        if (googleMobileAdsConsentManager.canRequestAds) {
            onCanRequest()
        }
    }
    private var consentInformation: ConsentInformation? = null
    private fun initializeMobileAdsSdk(){
        // getAndSet returns the previous value, so only the first caller gets past this check.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        // Non-release builds register a test device before the SDK starts.
        if (!GlobalApplication.isReleaseApp){
            consentInformation?.reset()
            val testDeviceIds = listOf("90184801A9E440D2D0BA366C443CB589")
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)
        }
        // If the settings already arrived, the app moves on at once; otherwise it waits up to
        // mTimeUntilFinished for them.
        initAdmob{
            if(mFetchControlSuccess){
                startApp()
            }else{
                startCountdown(mTimeUntilFinished)
            }
        }
    }
    private fun initAdmob(onInit: () -> Unit) {
        MobileAds.initialize(this) {
            onInit()
        }
        MobileAds.setAppMuted(false)
    }
    private fun getControlAdmob(){
        try {
            mApiAdmobControl = APIAdmobControl(this)
            // A successful response copies the server flags into the static AdmobControl fields.
            // The failure callback is empty, so mFetchControlSuccess stays false and the countdown
            // runs to its end.
            mApiAdmobControl?.getAdmobControl({ response ->
                try {
                    mFetchControlSuccess = true
                    // needUpdateApp is only ever set to true here and is never cleared.
                    if(response.appVersionCode > LibraryUtils.appVersionCode){
                        AdmobControl.needUpdateApp = true
                    }
                    AdmobControl.offShowAds = response.offShowAds
                    AdmobControl.offShowInterstitial = response.offShowInterstitial
                    AdmobControl.enableShowInterstitialHighInLoading = response.enableShowInterstitialHighInLoading
                    AdmobControl.offShowNative = response.offShowNative
                    AdmobControl.enableShowNativeHighInIntro = response.enableShowNativeHighInIntro
                    AdmobControl.offShowBanner = response.offShowBanner
                    AdmobControl.timeReloadBanner = response.timeReloadBanner
                    AdmobControl.offShowAppOpen = response.offShowAppOpen
                    AdmobControl.offShowReward = response.offShowReward
                } catch (e:Exception){
                }
            }, {
            })
        }catch (e: IOException){
        }
    }
    override fun onStart() {
        super.onStart()
        // The countdown resumes only after consent has succeeded, so the SDK is never skipped when
        // the user returns to this screen.
        if(mIsCheckEUConsentSuccess){
            startCountdown(mTimeUntilFinished)
        }
    }

    override fun onStop() {
        super.onStop()
        stopCountdown()
    }
    private fun startCountdown(initialTime: Long) {
        // Cancels any timer already running, so only one can call startApp.
        mCountDownTimer?.cancel()
        // CountDownTimer calls onTick as soon as it starts and then about every 500 ms. A finished
        // fetch is therefore noticed within about half a second.
        mCountDownTimer = object : CountDownTimer(initialTime, 500){
            override fun onTick(millisUntilFinished: Long) {
                mTimeUntilFinished = millisUntilFinished
                if(mFetchControlSuccess){
                    startApp()
                }
            }
            override fun onFinish() {
                // When the time runs out, the app continues even if the settings never arrived.
                startApp()
            }
        }.apply {
            start()
        }
    }
    private fun stopCountdown() {
        mCountDownTimer?.cancel()
    }
    /**
     * Stopping the timer first keeps later ticks from launching the next screen again. finish
     * removes this screen from the back stack.
     */
    internal fun startApp() {
        stopCountdown()
        val intent = Intent(this, DirectLoadingActivity::class.java)
        startActivity(intent)
        finish()
    }

}
