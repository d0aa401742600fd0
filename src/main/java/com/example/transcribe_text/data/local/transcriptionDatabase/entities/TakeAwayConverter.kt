/*
 * Room converters that turn a list of strings into a JSON array string through Gson and back.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.entities

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TakeAwayConverter {

    @TypeConverter
    fun fromChatMessages(list : List<String>?) : String = Gson().toJson(list)

    @TypeConverter
    fun toChatMessages(data : String) : List<String>? {

        return Gson().fromJson(data , object : TypeToken<List<String>>(){}.type)

    }
}
