/*
 * Sky screen action callbacks; empty defaults let implementers override only needed events.
 */
package com.syneno.library.background.sky.callback

import android.graphics.Bitmap
import java.io.File

interface UiActSkyListener {
    fun clickCutout(bmOrigin : Bitmap?, bmMask : Bitmap?) {}
    fun clickClose() {}
    fun clickApply(fileSave : File?) {}
}
