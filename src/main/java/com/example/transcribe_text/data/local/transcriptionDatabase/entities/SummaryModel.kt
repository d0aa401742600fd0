/*
 * A summary record serialized by Gson, whose JSON keys follow these exact field names.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.entities

data class SummaryModel(
    val summary : String?,
    val Keywords : String?,
    val Action_Items : List<ActionItem>?
)
