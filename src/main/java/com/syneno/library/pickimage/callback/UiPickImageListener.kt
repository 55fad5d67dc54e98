/*
 * Callbacks with empty default bodies, so implementers override only the events they need.
 */
package com.syneno.library.pickimage.callback

import java.util.ArrayList

interface UiPickImageListener {
    fun onFinish(listImage: ArrayList<String> ) {}

    fun onFinish(drawable: Int) {}

    fun clickClose() {}
}
