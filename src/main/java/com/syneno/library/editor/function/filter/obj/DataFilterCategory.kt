/*
 * Groups filter folders under a category name; both fields start empty.
 */
package com.syneno.library.editor.function.filter.obj

class DataFilterCategory() {

    var categoryName: String = ""
    var listFolder: ArrayList<DataFilterFolder> = ArrayList()
}
