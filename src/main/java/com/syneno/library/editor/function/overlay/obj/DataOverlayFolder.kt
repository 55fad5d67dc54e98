/*
 * Named overlay folder holding a list of item strings, empty by default.
 */
package com.syneno.library.editor.function.overlay.obj

class DataOverlayFolder {

    var folderName: String = ""
    var listItem: ArrayList<String> = ArrayList()

}
