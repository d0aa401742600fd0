package com.example.transcribe_text.host

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A WAV file's length in ms and its bit rate, from its RIFF header and size; null for other files. */
private fun wavFacts(path: String?): Pair<Long, Long>? {
    val file = path?.let { File(it) }?.takeIf { it.isFile && it.length() >= 44 } ?: return null
    val header = ByteArray(44).also { RandomAccessFile(file, "r").use { f -> f.readFully(it) } }
    if (String(header, 0, 4) != "RIFF") return null
    val byteRate = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getInt(28).toLong()
    return (file.length() - 44) * 1000 / byteRate to byteRate * 8
}

/**
 * The device's media player for the WAV files the app opens, which Robolectric's player knows
 * nothing of: it plays them for their length, unless a test registered other facts.
 */
@Implements(MediaPlayer::class)
class WavMediaPlayer : ShadowMediaPlayer() {
    @Implementation
    override fun setDataSource(context: Context, uri: Uri) {
        val source = DataSource.toDataSource(context, uri)
        if (getMediaInfo(source) == null) wavFacts(uri.path)?.let { addMediaInfo(source, MediaInfo(it.first.toInt(), 0)) }
        super.setDataSource(context, uri)
    }
}

/**
 * The device's metadata reader for WAV files, which Robolectric's retriever can't read: duration
 * and bit rate from the RIFF header, unless a test registered other values.
 */
@Implements(MediaMetadataRetriever::class)
class WavMetadataRetriever : ShadowMediaMetadataRetriever() {
    private var path: String? = null

    @Implementation
    override fun setDataSource(path: String) {
        this.path = path
        super.setDataSource(path)
    }

    @Implementation
    override fun extractMetadata(keyCode: Int): String? {
        super.extractMetadata(keyCode)?.let { return it }
        val (duration, bitRate) = wavFacts(path) ?: return null
        return when (keyCode) {
            MediaMetadataRetriever.METADATA_KEY_DURATION -> duration.toString()
            MediaMetadataRetriever.METADATA_KEY_BITRATE -> bitRate.toString()
            else -> null
        }
    }
}
