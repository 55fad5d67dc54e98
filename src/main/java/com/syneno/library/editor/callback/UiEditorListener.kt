/*
 * Editor callbacks for close and apply; both default to doing nothing.
 */
package com.syneno.library.editor.callback

interface UiEditorListener {
    fun clickClose() {

    }

    fun clickApply(filePath: String) {

    }
}
