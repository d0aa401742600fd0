/*
 * Room converters that persist a list of CombineSpeakerAndWord as a Gson JSON string and decode it
 * back, so the whole list occupies one column.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.entities

import androidx.room.TypeConverter
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TranscriptionConverter {

    @TypeConverter
    fun fromTranscriptionResponse(transcription : List<CombineSpeakerAndWord>?) : String = Gson().toJson(transcription)

    @TypeConverter
    fun toTranscriptionResponse(data : String) : List<CombineSpeakerAndWord>? {

        // The stored text null decodes back to a null list.
        return Gson().fromJson(data , object : TypeToken<List<CombineSpeakerAndWord>>(){}.type)
    }

}
