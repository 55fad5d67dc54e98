/*
 * Overlay UI callbacks with empty default bodies, so implementers override only the events they
 * need.
 */
package com.syneno.library.editor.function.overlay.callback

import android.graphics.Bitmap

interface UiOverlayListener {
    fun clickClose() {}
    fun clickApply(isEditBitmap: Boolean, bitmap: Bitmap?) {}
}
