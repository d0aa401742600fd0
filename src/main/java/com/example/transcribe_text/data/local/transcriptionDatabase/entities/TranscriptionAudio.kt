/*
 * Room entity for one stored transcription record in table Transcribed_Audio_Records. It holds the
 * audio's location, name and language, the speaker-tagged transcription, a summary, report,
 * takeaways and chat history.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord

/**
 * timestamp is filled from System.currentTimeMillis() when the object is constructed, not when the
 * row is inserted. takeAway defaults to an empty list, while the other optional text fields
 * default to null.
 */
@Entity(tableName = "Transcribed_Audio_Records")
data class TranscriptionAudio(
    @PrimaryKey val id: Int?,
    val audioPath: String?,
    val audioName: String?,
    val languageCode: String?,
    val startTimestamp: Long?,
    val timestamp: Long = System.currentTimeMillis(),
    val reportInEnglish: String? = null,
    val isFromDownloading: Boolean = false,
    val transcription: List<CombineSpeakerAndWord>?,
    val complete_paragraph: String? = null,
    val summary: List<SummaryModel>?,
    val report: String? = null,
    val takeAway: List<String>? = emptyList(),
    val chatId: Int? = null,
    val chat: List<ChatAndSuggestionQuestionModel>?,
)
