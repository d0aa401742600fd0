@file:JvmName("PermissionUtilsKt")

package com.example.transcribe_text.utils.permissions

import android.Manifest
import android.content.Context
import android.os.Build
import com.example.transcribe_text.utils.PhUtils

/**
 * Fixed once on first use. API 33+ asks for READ_MEDIA_AUDIO, older versions for
 * WRITE_EXTERNAL_STORAGE.
 */
val permissionsSto = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    Manifest.permission.READ_MEDIA_AUDIO
else
    Manifest.permission.WRITE_EXTERNAL_STORAGE

val permissionsAud = Manifest.permission.RECORD_AUDIO

fun Context.checkPermissionIfGranted(permission: String): Boolean {
    return PhUtils.hasPermission(this, permission)
}

/**
 * What the permissions screen asks for, in its order: the microphone, notifications (API 33+,
 * where the screen shows that row) and storage.
 */
fun getPermissions(): Array<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        arrayOf(permissionsAud, Manifest.permission.POST_NOTIFICATIONS, permissionsSto)
    else
        arrayOf(permissionsAud, permissionsSto)
