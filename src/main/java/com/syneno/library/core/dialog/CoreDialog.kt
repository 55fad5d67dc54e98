/*
 * Shows a full-screen confirmation dialog that cannot be cancelled, with a title, a message and
 * two buttons from a view binding. The constructor sets up the window once. showDialog fills in
 * the text from string resource ids, makes each button run its callback and then dismiss, and
 * finally shows the dialog.
 */
package com.syneno.library.core.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import com.syneno.cutout.remove.eraser.background.databinding.CoreDialogBinding
import com.syneno.library.core.clickitem.ClickAnim

class CoreDialog(context: Context) : Dialog(context) {
    /**
     * This is inflated before the init block runs, so init can use its root as the content view.
     */
    private val mBindingView = CoreDialogBinding.inflate(layoutInflater)
    init {
        context.setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // This must run before setContentView, because a window feature cannot be requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(mBindingView.root)
        // The dialog fills the window in both directions.
        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back presses and outside taps do not close the dialog, so only the two buttons dismiss
        // it.
        setCancelable(false)
    }

    fun showDialog(title: Int, msg : Int, onClickOk: () -> Unit, onClickCancel: () -> Unit) {
        mBindingView.coreDialogTvTitle.text = context.resources.getString(title)
        mBindingView.coreDialogTvMsg.text = context.resources.getString(msg)
        ClickAnim.setClickScale(mBindingView.coreDialogBtnOk) {
            onClickOk()
            dismiss()
        }
        ClickAnim.setClickScale(mBindingView.coreDialogBtnCancel) {
            onClickCancel()
            dismiss()
        }
        show()
    }
}
