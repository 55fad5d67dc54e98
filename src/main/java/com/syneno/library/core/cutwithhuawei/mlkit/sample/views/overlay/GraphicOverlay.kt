/*
 * A view that draws nothing of its own; clear only asks for a redraw.
 */
package com.syneno.library.core.cutwithhuawei.mlkit.sample.views.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.View

class GraphicOverlay(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun clear() {
        invalidate()
    }
}
