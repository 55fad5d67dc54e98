/*
 * Activity callbacks for cutout, close and apply with a saved file; all are no-ops by default.
 */
package com.syneno.library.background.frameart.callback

import android.graphics.Bitmap
import java.io.File

interface UiActFrameArtListener {
    fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?) {}
    fun clickClose() {}
    fun clickApply(fileSave: File?) {}
}
