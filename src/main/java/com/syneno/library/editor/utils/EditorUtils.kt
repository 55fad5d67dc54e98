/*
 * Holds one shared string constant, INTENT_KEY_EDITOR, whose value equals its own name.
 */
package com.syneno.library.editor.utils

object EditorUtils {
    val INTENT_KEY_EDITOR = "INTENT_KEY_EDITOR"
}
