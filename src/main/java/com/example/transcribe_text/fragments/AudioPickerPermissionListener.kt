package com.example.transcribe_text.fragments

import android.content.Intent
import com.example.transcribe_text.activity.PremiumActivity
import com.example.transcribe_text.permissions.PermissionUtils
import com.example.transcribe_text.utils.Preferences

private class AudioPickerPermissionListener(private val fragment: MainFragment) : PermissionUtils.OnPermissionListener {
    override fun onPermissionSuccess() {
        if (Preferences.prefsInstance.isPurchased) {
            fragment.audioPicker.launch("audio/*")
        } else {
            // The comparison is strict: proCounterMood 2 opens PremiumActivity, while 1 or 0 falls
            // through to the picker.
            if (Preferences.prefsInstance.proCounterMood > 1) {
                val intent = Intent(fragment.containerActivity, PremiumActivity::class.java)
                fragment.containerActivity.startActivity(intent)
            } else {
                fragment.audioPicker.launch("audio/*")
            }
        }
    }
}
