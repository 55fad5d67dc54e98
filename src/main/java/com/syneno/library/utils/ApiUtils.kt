/*
 * Holds a mutable storage base URL and a fixed, percent-encoded object path requesting the media
 * content.
 */
package com.syneno.library.utils

object ApiUtils {
    var BASE_FB_CORE_LIBRARY_URL =
        "https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/"

    val URL_ADMOB_CONTROL =
        "Workspace%2FDevTeam%2Fcom.photoeditor.cutout.remove.eraser.background%2Fadmob_control.json?alt=media&token=YOUR_STORAGE_TOKEN"
}
