/*
 * Holds a model's arch, name and version as three plain strings.
 */
package com.example.transcribe_text.data.remote.deepgram.model

data class ModelInfo(
    val arch: String,
    val name: String,
    val version: String
)
