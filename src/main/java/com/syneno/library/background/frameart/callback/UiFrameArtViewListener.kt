/*
 * View callbacks in which apply reports whether the bitmap was edited; every method defaults to a
 * no-op.
 */
package com.syneno.library.background.frameart.callback

import android.graphics.Bitmap

interface UiFrameArtViewListener {
    fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?) {}
    fun clickClose() {}
    fun clickApply(
        isEditBitmap : Boolean,
        bitmap: Bitmap?
    ) {}

}
