/*
 * Pairs an integer image value with a language's name, translation and code.
 */
package com.example.transcribe_text.data.local.model

data class LanguageData(
    val image: Int,
    val languageName: String,
    val languageTranslation: String,
    val languageCode: String
)
