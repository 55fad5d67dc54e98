/*
 * One animation entry: a folder path and an icon path, both empty by default.
 */
package com.syneno.library.background.animate.obj

class DataAnimate {
    var pathFolder: String = ""
    var pathIcon: String = ""
}
