/*
 * Sends linked audio to the pre-recorded transcription repository and checks the states its flow
 * emits. transcribe collects every state, not only the last, so the first state can be checked as
 * Loading. The expected words come from running the same Transcriber engine locally on the decoded
 * WAV. The check therefore follows whatever words, times and speakers that engine assigns.
 */
package com.example.transcribe_text.data.repository

import com.example.transcribe_text.data.remote.deepgram.model.Alternative
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.host.Stub
import com.example.transcribe_text.testing.FreshApp
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.SpeechLikeAudio
import stubserver.Transcriber

@RunWith(RobolectricTestRunner::class)
class PreRecordedTranscriptionRepositoryTest {
    @get:Rule
    val fresh = FreshApp()

    private fun transcribe(link: String) = runBlocking {
        Stub.server
        GlobalContext.get().get<PreRecordedTranscriptionRepository>().preRecordedTranscriptionApi(link, "en").toList()
    }

    @Test
    fun theTranscriptOfALinkedFileComesBackWithEachWordsTimesAndSpeaker() {
        // A two-speaker conversation built with fixed seeds, so the audio, and with it the
        // expected words, stays the same on each run.
        val wav = SpeechLikeAudio.wav(SpeechLikeAudio.pcm16(SpeechLikeAudio.conversation(listOf(3, 4), seed = 2), seed = 2))
        val link = Stub.server.putMedia("call", wav, "call", "audio/wav")
        val heard = Transcriber.Engine().apply { append(Transcriber.decode(wav)) }.process(final = true)

        val states = transcribe(link)

        assertEquals(ApiState.Loading, states.first())
        val result = (states.last() as ApiState.OnSuccess<Alternative>).data
        assertEquals(heard.joinToString(" ") { it.punctuated }, result.transcript)
        // Times are compared rounded to milliseconds. For example, 1.23456 s becomes 1234.56,
        // rounds to 1235 and comes back as 1.235, so the repository's values are expected at three
        // decimal places.
        val ms = { seconds: Double -> (seconds * 1000).roundToInt() / 1000.0 }
        assertEquals(heard.map { listOf(it.punctuated, ms(it.start), ms(it.end), it.speaker) },
            result.words.map { listOf(it.punctuated_word, it.start, it.end, it.speaker) })
        assertEquals(2, result.words.map { it.speaker }.distinct().size)
    }

    @Test
    fun aFileTheServiceCantReadOrFindEndsInAnErrorWithItsReason() {
        // An ID3 header followed by 400 zero bytes, offered as audio/mpeg.
        val mp3 = Stub.server.putMedia("song", "ID3".toByteArray() + ByteArray(400), "song", "audio/mpeg")

        val unreadable = transcribe(mp3).last() as ApiState.OnError
        // A link to a file that was never put on the server, so the fetch fails.
        val missing = transcribe("https://storage.googleapis.com/transcribe-audio-bucket/gone.wav").last() as ApiState.OnError

        assertTrue(unreadable.message, "Unsupported audio format" in unreadable.message)
        assertTrue(missing.message, "Cannot fetch" in missing.message)
    }
}
