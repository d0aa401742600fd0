package com.example.transcribe_text.utils.audioextractor

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.transcribe_text.utils.showLog
import java.io.File
import java.nio.ByteBuffer

/** How an extraction ended; filePath is the written audio file when it succeeded. */
data class AudioExtraction(val isSuccessful: Boolean, val filePath: String?)

/**
 * Copies the chosen tracks of a video (normally its audio only) into an MPEG-4 file, sample by
 * sample and without re-encoding, reporting progress as a percentage of the source's length. The
 * outcome is posted to [conversionStatus]; a cancel request stops the copy, deletes the partial
 * file and posts nothing.
 */
class AudioExtractorFromVideoNew {

    companion object {
        private const val TAG = "AudioExtractorNew"
        private const val DEFAULT_BUFFER_SIZE = 1 shl 20 // 1MiB

        /** Shared by every extractor; each new extraction clears it when it starts. */
        @Volatile
        private var cancelAudioExtractionProcess = false

        fun setCancelAudioExtractionProcess(cancel: Boolean) {
            cancelAudioExtractionProcess = cancel
        }
    }

    private val status = MutableLiveData<AudioExtraction>()
    val conversionStatus: LiveData<AudioExtraction> = status

    /**
     * A startMs of 0 or less starts at the beginning, an endMs of 0 or less keeps everything up to
     * the end. Runs on the calling thread; call it off the main thread.
     */
    fun genVideoUsingMuxer(
        srcPath: String?,
        dstPath: String?,
        startMs: Int,
        endMs: Int,
        useAudio: Boolean,
        useVideo: Boolean,
        onProgress: (Float) -> Unit
    ) {
        cancelAudioExtractionProcess = false
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        var muxerStarted = false
        try {
            requireNotNull(srcPath) { "No video path" }
            requireNotNull(dstPath) { "No output path" }
            extractor.setDataSource(srcPath)
            val indexMap = HashMap<Int, Int>()
            var bufferSize = -1
            var durationUs = 0L
            var keepsVideo = false
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                val isAudio = mime.startsWith("audio/")
                if ((isAudio && useAudio) || (mime.startsWith("video/") && useVideo)) {
                    if (muxer == null) muxer = MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                    extractor.selectTrack(i)
                    indexMap[i] = muxer.addTrack(format)
                    keepsVideo = keepsVideo || !isAudio
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                    }
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        durationUs = maxOf(durationUs, format.getLong(MediaFormat.KEY_DURATION))
                    }
                }
            }
            if (muxer == null) throw IllegalStateException("No ${if (useAudio) "audio" else "video"} track in $srcPath")
            if (keepsVideo) {
                MediaMetadataRetriever().apply {
                    setDataSource(srcPath)
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                        ?.toIntOrNull()?.takeIf { it >= 0 }?.let { muxer.setOrientationHint(it) }
                    release()
                }
            }
            if (startMs > 0) extractor.seekTo(startMs * 1000L, MediaExtractor.SEEK_TO_CLOSEST_SYNC)

            val buffer = ByteBuffer.allocate(if (bufferSize < 0) DEFAULT_BUFFER_SIZE else bufferSize)
            val bufferInfo = MediaCodec.BufferInfo()
            val startUs = maxOf(startMs, 0) * 1000L
            val endUs = if (endMs > 0) endMs * 1000L else durationUs
            muxer.start()
            muxerStarted = true
            while (!cancelAudioExtractionProcess) {
                buffer.clear()
                bufferInfo.offset = 0
                bufferInfo.size = extractor.readSampleData(buffer, 0)
                if (bufferInfo.size < 0) break
                bufferInfo.presentationTimeUs = extractor.sampleTime
                if (endMs > 0 && bufferInfo.presentationTimeUs > endMs * 1000L) break
                bufferInfo.flags = extractor.sampleFlags
                indexMap[extractor.sampleTrackIndex]?.let { muxer.writeSampleData(it, buffer, bufferInfo) }
                if (endUs > startUs) {
                    onProgress(((bufferInfo.presentationTimeUs - startUs) * 100f / (endUs - startUs)).coerceIn(0f, 100f))
                }
                extractor.advance()
            }
            muxerStarted = false
            if (cancelAudioExtractionProcess) {
                showLog(TAG, "Extraction cancelled")
                runCatching { muxer.stop() }
                File(dstPath).delete()
                return
            }
            muxer.stop()
            onProgress(100f)
            status.postValue(AudioExtraction(true, dstPath))
        } catch (e: Exception) {
            showLog(TAG, "Extraction failed: ${e.message}")
            if (muxerStarted) runCatching { muxer?.stop() }
            dstPath?.let { File(it).delete() }
            status.postValue(AudioExtraction(false, null))
        } finally {
            runCatching { muxer?.release() }
            extractor.release()
        }
    }
}
