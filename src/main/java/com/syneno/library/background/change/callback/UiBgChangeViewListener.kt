/*
 * Like the activity listener, but apply passes a bitmap and whether it was edited.
 */
package com.syneno.library.background.change.callback

import android.graphics.Bitmap

interface UiBgChangeViewListener {
    fun clickClose() {}
    fun clickApply(isEditBitmap: Boolean, bitmap: Bitmap?) {}
    fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?) {}
}
