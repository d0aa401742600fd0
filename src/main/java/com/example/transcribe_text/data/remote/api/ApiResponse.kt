package com.example.transcribe_text.data.remote.api

// Data class for API response
data class ApiResponse(
    val transcribe_text : String,
    val summary: String,
    val Report: String
)
