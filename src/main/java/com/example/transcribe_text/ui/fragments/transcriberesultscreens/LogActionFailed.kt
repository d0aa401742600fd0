/*
 * Logs a failed action's throwable message at error level under TranslationError.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.util.Log

private fun logActionFailed(it: Throwable) {
    Log.e("TranslationError", "Action failed: ${it.message}")
}
