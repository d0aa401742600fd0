/*
 * Converts the chat list to and from a Gson JSON string, so Room stores it in one TEXT column.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.entities

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ChatConverter {
    @TypeConverter
    fun fromChatMessages(chat: List<ChatAndSuggestionQuestionModel>?): String {
        return Gson().toJson(chat)
    }

    @TypeConverter
    fun toChatMessages(data: String): List<ChatAndSuggestionQuestionModel>? {
        // The TypeToken keeps the element type, so Gson builds ChatAndSuggestionQuestionModel
        // objects.
        val type = object : TypeToken<List<ChatAndSuggestionQuestionModel>>() {}.type
        return Gson().fromJson(data, type)
    }
}
