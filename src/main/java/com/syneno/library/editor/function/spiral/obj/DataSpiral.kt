/*
 * Three asset paths that describe one spiral option, all starting empty.
 */
package com.syneno.library.editor.function.spiral.obj

class DataSpiral {
    var pathBackground: String = ""
    var pathForeground: String = ""
    var pathIcon: String = ""
}
