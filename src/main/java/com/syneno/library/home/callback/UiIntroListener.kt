/*
 * Intro screen close callback; its empty default body makes overriding optional.
 */
package com.syneno.library.home.callback

interface UiIntroListener {

    fun clickClose(){

    }

}
