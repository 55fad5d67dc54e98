/*
 * Home screen callbacks for each button and for a tapped frame art item. Every method defaults to
 * doing nothing, so implementers override only the ones they need.
 */
package com.syneno.library.home.callback

import com.syneno.library.background.frameart.obj.DataFrameArt

interface UiHomeListener {

    fun clickRemoveBg(){

    }

    fun clickGallery(){

    }

    fun clickChangeBg(){

    }

    fun clickAnimate(){

    }

    fun clickChangeSky(){

    }

    fun clickLanguage(){

    }

    fun clickRate(){

    }

    fun clickFrameArt(data : DataFrameArt){

    }
}
