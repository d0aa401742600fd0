package com.example.transcribe_text.data.remote.api

import com.google.gson.annotations.SerializedName

// Request body for report and summary generation
data class GenerateReportRequest(
    @SerializedName("transcribe_text")
    val text: String
)
