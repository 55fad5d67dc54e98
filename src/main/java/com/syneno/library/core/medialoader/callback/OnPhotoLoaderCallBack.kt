/*
 * Receives MediaLoader's result on the UI thread, or null when the query failed.
 */
package com.syneno.library.core.medialoader.callback

import com.syneno.library.core.medialoader.bean.PhotoResult

interface OnPhotoLoaderCallBack {
    fun onResult(result: PhotoResult?)
}
