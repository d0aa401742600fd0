/* Stand-in for the permissions SDK's callback: whether all were granted, and which were not. */
package com.telriro.permissions

fun interface PermissionResultCallback {
    fun onResult(granted: Boolean, deniedPermissions: List<String>, permanentlyDeniedPermissions: List<String>)
}
