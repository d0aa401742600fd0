/*
 * Holds an audio file's name, path and size, with size stored as text.
 */
package com.example.transcribe_text.data.local.model

data class AudioFile(
    val name: String,
    val path: String,
    val size: String,
)
