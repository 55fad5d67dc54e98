/*
 * Shows a new CoreDialog on the given Activity with a fixed permission title and either the allow
 * message or the denied message. The caller's callbacks are passed through unchanged.
 */
package com.syneno.library.core.permissionutils

import android.app.Activity
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.core.dialog.CoreDialog

class PermissionAppUtils {
    companion object {
        fun showDialogAllow(context: Activity, clickOk: () -> Unit, clickCancel: () -> Unit) {
            CoreDialog(context).showDialog(
                R.string.permission_ask_for_permission,
                R.string.permission_txt_allow_permission,
                clickOk,
                clickCancel
            )
        }

        /**
         * The title is the same as in showDialogAllow; only the message resource differs.
         */
        fun showDialogDenied(context: Activity, clickOk: () -> Unit, clickCancel: () -> Unit) {
            CoreDialog(context).showDialog(
                R.string.permission_ask_for_permission,
                R.string.permission_txt_denied_permission,
                clickOk,
                clickCancel
            )
        }
    }
}
