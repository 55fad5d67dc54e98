/*
 * Both callbacks have empty default bodies, so an implementer overrides only the ones it needs.
 */
package com.syneno.library.background.ui.callback

interface UiActBgRemoveListener {
    fun clickClose() {}
    fun clickApply(filePath: String) {}
}
