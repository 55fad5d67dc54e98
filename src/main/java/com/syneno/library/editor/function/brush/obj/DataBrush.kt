/*
 * Holds a brush's thumbnail asset path and its list of child icon strings.
 */
package com.syneno.library.editor.function.brush.obj

class DataBrush {
    var itemThumb = ""
    var listChildIcon = arrayListOf<String>()
}
