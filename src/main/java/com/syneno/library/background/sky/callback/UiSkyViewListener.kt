/*
 * Sky view callbacks with empty defaults; apply reports a bitmap and isEditBitmap flag.
 */
package com.syneno.library.background.sky.callback

import android.graphics.Bitmap

interface UiSkyViewListener {
    fun clickCutout(bmOrigin : Bitmap?, bmMask : Bitmap?) {}
    fun clickClose() {}
    fun clickApply(isEditBitmap : Boolean, bitmap : Bitmap?) {}
}
