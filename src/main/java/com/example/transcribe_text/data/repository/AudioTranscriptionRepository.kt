/*
 * Stores and updates transcription audio rows through the DAO for coroutine callers. Reads, the
 * insert, renames and deletes switch to Dispatchers.IO, while the other updates run the DAO on the
 * caller's context. Some updates write one column through a dedicated DAO call. Others read the
 * whole row, copy it with changed fields and write it back. Chat, take-away notes and summary
 * writes share one mutex, so a read-copy-write of the row and a summary write never interleave.
 */
package com.example.transcribe_text.data.repository

import android.util.Log
import com.example.transcribe_text.data.local.transcriptionDatabase.dao.TranscriptionAudioDao
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatAndSuggestionQuestionModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.SummaryModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionConverter
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AudioTranscriptionRepository(private val audioTranscriptionDao: TranscriptionAudioDao){
    /**
     * Because the mutex sits in the companion, every instance of this repository in the process
     * shares the same lock.
     */
    private companion object {
        // Serialises the chat and notes row writes with the summary column write.
        val chatSummaryMutex = Mutex()
    }

    suspend fun getTranscriptionAudioById(id : Int) : TranscriptionAudio?{
        return withContext(Dispatchers.IO){
            audioTranscriptionDao.getTranscriptionAudioById(id)
        }
    }

    suspend fun updateAudioName(id : Int,audioName:String?)
    {
        withContext(Dispatchers.IO){
            audioTranscriptionDao.updateAudioName(id,audioName)
        }
    }

    /**
     * A null id skips the DAO entirely, so nothing is deleted.
     */
    suspend fun deleteTranscriptionAudio(id:Int?){
        withContext(Dispatchers.IO){
            if (id != null) {
                audioTranscriptionDao.deleteTranscriptionAudio(id)
            }
        }
    }

    suspend fun getAllTranscriptionAudios() : List<TranscriptionAudio>{
        return withContext(Dispatchers.IO){
            audioTranscriptionDao.getAllTranscriptionAudios()
        }
    }

    /**
     * The new row always starts with a null chatId and an empty chat, whatever else is passed. Any
     * field not set here, such as takeAway, takes the entity's default. The DAO's insert result is
     * returned unchanged.
     */
    suspend fun insertInitialTranscriptionAudio(
        id : Int,
        audioName:String,
        audioPath:String,
        languageCode:String,
        completeParagraph : String,
        startedTime: Long?,
        isFromDownloading:Boolean,
        transcription:List<CombineSpeakerAndWord> = emptyList(),
        summary: List<SummaryModel> = emptyList(),
        report: String? = "",
    ) : Long{
        return withContext(Dispatchers.IO){
            audioTranscriptionDao.insertTranscriptionAudio(
                TranscriptionAudio(
                    id = id,
                    audioPath = audioPath,
                    audioName = audioName,
                    languageCode = languageCode,
                    startTimestamp = startedTime,
                    isFromDownloading = isFromDownloading,
                    transcription = transcription,
                    complete_paragraph = completeParagraph,
                    summary = summary,
                    report = report,
                    chatId = null,
                    chat = emptyList()
                )
            )
        }
    }


    suspend fun updateTranscriptionAudioSpeaker(
        id: Int,
        transcription:List<CombineSpeakerAndWord>?
    ){
        // Converts the list to its stored string form only to log it under this tag before the
        // column write.
        Log.d("updateTranscriptionAudioSpeaker**",TranscriptionConverter().fromTranscriptionResponse(transcription))
        audioTranscriptionDao.updateConversion(id,transcription)
    }

    suspend fun insertCompleteParagraphIntoDatabase(id:Int,complete_paragraph:String?){
        audioTranscriptionDao.updateCompleteParagraph(id,complete_paragraph)
    }

    /**
     * If no row has this id, nothing is written. A null languageCode is stored as null rather than
     * keeping the old value.
     */
    suspend fun updateLanguageCodeIntoDatabase(id: Int,languageCode: String?){
        var existingFile =audioTranscriptionDao.getTranscriptionAudioById(id)
        if(existingFile != null){
            existingFile = existingFile.copy(languageCode = languageCode)
            audioTranscriptionDao.updateTranscriptionAudio(existingFile)
        }
    }

    suspend fun updateChatOfTranscriptionAudioDetails(
        id: Int,
        newChatId: Int?,
        newChat: List<ChatAndSuggestionQuestionModel>

    ){
        chatSummaryMutex.withLock {
        val existingFile = audioTranscriptionDao.getTranscriptionAudioById(id)

        if (existingFile != null) {
            // A null newChatId keeps the stored chatId, and an empty newChat keeps the stored
            // chat, so this method cannot clear the chat. For example, newChatId = null with
            // newChat = emptyList() writes the row back with its chat fields as they were.
            val updatedFile = existingFile.copy(
                chatId = newChatId ?: existingFile.chatId,
                chat = newChat.ifEmpty { existingFile.chat }
            )
            audioTranscriptionDao.updateTranscriptionAudio(updatedFile)
        }
        }
    }

    suspend fun updateTranscriptionAudioSummary(
        id: Int,
        newSummary: List<SummaryModel>?
    ) {
        // Only the summary column: a whole-row write here would put back the conversation that the
        // conversation tab saves at the same moment (both save when the keyboard closes).
        chatSummaryMutex.withLock {
            // Waits for any chat or notes read-copy-write holding the lock, so that write cannot
            // restore the summary it read earlier.
            audioTranscriptionDao.updateSummary(id, newSummary)
        }
    }

    suspend fun updateTranscriptionAudioReport(
        id: Int,
        report:String?

    ){
        // Writes only the report column through its own DAO call, without the lock.
        audioTranscriptionDao.updateTranscriptionReport(id,report)
    }

    suspend fun updateTakeAwayNotes(
        id: Int,
        takeAwayNotes: List<String>
    ) {
        chatSummaryMutex.withLock {
        // The early return leaves the whole function when the row is missing; withLock still
        // releases the mutex.
        val existingFile = audioTranscriptionDao.getTranscriptionAudioById(id) ?: return
        // Unlike the chat update, an empty list here replaces the stored notes.
        val updatedFile = existingFile.copy(takeAway = takeAwayNotes)
        audioTranscriptionDao.updateTranscriptionAudio(updatedFile)
        }
    }

    suspend fun updateLiveConversionIDatabase(
        id: Int,
        audioName : String?,
        audioPath: String?,
        languageCode: String?,
        startedTime:Long?,
    transcription:List<CombineSpeakerAndWord>?
        ){

        // This read-copy-write is not under chatSummaryMutex. The write puts back chat, summary
        // and notes as they were when read.
        val existingFile = audioTranscriptionDao.getTranscriptionAudioById(id)

        if (existingFile != null){
            // Each null argument overwrites its column with null instead of keeping the stored
            // value.
            val updatedTranscriptionAudio = existingFile.copy(
                audioPath = audioPath,
                audioName = audioName,
                languageCode = languageCode,
                startTimestamp = startedTime,
                transcription = transcription
            )
            audioTranscriptionDao.updateTranscriptionAudio(updatedTranscriptionAudio)

        }

    }

    /**
     * Writes only the English report column, separate from the report column set by
     * updateTranscriptionAudioReport.
     */
    suspend fun updateEnglishFormatedReport(id:Int,report: String?){
        audioTranscriptionDao.updateTranscriptionEnglishReport(id,report)
    }
}
