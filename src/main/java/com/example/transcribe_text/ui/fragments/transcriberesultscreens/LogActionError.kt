/*
 * Logs a failed action's message at error level under TranslationError.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.util.Log

private fun logActionError(throwable: Throwable) {
    Log.e("TranslationError", "Action failed: ${throwable.message}")
}
