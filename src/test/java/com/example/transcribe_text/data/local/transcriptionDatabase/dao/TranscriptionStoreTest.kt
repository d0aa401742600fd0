/*
 * Checks the local transcription store end to end. Each test inserts rows through the repository
 * taken from Koin, then reads them back by id and compares columns. The type converters are first
 * checked alone as round trips, then through a real row. A failure therefore points either at a
 * converter or at the update queries. Null lists and empty lists are checked in separate tests,
 * since they read back differently: inserting without words gives empty lists, while saving null
 * gives null.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.dao

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ActionItem
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatAndSuggestionQuestionModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatConverter
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.SummaryConverter
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.SummaryModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TakeAwayConverter
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionConverter
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ViewType
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import com.example.transcribe_text.data.repository.AudioTranscriptionRepository
import com.example.transcribe_text.testing.FreshApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The rules of the local store, through the app's repository and its Room database. */
@RunWith(RobolectricTestRunner::class)
class TranscriptionStoreTest {
    /**
     * After each test FreshApp closes the database singleton, clears it and stops Koin, so every
     * test starts on an empty store.
     */
    @get:Rule
    val fresh = FreshApp()

    /**
     * A getter, not a stored value: the repository is resolved on each use from whatever Koin
     * container is current at that moment, rather than once when the test class is built.
     */
    private val repo: AudioTranscriptionRepository get() = GlobalContext.get().get()
    /**
     * Two speaker turns used as the transcription of every row that insert makes; they are also
     * the expected value in the round-trip checks.
     */
    private val words = listOf(
        CombineSpeakerAndWord(0, "We need to finish the budget review by Friday.", "00:00", "00:04"),
        CombineSpeakerAndWord(1, "I will send the slides tomorrow.", "00:04", "00:07"),
    )

    /**
     * Inserts a row with the given id and name and words as its transcription. The path is built
     * from the id, so id 5 gives /data/meeting_5.wav, and the start timestamp is fixed.
     * theUpdateQueriesChangeOnlyTheirColumn relies on both staying as inserted.
     */
    private fun insert(id: Int, name: String) = runBlocking {
        repo.insertInitialTranscriptionAudio(id, name, "/data/meeting_$id.wav", "en", "", 1_700_000_000_000, false, words)
    }

    /**
     * Reads one row by id, blocking; the result is null when no row has that id, which the delete
     * test relies on.
     */
    private fun row(id: Int) = runBlocking { repo.getTranscriptionAudioById(id) }

    @Test
    fun everyListColumnComesBackAsItWasStored() {
        // One summary holding one action item and one chat entry, so that nested lists inside the
        // stored columns are exercised.
        val summary = listOf(SummaryModel("Budget review due Friday.", "budget, slides", listOf(ActionItem("Send slides", true))))
        val chat = listOf(ChatAndSuggestionQuestionModel(ViewType.CONVERSION, 1_700_000_000_000, "Who sends the slides?", "Speaker 1.", null))
        // Each converter runs alone first: converting to the stored form and back must give an
        // equal list, with no database involved.
        assertEquals(words, TranscriptionConverter().run { toTranscriptionResponse(fromTranscriptionResponse(words)) })
        assertEquals(summary, SummaryConverter().run { toSummaryMessages(fromSummaryMessages(summary)) })
        assertEquals(chat, ChatConverter().run { toChatMessages(fromChatMessages(chat)) })
        assertEquals(listOf("a", "b"), TakeAwayConverter().run { toChatMessages(fromChatMessages(listOf("a", "b"))) })

        // The same values then go through real update queries on one row; the chat update stores
        // chatId 77 alongside the chat list.
        insert(1, "Budget meeting")
        runBlocking {
            repo.updateTranscriptionAudioSummary(1, summary)
            repo.updateChatOfTranscriptionAudioDetails(1, 77, chat)
            repo.updateTakeAwayNotes(1, listOf("Numbers early"))
        }
        // Every list column must equal what was written, and the transcription from insert must
        // survive the three later updates.
        val stored = row(1)!!
        assertEquals(words, stored.transcription)
        assertEquals(summary, stored.summary)
        assertEquals(chat, stored.chat)
        assertEquals(77, stored.chatId)
        assertEquals(listOf("Numbers early"), stored.takeAway)
    }

