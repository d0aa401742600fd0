package com.example.transcribe_text.host

import android.media.AudioRecord
import org.robolectric.shadows.ShadowAudioRecord
import java.util.WeakHashMap

/**
 * The device microphone as Robolectric's AudioRecord hears it: every recorder that starts reads
 * [pcm] (PCM16 LE, 16 kHz mono) at [speed] times real time, then silence at the same pace.
 */
object Microphone {
    fun speak(pcm: ByteArray, speed: Double = 1.0) {
        // Robolectric asks the provider on every read, so each recorder keeps its own source.
        val sources = WeakHashMap<AudioRecord, Source>()
        ShadowAudioRecord.setSourceProvider { record -> synchronized(sources) { sources.getOrPut(record) { Source(pcm, speed) } } }
    }

    private class Source(private val pcm: ByteArray, private val speed: Double) : ShadowAudioRecord.AudioRecordSource {
        private val start = System.nanoTime()
        private var position = 0L

        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            val due = start + ((position + sizeInBytes) * 1_000_000_000.0 / (32_000 * speed)).toLong()
            val wait = due - System.nanoTime()
            if (wait > 0) Thread.sleep(wait / 1_000_000, (wait % 1_000_000).toInt())
            for (i in 0 until sizeInBytes) {
                val at = position + i
                audioData[offsetInBytes + i] = if (at < pcm.size) pcm[at.toInt()] else 0
            }
            position += sizeInBytes
            return sizeInBytes
        }
    }
}
