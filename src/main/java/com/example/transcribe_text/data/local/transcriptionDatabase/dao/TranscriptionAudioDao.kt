/*
 * Room DAO for the Transcribed_Audio_Records table. It reads, inserts, deletes and replaces whole
 * TranscriptionAudio rows, and it has single-column UPDATE queries keyed by id that change one
 * field and leave the rest of the row as it is. Every method is a suspend function. List-typed
 * parameters reach SQL through type converters registered on the database.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.SummaryModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord

@Dao
interface TranscriptionAudioDao {
    /**
     * With REPLACE, inserting a row whose id already exists deletes the old row and writes the new
     * one. The returned Long is the SQLite rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTranscriptionAudio(audioRecord: TranscriptionAudio): Long

    @Update
    suspend fun updateTranscriptionAudio(audioRecord: TranscriptionAudio)

    /**
     * An id with no matching row changes nothing and throws no error; the same holds for the
     * UPDATE queries below.
     */
    @Query("Delete From Transcribed_Audio_Records Where id = :id")
    suspend fun deleteTranscriptionAudio(id : Int)

    @Query("SELECT * FROM Transcribed_Audio_Records")
    suspend fun getAllTranscriptionAudios(): List<TranscriptionAudio>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM Transcribed_Audio_Records WHERE id = :id")
    suspend fun getTranscriptionAudioById(id: Int): TranscriptionAudio?

    @Query("UPDATE Transcribed_Audio_Records SET report = :report WHERE id = :id")
    suspend fun updateTranscriptionReport(id: Int, report: String?)

    @Query("UPDATE Transcribed_Audio_Records SET complete_paragraph = :complete_paragraph WHERE id = :id")
    suspend fun updateCompleteParagraph(id: Int, complete_paragraph: String?)
    /**
     * A type converter registered on the database turns the list into the column's TEXT value.
     */
    @Query("UPDATE Transcribed_Audio_Records SET transcription = :transcription WHERE id = :id")
    suspend fun updateConversion(id: Int, transcription: List<CombineSpeakerAndWord>?)
    @Query("UPDATE Transcribed_Audio_Records SET summary = :summary WHERE id = :id")
    suspend fun updateSummary(id: Int, summary: List<SummaryModel>?)
    @Query("UPDATE Transcribed_Audio_Records SET reportInEnglish = :reportInEnglish WHERE id = :id")
    suspend fun updateTranscriptionEnglishReport(id: Int, reportInEnglish: String?)

    @Query("UPDATE Transcribed_Audio_Records SET audioName = :audioName WHERE id = :id")
    suspend fun updateAudioName(id: Int, audioName: String?)
}
