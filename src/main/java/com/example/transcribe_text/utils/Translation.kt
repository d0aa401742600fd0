/*
 * Passes text to TranslationHelper.translate, with the source code either the literal "auto" or
 * one given by the caller. It reports the outcome through the translationComplete listener,
 * together with the target code. That listener must be set before a call, because with it null the
 * result is dropped. On error the reported text is "0", and on a blank or null translation it is
 * the fail_to_translate string.
 */
package com.example.transcribe_text.utils

import android.content.Context
import com.example.transcribe_text.R
import com.elrorel.translator.TranslationHelper

class Translation(
    val context: Context,
) {
    private var language: String = ""

    interface TranslationComplete {
        fun translationCompleted(translation: String, language: String)
    }

    var translationComplete: TranslationComplete? = null

    fun runTranslation(text: String, outputCode: String) {
        requestTranslation(text, "auto", outputCode)
    }

    fun runTranslation(text: String, outputCode: String, inputCode: String) {
        requestTranslation(text, inputCode, outputCode)
    }

    private fun requestTranslation(text: String, fromCode: String, toCode: String) {
        TranslationHelper.translate(
            text,
            fromCode,
            toCode
        ) { translatedText, error ->
            var resultText = translatedText.orEmpty()
            if (error != null) {
                resultText = "0"
            } else if (translatedText.isNullOrBlank()) {
                resultText = context.getString(R.string.fail_to_translate)
            }
            translationComplete?.translationCompleted(resultText, toCode)
        }
    }
}
