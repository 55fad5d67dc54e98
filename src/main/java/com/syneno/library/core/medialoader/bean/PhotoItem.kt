/*
 * One MediaStore image: its row id, display name and file path.
 */
package com.syneno.library.core.medialoader.bean

data class PhotoItem(var id: Long, var name: String, var path: String)