    @Test
    fun aRowWithEmptyListsReadsBackEmptyAndAnEmptyChatUpdateKeepsTheStoredChat() {
        // Inserted without the words argument, with a null timestamp and the last flag true. The
        // list columns must then read back as empty lists, not null, and the report as an empty
        // string.
        runBlocking { repo.insertInitialTranscriptionAudio(2, "Silence", "/data/silence.wav", "en", "", null, true) }
        val stored = row(2)!!
        assertEquals(emptyList<CombineSpeakerAndWord>(), stored.transcription)
        assertEquals(emptyList<SummaryModel>(), stored.summary)
        assertEquals(emptyList<ChatAndSuggestionQuestionModel>(), stored.chat)
        assertEquals(emptyList<String>(), stored.takeAway)
        assertEquals("", stored.report)

        val chat = listOf(ChatAndSuggestionQuestionModel(ViewType.CONVERSION, 1L, "Q", "A", null))
        // A non-empty chat update is followed by one with a null chat id and an empty list. The
        // second must leave both the stored chat and chatId 5 in place.
        runBlocking {
            repo.updateChatOfTranscriptionAudioDetails(2, 5, chat)
            repo.updateChatOfTranscriptionAudioDetails(2, null, emptyList())
        }
        assertEquals(chat, row(2)!!.chat)
        assertEquals(5, row(2)!!.chatId)
    }

    @Test
    fun listsSavedAsNullLoadBackAsNull() {
        insert(6, "Budget meeting")
        runBlocking {
            // Summary and transcription are nulled through repository updates.
            repo.updateTranscriptionAudioSummary(6, null)
            repo.updateTranscriptionAudioSpeaker(6, null)
            // takeAway and chat are nulled by copying the current row and writing it back through
            // the DAO taken from Koin.
            GlobalContext.get().get<TranscriptionAudioDao>().updateTranscriptionAudio(row(6)!!.copy(takeAway = null, chat = null))
        }
        // All four come back as null, unlike the empty lists of the previous test, so the store
        // keeps null and empty apart.
        val stored = row(6)!!
        assertNull(stored.summary)
        assertNull(stored.transcription)
        assertNull(stored.takeAway)
        assertNull(stored.chat)
    }

    @Test
    fun insertingAnIdAgainReplacesTheRowAndDeleteRemovesOnlyThatId() {
        insert(3, "First take")
        insert(4, "Other meeting")
        // Id 3 is inserted a second time. The new row replaces the first instead of failing or
        // adding a row, so two rows remain and id 3 is named Second take.
        insert(3, "Second take")
        // Sorted by id, so the check does not depend on the order getAllTranscriptionAudios
        // returns.
        assertEquals(listOf("Second take", "Other meeting"), runBlocking { repo.getAllTranscriptionAudios() }.sortedBy { it.id }.map { it.audioName })

        // Deleting with a null id must leave row 4 in place and must not throw.
        runBlocking { repo.deleteTranscriptionAudio(3); repo.deleteTranscriptionAudio(null) }
        assertNull(row(3))
        assertEquals(listOf(4), runBlocking { repo.getAllTranscriptionAudios() }.map { it.id })
    }

    @Test
    fun theUpdateQueriesChangeOnlyTheirColumn() {
        insert(5, "Budget meeting")
        val edited = listOf(CombineSpeakerAndWord(0, "We must finish the budget review by Thursday.", "00:00", "00:04"))
        // Six single-column updates on one row. Afterwards the path and start timestamp from
        // insert must be unchanged, so none of these updates rewrites other columns.
        runBlocking {
            repo.updateAudioName(5, "Budget review")
            repo.updateTranscriptionAudioReport(5, "# Report")
            repo.updateEnglishFormatedReport(5, "# Report in English")
            repo.insertCompleteParagraphIntoDatabase(5, "We must finish the budget review by Thursday.")
            repo.updateTranscriptionAudioSpeaker(5, edited)
            repo.updateLanguageCodeIntoDatabase(5, "fr")
        }
        val stored = row(5)!!
        assertEquals("Budget review", stored.audioName)
        assertEquals("# Report", stored.report)
        assertEquals("# Report in English", stored.reportInEnglish)
        assertEquals("We must finish the budget review by Thursday.", stored.complete_paragraph)
        assertEquals(edited, stored.transcription)
        assertEquals("fr", stored.languageCode)
        assertEquals("/data/meeting_5.wav", stored.audioPath)
        assertEquals(1_700_000_000_000, stored.startTimestamp)

        // The report column also takes null, not only strings.
        runBlocking { repo.updateTranscriptionAudioReport(5, null) }
        assertNull(row(5)!!.report)
    }
}
