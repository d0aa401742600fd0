package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.remote.deepgram.model.Alternative
import com.example.transcribe_text.data.remote.deepgram.model.Word
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import com.example.transcribe_text.testing.FreshApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupBySpeakerTest {
    @get:Rule
    val fresh = FreshApp()

    private fun word(speaker: Int, start: Double, end: Double, text: String) = Word(0.9, end, text, speaker, start, text.lowercase())

    @Test
    fun aSpeakersRunOfWordsIsOneLineAcrossTranscriptsFromItsFirstStartToItsLastEnd() {
        val viewModel = GlobalContext.get().get<TranscriptionViewModel>()
        val lines = viewModel.groupBySpeaker(
            listOf(
                Alternative(0.9, "", listOf(word(0, 0.2, 0.6, "Hello"), word(0, 0.7, 1.1, "team."), word(1, 1.5, 2.0, "Hi."))),
                Alternative(0.9, "", listOf(word(1, 2.1, 2.9, "Ready?"), word(0, 75.4, 76.0, "Yes."), word(2, 3725.9, 3726.5, "Bye."))),
            ),
        )
        assertEquals(
            listOf(
                CombineSpeakerAndWord(0, "Hello team.", "00:00", "00:01"),
                CombineSpeakerAndWord(1, "Hi. Ready?", "00:01", "00:02"),
                CombineSpeakerAndWord(0, "Yes.", "01:15", "01:16"),
                CombineSpeakerAndWord(2, "Bye.", "01:02:05", "01:02:06"),
            ),
            lines,
        )
        assertEquals(emptyList<CombineSpeakerAndWord>(), viewModel.groupBySpeaker(null))
    }
}
