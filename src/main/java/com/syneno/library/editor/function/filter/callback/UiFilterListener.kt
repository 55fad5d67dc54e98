/*
 * Callbacks for closing and applying the filter screen; both have empty default bodies, so
 * implementers override only what they need.
 */
package com.syneno.library.editor.function.filter.callback

import android.graphics.Bitmap

interface UiFilterListener {
    fun clickClose() {}

    fun clickApply(isEditBitmap: Boolean, bitmap: Bitmap?) {}
}
