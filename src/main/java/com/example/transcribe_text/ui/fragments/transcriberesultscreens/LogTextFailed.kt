/*
 * Logs a failed text step's throwable message at debug level under TranslationError.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.util.Log

private fun logTextFailed(it: Throwable) {
    Log.d("TranslationError", "Text failed: ${it.message}")
}
