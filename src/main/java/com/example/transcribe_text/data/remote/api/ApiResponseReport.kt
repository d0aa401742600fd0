package com.example.transcribe_text.data.remote.api

// Data class for API response
data class ApiResponseReport(
    val Report: String?
)
