package com.example.transcribe_text.utils

import android.app.Activity

/**
 * The access rule for live recording. Premium users always pass. Free users pass while the
 * recording time they have used, Preferences' proRecordTime, is under the free allowance; past it
 * they get the premium offering instead of the recorder.
 */
object RecordTranscribeLimit {
    /** Ten minutes of free recording in all. */
    const val FREE_RECORD_TIME_MILLIS = 600000L

    fun hasFreeTimeLeft(): Boolean = Preferences.prefsInstance.proRecordTime < FREE_RECORD_TIME_MILLIS

    fun handleRecordTranscribeAccess(activity: Activity, source: String, navigateCallback: () -> Unit) {
        if (PhUtils.hasActivePurchase() || hasFreeTimeLeft()) {
            navigateCallback()
        } else {
            PhUtils.showPremiumOffering(activity, source)
        }
    }
}
