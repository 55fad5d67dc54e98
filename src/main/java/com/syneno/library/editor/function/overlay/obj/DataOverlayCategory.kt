/*
 * Named overlay category that groups a list of DataOverlayFolder entries.
 */
package com.syneno.library.editor.function.overlay.obj

class DataOverlayCategory {

    var categoryName: String = ""
    var listFolder: ArrayList<DataOverlayFolder> = ArrayList()

}
