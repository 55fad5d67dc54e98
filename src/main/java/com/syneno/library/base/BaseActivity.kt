package com.syneno.library.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.utils.LanguageUtil

/**
 * Every screen extends this, so each one shows the language saved by LanguageUtil.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageUtil.applyLocale(this, LanguageUtil.loadLocale(this))
        super.onCreate(savedInstanceState)
    }

    /**
     * Shows the "loading ads" dialog for about a second, then closes it and runs onDone.
     */
    fun showLoadingAdsDialog(onDone: () -> Unit) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.core_dialog_interstitial)
        dialog.setCancelable(false)
        dialog.show()
        Handler(Looper.getMainLooper()).postDelayed({
            dialog.dismiss()
            onDone()
        }, 1000)
    }
}
