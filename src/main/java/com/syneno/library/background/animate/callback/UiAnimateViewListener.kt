/*
 * Close, apply and cutout events raised by the apply view. Every default is empty.
 */
package com.syneno.library.background.animate.callback

import android.graphics.Bitmap

interface UiAnimateViewListener {
    fun clickClose() {}
    fun clickApply(pathVideo: String){}
    fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?){}
}
