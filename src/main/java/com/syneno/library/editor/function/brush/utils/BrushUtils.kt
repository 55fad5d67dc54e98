/*
 * Converts a vector (x, y) into its direction in degrees, measured from the positive x axis.
 */
package com.syneno.library.editor.function.brush.utils

import kotlin.math.PI
import kotlin.math.atan2

object BrushUtils {
    fun computeAngle(x: Float, y: Float): Double {
        val radianAngle = atan2(y.toDouble(), x.toDouble())
        // Example: x = 0, y = -1 gives -π/2, which is -90 degrees, returned as 270.
        val degreeAngle = radianAngle * (180 / PI)
        // Normalize to the range [0, 360)
        return if (degreeAngle < 0.0) degreeAngle + 360 else degreeAngle
    }
}
