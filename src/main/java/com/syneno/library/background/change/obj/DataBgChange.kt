/*
 * Holds one background image path as a mutable string, empty until assigned.
 */
package com.syneno.library.background.change.obj

class DataBgChange {
    var pathBackground = ""
}
