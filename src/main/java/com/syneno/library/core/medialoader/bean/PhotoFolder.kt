/*
 * A folder name with its photos, filled in order by MediaLoader.
 */
package com.syneno.library.core.medialoader.bean

data class PhotoFolder(var name: String = "", val items: ArrayList<PhotoItem> = arrayListOf())
