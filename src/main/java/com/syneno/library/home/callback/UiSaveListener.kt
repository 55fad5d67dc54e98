/*
 * Save screen callbacks. Share actions receive the saved file path, frame art taps receive the
 * item, and close, home and rating taps take no argument. Every method is an empty default, so
 * implementers override only what they use.
 */
package com.syneno.library.home.callback

import com.syneno.library.background.frameart.obj.DataFrameArt

interface UiSaveListener {

    fun clickFrameArt(data: DataFrameArt){

    }

    fun clickClose(){

    }

    fun clickInstagram(filePath : String){

    }

    fun clickFacebook(filePath : String){

    }

    fun clickMessenger(filePath : String){

    }

    fun clickTwitter(filePath : String){

    }

    fun clickShareMore(filePath : String){

    }

    fun clickHome(){

    }

    fun clickRate5Star(){

    }

}
