/*
 * Two view kinds, each paired with a fixed integer code.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.entities

enum class ServiceViewType(
    val type: Int
) {
    STANDARD(1),
    SPEAKER(2)
}
