/*
 * Summary request body; SerializedName sends text under the JSON key transcribe_text.
 */
package com.example.transcribe_text.data.remote.api

import com.google.gson.annotations.SerializedName

data class GenerateSummaryRequest(

    @SerializedName("transcribe_text")
    val text: String,
    @SerializedName("language")
    val language: String
)
