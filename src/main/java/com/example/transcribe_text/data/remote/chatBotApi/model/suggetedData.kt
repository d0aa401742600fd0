/*
 * Session-start payload holding the suggestion prompt and text, keyed by the snake_case field
 * names as written.
 */
package com.example.transcribe_text.data.remote.chatBotApi.model

data class suggetedData(
    val suggestion_prompt: String,
    val text: String,
)
