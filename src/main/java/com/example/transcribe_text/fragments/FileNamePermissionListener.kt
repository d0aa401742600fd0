/*
 * Shows the fragment's fileNameDialog, if one is set, once PermissionUtils reports the permission
 * granted.
 */
package com.example.transcribe_text.fragments

import com.example.transcribe_text.permissions.PermissionUtils

private class FileNamePermissionListener(
    private val fragment: TranscribeResultFragment
) : PermissionUtils.OnPermissionListener {
    override fun onPermissionSuccess() {
        fragment.fileNameDialog?.show()
    }
}
