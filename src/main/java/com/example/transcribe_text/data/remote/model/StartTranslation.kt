/*
 * Holds a boolean state flag together with a language code string.
 */
package com.example.transcribe_text.data.remote.model

data class StartTranslation(val state : Boolean, val languageCode : String)
