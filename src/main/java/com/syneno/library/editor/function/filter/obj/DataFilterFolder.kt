/*
 * Pairs a folder name with its item strings; both start empty.
 */
package com.syneno.library.editor.function.filter.obj

class DataFilterFolder() {
    var folderName: String = ""
    var listItem: ArrayList<String> = ArrayList()
}
