/*
 * Holds the answer text, which is read under the key Answer, spelled as written.
 */
package com.example.transcribe_text.data.remote.chatBotApi.model

data class converstionData(
    val Answer: String
)
