/*
 * One chat entry, holding a question, an optional answer and a feedback value. Its timestamp
 * defaults to creation time in milliseconds.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.entities

import androidx.annotation.Keep

@Keep
data class ChatAndSuggestionQuestionModel(
    val type: ViewType,
    val timestamp: Long = System.currentTimeMillis(),
    val question: String?,
    var answer: String? = null,
    var isPositiveFeedback: Int?
)
