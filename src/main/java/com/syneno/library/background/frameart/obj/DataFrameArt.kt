/*
 * Holds the asset paths for one frame-art entry, each starting empty.
 */
package com.syneno.library.background.frameart.obj

class DataFrameArt {

    var pathBackground: String = ""
    var pathMask: String = ""
    var pathForeground: String = ""
    var pathOverlayMode: String = ""
    var pathIcon: String = ""
}
