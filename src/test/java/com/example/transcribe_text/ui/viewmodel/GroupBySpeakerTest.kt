/*
 * Checks that the view model's groupBySpeaker merges consecutive words of one speaker into one
 * entry, even across separate results, and that missing or word-less results give an empty list.
 * Each entry keeps the first word's start and the last word's end, as clock text.
 */
package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.remote.deepgram.model.Alternative
import com.example.transcribe_text.data.remote.deepgram.model.Word
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import com.example.transcribe_text.testing.FreshApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupBySpeakerTest {
    @get:Rule
    val fresh = FreshApp()

    /**
     * A getter, so the view model is looked up in the global Koin context on each read inside a
     * test, not when the class is built.
     */
    private val viewModel get() = GlobalContext.get().get<TranscriptionViewModel>()

    @Test
    fun consecutiveWordsOfOneSpeakerMakeOneEntryEvenAcrossResultsWithTheirFirstStartAndLastEnd() {
        // Speaker 0 runs from 0.3 to 2.4 s over two results, giving 00:00 to 00:02. The end of
        // 66.9 s shows as 01:06, so seconds are cut, not rounded. 3725.1 s is over an hour and
        // gains an hour field: 01:02:05.
        val results = listOf(
            alternative(word("Hello", 0, 0.3, 0.7), word("there.", 0, 0.9, 1.4)),
            alternative(word("Good", 0, 2.0, 2.4), word("morning.", 1, 65.2, 66.0), word("Hi.", 1, 66.5, 66.9)),
            alternative(word("Back", 0, 3725.1, 3725.9)),
        )

        assertEquals(
            listOf(
                CombineSpeakerAndWord(0, "Hello there. Good", "00:00", "00:02"),
                CombineSpeakerAndWord(1, "morning. Hi.", "01:05", "01:06"),
                CombineSpeakerAndWord(0, "Back", "01:02:05", "01:02:05"),
            ),
            viewModel.groupBySpeaker(results),
        )
    }

    @Test
    fun noResultsGiveNoEntries() {
        assertTrue(viewModel.groupBySpeaker(null).isEmpty())
        // A result holding no words also gives nothing, not an entry with empty text.
        assertTrue(viewModel.groupBySpeaker(listOf(alternative())).isEmpty())
    }

    private fun alternative(vararg words: Word) =
        Alternative(0.9, words.joinToString(" ") { it.punctuated_word }, words.toList())

    private fun word(text: String, speaker: Int, start: Double, end: Double) =
        Word(0.9, end, text, speaker, start, text.trimEnd('.').lowercase())
}
