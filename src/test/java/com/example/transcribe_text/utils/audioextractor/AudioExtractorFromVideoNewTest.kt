/*
 * Checks that AudioExtractorFromVideoNew.genVideoUsingMuxer copies a video's sound track into its
 * own file and reports progress up to 100. Its result is posted as an AudioExtraction in
 * conversionStatus. The videos exist only as tracks registered with Robolectric's
 * ShadowMediaExtractor under their paths. A cancel flag set mid-copy must stop the copy with no
 * outcome and no output file, and must not block the extraction that follows.
 */
package com.example.transcribe_text.utils.audioextractor

import android.media.MediaFormat
import android.os.Looper
import com.example.transcribe_text.testing.FreshApp
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AudioExtractorFromVideoNewTest {
    @get:Rule
    val fresh = FreshApp()

    private val dir = RuntimeEnvironment.getApplication().cacheDir
    /**
     * 40,000 bytes make ten samples of up to 4096 bytes, the last 3136. That is enough that a
     * cancel after the second sample leaves the copy unfinished.
     */
    private val audio = ByteArray(40_000) { (it * 7).toByte() }

    /** A video file as the device's extractor reads it: a picture track, then a sound track of [audio] in 4 KB samples. */
    private fun video(name: String, withSound: Boolean = true): String {
        val path = File(dir, name).path
        // The picture track is added first, so the sound track sits at index 1 and the extractor
        // has to search for it.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createVideoFormat("video/avc", 320, 240), ByteArray(9000) { 1 })
        if (withSound) ShadowMediaExtractor.addTrack(DataSource.toDataSource(path),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2).apply {
                setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4096)
                // 5,000,000 microseconds, MediaFormat's unit, is five seconds.
                setLong(MediaFormat.KEY_DURATION, 5_000_000)
            }, audio)
        return path
    }

    private fun AudioExtractorFromVideoNew.outcome(): AudioExtraction? {
        // Idles the main looper so anything posted there has arrived; null means no outcome was
        // posted.
        shadowOf(Looper.getMainLooper()).idle()
        return conversionStatus.value
    }

    @Test
    fun theSoundTrackOfAVideoIsCopiedIntoItsOwnFile() {
        val out = File(dir, "sound.m4a")
        val extractor = AudioExtractorFromVideoNew()
        val progress = mutableListOf<Float>()

        // Every test passes the same -1, -1, true, false; only the source, output and progress
        // callback vary.
        extractor.genVideoUsingMuxer(video("talk.mp4"), out.path, -1, -1, true, false) { progress += it }

        assertEquals(AudioExtraction(true, out.path), extractor.outcome())
        // Byte-for-byte equality with audio shows every sample was written, none dropped or
        // reordered.
        assertArrayEquals(audio, out.readBytes())
        assertEquals(100f, progress.last())
    }

    @Test
    fun aVideoWithoutSoundFailsAndLeavesNoFile() {
        val out = File(dir, "none.m4a")
        val extractor = AudioExtractorFromVideoNew()

        // Without a sound track the outcome is a failure with no path, and no output file is
        // created.
        extractor.genVideoUsingMuxer(video("silent.mp4", withSound = false), out.path, -1, -1, true, false) {}

        assertEquals(AudioExtraction(false, null), extractor.outcome())
        assertFalse(out.exists())
    }

    @Test
    fun aCancelStopsTheCopyWithoutAnOutcomeAndTheNextExtractionStillRuns() {
        val out = File(dir, "cut.m4a")
        val source = video("long.mp4")
        val first = AudioExtractorFromVideoNew()
        var samples = 0

        first.genVideoUsingMuxer(source, out.path, -1, -1, true, false) {
            // The flag is set from inside the progress callback on the second sample, so the copy
            // stops partway through the track.
            if (++samples == 2) AudioExtractorFromVideoNew.setCancelAudioExtractionProcess(true)
        }
        assertNull(first.outcome())
        assertFalse(out.exists())

        // The cancel flag is set on the class, not on an instance, so this run succeeds only if
        // the cancelled run left it cleared.
        val next = AudioExtractorFromVideoNew()
        next.genVideoUsingMuxer(source, out.path, -1, -1, true, false) {}
        assertEquals(AudioExtraction(true, out.path), next.outcome())
    }
}
