package com.syneno.library.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.text.TextUtils

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {
    var FOLDER_SAVE_FILE = "AppAIBgRemove"
    var FOLDER_TMP_ANIMATE = "TmpAnimate"

    //Hàm trả về 1 file mới với tên generate dựa vào ngày giờ
    fun getNewFile(context: Context, folderName: String, extension: String, onListener: (File?) -> Unit) {
        // The name has one-second resolution, so two calls in the same second give the same file.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
            .format(Date())
        val path: String = if (isSDAvailable()) {
            val folder = getFolderName(folderName)
            if (folder.isEmpty()) "" else folder + File.separator + timeStamp + extension
        } else {
            File(context.filesDir, "TEMP").mkdirs()
            context.filesDir.path + File.separator + "TEMP" + File.separator + timeStamp + extension
        }
        if (TextUtils.isEmpty(path)) {
            onListener.invoke(null)
        } else {
            onListener.invoke(File(path))
        }
    }
    //Hàm trả về 1 file mới để dùng làm file tạm.

    fun getNewFileInDir(context: Context): File? {
        return try {
            val timeStamp = SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.US
            )
                .format(Date())
            val internalDirPath = context.filesDir.path + File.separator + "TMP"
            val internalDir = File(internalDirPath)
            if (!internalDir.mkdirs()) {
                internalDir.mkdirs()
            }
            // createTempFile adds random characters after the timestamp prefix, so names stay
            // unique within a second. Any error returns null.
            File.createTempFile(timeStamp, ".jpg", internalDir)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Kiểm tra xem có tìm thấy phương tiện lưu trữ hợp lệ không
     *
     * @return true nếu tìm thấy phương tiện lưu trữ hợp lệ
     */
    private fun isSDAvailable(): Boolean {
        // A read-only mount does not count as available.
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * Nhận thư mục để lưu
     *
     * @param fileName tên thư mục
     * @return đường dẫn thư mục, hoặc chuỗi rỗng nếu không tạo được
     */
    private fun getFolderName(fileName: String): String {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            fileName
        )

        if (!mediaStorageDir.exists()) {
            // Callers get "" when the folder cannot be created.
            if (!mediaStorageDir.mkdirs()) return ""
        }
        return mediaStorageDir.absolutePath
    }

    /**
     * Lưu hình ảnh và gửi thông báo đến thư viện hệ thống
     * @param fileSave file save
     * @param bitmapSave bitmap save
     * @param formatImage format image save JPEG, PNG ,WEBP
     * @param onSaveSuccess success listener
     * @param onSaveFailure failure listener
     */
    fun saveBitmapToGallery(
        context: Context,
        fileSave: File,
        bitmapSave: Bitmap,
        formatImage: Bitmap.CompressFormat,
        onSaveSuccess: (File) -> Unit,
        onSaveFailure: () -> Unit,
    ) {
        try {
            FileOutputStream(fileSave).use { out ->
                // Quality 100 is the maximum. PNG ignores it because it is lossless.
                bitmapSave.compress(formatImage, 100, out)
                out.flush()
            }
            // The scan starts only after the stream is closed, so the gallery indexes the complete
            // file.
            notifySystemGallery(context, fileSave)
            onSaveSuccess.invoke(fileSave)
        } catch (e: IOException) {
            e.printStackTrace()
            onSaveFailure.invoke()
        }
    }
    fun saveBitmapToInternal(
        fileSave: File,
        bitmapSave: Bitmap,
        formatImage: Bitmap.CompressFormat,
        onSaveSuccess: (File) -> Unit,
        onSaveFailure: () -> Unit,
    ) {
        try {
            FileOutputStream(fileSave).use { out ->
                bitmapSave.compress(formatImage, 100, out)
                out.flush()
            }
            onSaveSuccess.invoke(fileSave)
        } catch (e: Exception) {
            e.printStackTrace()
            onSaveFailure.invoke()
        }
    }

    private fun notifySystemGallery(context: Context, file: File) {
        if (file.exists()) {
            // The scan is asynchronous, with no MIME type and no completion callback.
            MediaScannerConnection.scanFile(
                context, arrayOf(file.toString()),
                null, null
            )
        }
    }

    /**
     * The authority must match a FileProvider declared in the manifest, otherwise getUriForFile
     * throws IllegalArgumentException.
     */
    fun getFileUri(context: Context, authority: String, file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            authority,
            file
        )
    }

    fun getFolderSaveVideo(): String {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            FOLDER_SAVE_FILE
        )

        // This is the same as getFolderName but under Movies, and it returns "" on failure.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) return ""
        }
        return mediaStorageDir.absolutePath
    }

    fun createFolderInInternalStorage(context: Context):File{
        val folderPath = context.filesDir.absolutePath + "/" + FOLDER_SAVE_FILE + "/"+ FOLDER_TMP_ANIMATE
        val folder = File(folderPath)

        // Earlier contents are always removed, so the returned folder starts empty. The result of
        // mkdirs is not checked.
        if (folder.exists()) {
            // Xóa folder cũ (bao gồm nội dung)
            deleteDirectory(folder)
            // Tạo folder mới
            folder.mkdirs()
        } else {
            // Tạo folder mới nếu nó chưa tồn tại
            folder.mkdirs()
        }
       return folder
    }
    // Hàm xóa folder trong bộ nhớ trong cùng nội dung của nó
    private fun deleteDirectory(directory: File): Boolean {
        // Children are deleted depth-first because File.delete fails on a non-empty directory.
        // listFiles gives null on an I/O error.
        if (directory.isDirectory) {
            val children = directory.listFiles()
            if (children != null) {
                for (child in children) {
                    if (child.isDirectory) {
                        deleteDirectory(child)
                    } else {
                        child.delete()
                    }
                }
            }
        }
        // The result covers only this directory. Failed child deletions are ignored.
        return directory.delete()
    }
}
