/*
 * Bundles a bitmap with its matrix, position, size and rotation for one draw.
 */
package com.syneno.library.editor.function.brush.obj

import android.graphics.Bitmap
import android.graphics.Matrix

data class ObjBitmapDrawInfo(
    val bitmap: Bitmap,
    val matrix: Matrix,
    val x: Float,
    val y: Float,
    val size: Int,
    val rotate: Float,
)
