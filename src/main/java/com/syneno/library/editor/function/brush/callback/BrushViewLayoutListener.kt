/*
 * Brush panel callbacks; apply also says whether the bitmap changed.
 */
package com.syneno.library.editor.function.brush.callback

import android.graphics.Bitmap

interface BrushViewLayoutListener {
    fun clickClose() {

    }

    fun clickApply(isEditBitmap: Boolean, bitmap: Bitmap?) {

    }
}
