/*
 * Implements ErrorLogger by wrapping the toString text of each SdkError in an Exception and
 * recording it as a non-fatal Crashlytics report.
 */
package com.telriro.proxysdk.domain.logger

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telriro.proxysdk.domain.datamodel.SdkError

class FirebaseErrorLogger(
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
) : ErrorLogger {
    override fun log(error: SdkError) {
        crashlytics.recordException(Exception(error.toString()))
    }
}
