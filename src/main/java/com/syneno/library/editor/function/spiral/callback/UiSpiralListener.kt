/*
 * Close and apply callbacks from the spiral view, both defaulting to no-ops.
 */
package com.syneno.library.editor.function.spiral.callback

import android.graphics.Bitmap

interface UiSpiralListener {
    fun clickClose() {}
    fun clickApply(isEditBitmap : Boolean, bitmap : Bitmap?) {}
}
