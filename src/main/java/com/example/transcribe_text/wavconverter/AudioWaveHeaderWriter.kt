package com.example.transcribe_text.wavconverter

import android.media.AudioFormat
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Puts a 44-byte RIFF/WAVE header for the raw PCM in pathFile in front of it, so the file becomes a
 * playable WAV. The sizes in the header are those of the PCM already in the file.
 */
class AudioWaveHeaderWriter(private val pathFile: File, private val waveConfig: WaveConfig) {

    fun writeHeader() {
        if (!pathFile.exists()) return
        val pcmSize = pathFile.length()
        val withHeader = File(pathFile.path + ".tmp")
        // Exactly the PCM the header counts is copied, even if a last buffer is still being written.
        FileInputStream(pathFile).channel.use { input ->
            FileOutputStream(withHeader).channel.use { out ->
                out.write(ByteBuffer.wrap(header(pcmSize)))
                var copied = 0L
                while (copied < pcmSize) copied += input.transferTo(copied, pcmSize - copied, out)
            }
        }
        withHeader.renameTo(pathFile)
    }

    private fun header(pcmSize: Long): ByteArray {
        val channels = if (waveConfig.channels == AudioFormat.CHANNEL_IN_MONO) 1 else 2
        val bits = bitPerSample(waveConfig.audioEncoding)
        val blockAlign = channels * bits / 8
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt((36 + pcmSize).toInt())
            .put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16)
            .putShort(1) // PCM
            .putShort(channels.toShort())
            .putInt(waveConfig.sampleRate)
            .putInt(waveConfig.sampleRate * blockAlign)
            .putShort(blockAlign.toShort())
            .putShort(bits.toShort())
            .put("data".toByteArray()).putInt(pcmSize.toInt())
            .array()
    }
}
