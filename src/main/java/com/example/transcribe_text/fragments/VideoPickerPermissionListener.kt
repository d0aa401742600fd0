package com.example.transcribe_text.fragments

import com.example.transcribe_text.permissions.PermissionUtils
import com.example.transcribe_text.utils.Preferences

/**
 * Runs only after permission succeeds, and restricts picking to video MIME types.
 */
private class VideoPickerPermissionListener(private val fragment: MainFragment) :
    PermissionUtils.OnPermissionListener {
    override fun onPermissionSuccess() {
        if (Preferences.prefsInstance.isPurchased) {
            fragment.videoPicker.launch("video/*")
        } else {
            fragment.videoPicker.launch("video/*")
        }
    }
}
