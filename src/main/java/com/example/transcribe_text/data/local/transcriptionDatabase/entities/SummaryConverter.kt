/*
 * Room converters that store a SummaryModel list as a single JSON text column and parse it back.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.entities

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SummaryConverter {

    @TypeConverter
    fun fromSummaryMessages(chat : List<SummaryModel>?) : String = Gson().toJson(chat)

    @TypeConverter
    fun toSummaryMessages(data : String) : List<SummaryModel>? {

        // The anonymous TypeToken subclass keeps the element type that erasure would otherwise
        // drop.
        return Gson().fromJson(data , object : TypeToken<List<SummaryModel>>(){}.type)

    }
}
