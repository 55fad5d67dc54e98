/*
 * Receives the single outcome that handleOnRequestPermissionResult picks for a matching request.
 */
package com.syneno.library.core.permissionutils

interface PermissionResultListener {
    fun onPermissionGranted()
    fun onPermissionRationaleShouldBeShown()
    fun onPermissionPermanentlyDenied()
}
