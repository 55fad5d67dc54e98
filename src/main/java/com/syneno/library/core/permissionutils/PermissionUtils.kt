/*
 * Extension functions for checking, requesting and interpreting runtime permissions. The caller
 * checks shouldAskPermissions, then calls requestPermissionsActivity with a request code. It later
 * forwards the activity's result with that same code to handleOnRequestPermissionResult, which
 * reports at most one outcome to a PermissionResultListener.
 */
package com.syneno.library.core.permissionutils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * The intent starts only if some activity resolves it; otherwise nothing happens. Any result comes
 * back with request code 2000.
 */
fun Activity.openAppDetailSettings() {
    val settingsIntent = Intent()
    settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    settingsIntent.data = Uri.fromParts("package", packageName, null)
    if (settingsIntent.resolveActivity(packageManager) != null) {
        startActivityForResult(
            settingsIntent,
            2000
        )
    }
}

/**
 * An empty array, as from an interrupted request, counts as not granted.
 */
fun isGrantedGrantResults(grantResults: IntArray): Boolean {
    if (grantResults.isEmpty()) {
        return false
    }
    // A single entry that is not granted fails the whole set; for example [GRANTED, DENIED] gives
    // false.
    for (result in grantResults) {
        if (result != PackageManager.PERMISSION_GRANTED)
            return false
    }
    return true
}

/**
 * This returns true as soon as one permission is not granted; an empty array gives false.
 */
fun Context.shouldAskPermissions(permissions: Array<out String>): Boolean {
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            return true
        }
    }
    return false
}

/**
 * Only the partial-selection media permission is checked; true means it is not granted.
 */
fun Context.shouldAskPermissionStorage14(): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    ) != PackageManager.PERMISSION_GRANTED
}

/**
 * This is true if the system suggests a rationale for at least one permission, and false for an
 * empty array.
 */
fun <T> T.shouldShowRequestPermissionsRationale(permissions: Array<out String>): Boolean where T : Activity {
    for (permission in permissions) {
        if (shouldShowRequestPermissionRationale(permission)) {
            return true
        }
    }
    return false
}

fun <T> T.shouldShowRequestPermissionsRationale(permissions: Array<out String>): Boolean where T : Fragment {
    for (permission in permissions) {
        if (shouldShowRequestPermissionRationale(permission)) {
            return true
        }
    }
    return false
}


/**
 * A thin wrapper over Activity.requestPermissions; the result comes back through
 * onRequestPermissionsResult with the same code.
 */
fun <T> T.requestPermissionsActivity(
    permissions: Array<out String>,
    permissionRequestCode: Int
) where T : Activity {
    requestPermissions(permissions, permissionRequestCode)
}

/**
 * Nothing is reported when the two codes differ, so results of other requests are ignored here.
 */
fun <T> T.handleOnRequestPermissionResult(
    requestPermissionCode: Int,
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray,
    permissionResultListener: PermissionResultListener
) where T : Activity {
    if (requestPermissionCode == requestCode) {
        // From Android 14 a partial photo selection is reported through
        // READ_MEDIA_VISUAL_USER_SELECTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Partial media access on Android 14 counts as granted
            for (permission in permissions) {
                if (permission == Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) {
                    // The live permission state is read instead of grantResults, so a partial
                    // grant wins even if other entries in the result were denied.
                    val granted =
                        ContextCompat.checkSelfPermission(
                            this,
                            permission
                        ) == PackageManager.PERMISSION_GRANTED
                    if (granted) {
                        permissionResultListener.onPermissionGranted()
                        return
                    }
                }
            }
            if (isGrantedGrantResults(grantResults)) {
                permissionResultListener.onPermissionGranted()
            } else if (shouldShowRequestPermissionsRationale(permissions)) {
                permissionResultListener.onPermissionRationaleShouldBeShown()
            } else {
                permissionResultListener.onPermissionPermanentlyDenied()
            }
        } else if (isGrantedGrantResults(grantResults)) {
            permissionResultListener.onPermissionGranted()
        } else if (shouldShowRequestPermissionsRationale(permissions)) {
            permissionResultListener.onPermissionRationaleShouldBeShown()
        } else {
            permissionResultListener.onPermissionPermanentlyDenied()
        }
    }
}
