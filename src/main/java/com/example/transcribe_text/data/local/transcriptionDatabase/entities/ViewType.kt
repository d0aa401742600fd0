/*
 * Lists two view kinds, each paired with a fixed integer code, 1 or 2.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.entities

enum class ViewType(val type: Int) {
    SUGGESTION(1),
    CONVERSION(2)
}
