/*
 * Close, apply and cutout events that AnimateActivity forwards on. Every default is empty.
 */
package com.syneno.library.background.animate.callback

import android.graphics.Bitmap

interface UiActAnimateListener {
    fun clickClose() {}
    fun clickApply(pathVideo: String){}
    fun clickCutout(bmOrigin: Bitmap?, bmMask: Bitmap?){}
}
