/*
 * Reports whether each listed permission is granted, passing each check to the library helper.
 * With no permissions passed, all() returns true.
 */
package com.example.transcribe_text.utils.permissions

import android.Manifest
import android.content.Context
import com.telriro.permissions.PermissionUtils as ZipoPermissionUtils

object PermissionUtils {
    const val micPermission = Manifest.permission.RECORD_AUDIO

    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ZipoPermissionUtils.hasPermission(context, it) }
}
