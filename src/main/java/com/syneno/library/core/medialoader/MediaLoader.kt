/*
 * Queries MediaStore for images through a single shared instance. loadPhotos starts a new thread
 * that runs queryPhotos and then posts the result, or null on any exception, to the activity's UI
 * thread. queryPhotos builds the flat newest-first list and, in the same pass, groups those same
 * PhotoItem objects into folders. It keeps the folders in the order their first photo appears.
 */
package com.syneno.library.core.medialoader

import android.app.Activity
import android.provider.MediaStore
import com.syneno.library.core.medialoader.bean.PhotoFolder
import com.syneno.library.core.medialoader.bean.PhotoItem
import com.syneno.library.core.medialoader.bean.PhotoResult
import com.syneno.library.core.medialoader.callback.OnPhotoLoaderCallBack
import java.io.File

/**
 * Reads the images of MediaStore on a worker thread and hands the result back on the main thread;
 * a failed query gives null.
 */
class MediaLoader private constructor() {

    fun loadPhotos(activity: Activity, callBack: OnPhotoLoaderCallBack) {
        // The application context's resolver is taken here, on the calling thread, before the
        // worker thread starts.
        val resolver = activity.applicationContext.contentResolver
        Thread {
            val result = try {
                queryPhotos(resolver)
            } catch (e: Exception) {
                null
            }
            // The callback runs on the UI thread whether the query succeeded or returned null.
            activity.runOnUiThread { callBack.onResult(result) }
        }.start()
    }

    /**
     * The DATA column is deprecated but is read here to get a file path.
     */
    @Suppress("DEPRECATION")
    private fun queryPhotos(resolver: android.content.ContentResolver): PhotoResult? {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        // Rows are sorted by DATE_ADDED descending, so the newest image comes first; a null cursor
        // gives a null result.
        val cursor = resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        ) ?: return null
        val items = ArrayList<PhotoItem>()
        // Insertion order is kept, and rows arrive newest first, so folders are ordered by their
        // newest photo.
        val folders = LinkedHashMap<String, PhotoFolder>()
        cursor.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val pathColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val bucketColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            while (it.moveToNext()) {
                // Rows without a path are skipped and appear in neither list.
                val path = it.getString(pathColumn) ?: continue
                val file = File(path)
                val item = PhotoItem(it.getLong(idColumn), it.getString(nameColumn) ?: file.name, path)
                items.add(item)
                // Photos without a bucket name are grouped by their parent folder's name.
                val folderName = it.getString(bucketColumn) ?: file.parentFile?.name ?: ""
                // The same PhotoItem instance goes into both the flat list and its folder.
                folders.getOrPut(folderName) { PhotoFolder(folderName) }.items.add(item)
            }
        }
        return PhotoResult(ArrayList(folders.values), items)
    }

    companion object {
        private val mLoader = MediaLoader()

        @JvmStatic
        fun getLoader(): MediaLoader = mLoader
    }
}
