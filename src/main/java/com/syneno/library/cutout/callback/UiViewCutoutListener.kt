/*
 * Undo and redo visibility callbacks, each with an empty default body.
 */
package com.syneno.library.cutout.callback

interface UiViewCutoutListener {
    fun onShowUndo() {}
    fun onHideUndo() {}
    fun onShowRedo() {}
    fun onHideRedo() {}
}
