/*
 * Carries text and its language code, either of which may be null.
 */
package com.example.transcribe_text.data.remote.model

data class TranscriptionTranslatedText(val text : String?, val languageCode : String?)
