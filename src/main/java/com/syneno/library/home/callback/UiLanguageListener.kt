/*
 * Language screen callbacks for showing the intro or closing; both default to no-op.
 */
package com.syneno.library.home.callback

interface UiLanguageListener {

    fun showIntro(){

    }

    fun clickClose(){

    }

}
