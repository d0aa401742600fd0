/*
 * Pairs possibly null transcribed text with a possibly null database id.
 */
package com.example.transcribe_text.data.remote.model

data class ResultOfRecording(
    val transcribeText: String?,
    val databaseRoomId: Int?
)
