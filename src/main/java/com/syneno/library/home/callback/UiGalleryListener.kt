/*
 * Gallery UI callbacks; each has an empty default, so overriding is optional.
 */
package com.syneno.library.home.callback

interface UiGalleryListener {

    fun clickEditor(pathFile : String){

    }

    fun clickClose(){

    }

}
