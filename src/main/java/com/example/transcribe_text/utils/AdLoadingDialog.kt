package com.example.transcribe_text.utils

import android.app.Activity
import com.example.transcribe_text.ads.AppOpenLoading

/** The full-screen loading dialog shown while a full-screen ad opens; one at a time. */
private var admobLoadingDialog: AppOpenLoading? = null

fun showLoadingAdmobAdDialog(activity: Activity) {
    dismissLoadingAdmobAdDialog()
    admobLoadingDialog = AppOpenLoading(activity).also { it.show() }
}

fun dismissLoadingAdmobAdDialog() {
    admobLoadingDialog?.dismiss()
    admobLoadingDialog = null
}
