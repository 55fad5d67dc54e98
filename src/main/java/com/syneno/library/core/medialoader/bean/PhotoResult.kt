package com.syneno.library.core.medialoader.bean

/**
 * items holds every photo, newest first; folders holds the same photos grouped by folder.
 */
data class PhotoResult(val folders: ArrayList<PhotoFolder>, val items: ArrayList<PhotoItem>)
