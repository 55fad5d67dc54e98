/*
 * Loading screen callbacks for home and language taps, both no-op by default.
 */
package com.syneno.library.home.callback

interface UiLoadingListener {

    fun clickHome(){

    }

    fun clickLanguage(){

    }

}
