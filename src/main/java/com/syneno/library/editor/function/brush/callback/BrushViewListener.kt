/*
 * Brush view callbacks for undo/redo availability, icon loading and touches, all empty by default.
 */
package com.syneno.library.editor.function.brush.callback

interface BrushViewListener {
    fun onClickRedo(hasMoreAfter: Boolean) {

    }


    fun onClickUndo(hasMoreBack: Boolean) {

    }
    fun onLoadIcon(finished: Boolean) {

    }

    fun onTouchDown() {

    }

    fun onTouchUp() {

    }

}
