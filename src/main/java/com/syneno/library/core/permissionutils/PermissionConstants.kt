/*
 * The permission sets to request: the storage set is worked out on every read for the running API
 * level, and the camera set is fixed.
 */
package com.syneno.library.core.permissionutils

import android.Manifest
import android.os.Build

object PermissionConstants {
    /**
     * Storage read permissions for the running API level; 34+ adds partial (user-selected) access.
     */
    val listPermissionsStorage: Array<String>
        get() = when {
            // The levels are checked from newest down, so the first match wins.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
            // API 33 asks for image access only.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            else -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

    /**
     * Built once, unlike the storage set.
     */
    val listPermissionsCamera: Array<String> = arrayOf(Manifest.permission.CAMERA)
}
