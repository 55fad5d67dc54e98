/*
 * Contract for a processor that takes a bitmap, optionally with an overlay, and can be stopped.
 */
package com.syneno.library.core.cutwithhuawei.transactor

import android.graphics.Bitmap
import com.syneno.library.core.cutwithhuawei.mlkit.sample.views.overlay.GraphicOverlay

interface ImageTransactor {
    fun process(bitmap: Bitmap, graphicOverlay: GraphicOverlay?)

    fun stop()
}
