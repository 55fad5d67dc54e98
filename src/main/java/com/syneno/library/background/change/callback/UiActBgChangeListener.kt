/*
 * Optional callbacks for close, apply with a saved file, and cutout with original and mask
 * bitmaps.
 */
package com.syneno.library.background.change.callback

import android.graphics.Bitmap
import java.io.File

interface UiActBgChangeListener {
    fun clickClose() {}
    fun clickApply(fileSave: File?) {}
    fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?) {}
}
