/*
 * Logs a failed text's message at debug level under TranslationError.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.util.Log

private fun logTranslationError(throwable: Throwable) {
    Log.d("TranslationError", "Text failed: ${throwable.message}")
}
