/*
 * JSON body combining the transcript, its summary and its report.
 */
package com.example.transcribe_text.api

data class ApiResponse(
    val transcribe_text: String,
    val summary: String,
    val Report: String
)
