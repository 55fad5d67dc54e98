/*
 * Callback that gets an optional mask bitmap on apply; by default it does nothing.
 */
package com.syneno.library.cutout.callback

import android.graphics.Bitmap

interface UiCutOutListener {
    fun clickApply(bmMask: Bitmap?) {}
}
