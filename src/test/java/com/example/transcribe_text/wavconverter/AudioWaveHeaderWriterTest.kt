/*
 * Checks that AudioWaveHeaderWriter, given a file already holding raw PCM and a default
 * WaveConfig, puts a 44-byte RIFF WAVE header in front of the data. The header describes 16 kHz
 * mono 16-bit sound and carries the data size.
 */
package com.example.transcribe_text.wavconverter

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AudioWaveHeaderWriterTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theRecordedPcmGetsARiffWaveHeaderForSixteenKilohertzMonoSixteenBit() {
        val pcm = ByteArray(3000) { (it * 7).toByte() }
        val file = folder.newFile("recording.wav").apply { writeBytes(pcm) }

        // The PCM must already be in the file, since its size goes into the header.
        AudioWaveHeaderWriter(file, WaveConfig()).writeHeader()

        val wav = file.readBytes()
        val h = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(44 + pcm.size, wav.size)
        assertEquals("RIFF", String(wav, 0, 4))
        // The RIFF size counts everything after the first 8 bytes: 36 header bytes plus 3000 data,
        // 3036.
        assertEquals(36 + pcm.size, h.getInt(4))
        assertEquals("WAVEfmt ", String(wav, 8, 8))
        assertEquals(16, h.getInt(16))
        assertEquals(1, h.getShort(20).toInt()) // PCM
        assertEquals(1, h.getShort(22).toInt()) // mono
        assertEquals(16000, h.getInt(24))
        // 16000 samples a second times 1 channel times 2 bytes gives 32000.
        assertEquals(32000, h.getInt(28)) // bytes per second
        assertEquals(2, h.getShort(32).toInt()) // bytes per frame
        assertEquals(16, h.getShort(34).toInt())
        assertEquals("data", String(wav, 36, 4))
        assertEquals(pcm.size, h.getInt(40))
        // The samples follow unchanged from offset 44.
        assertArrayEquals(pcm, wav.copyOfRange(44, wav.size))
    }
}
