/*
 * Copies chosen audio and/or video tracks from a source media file into an MP4 file without
 * decoding, and can limit the copy to a time window. genVideoUsingMuxer selects the matching
 * tracks in a MediaExtractor and registers each with a MediaMuxer. It sizes one read buffer from
 * the largest declared input size and copies the rotation metadata. It then reads samples in a
 * loop and writes each to its mapped muxer track until the input ends or passes endMs. The
 * companion LiveData flags report a bad source or the end of input to every observer; on an
 * exception the partial output file is deleted.
 */
package com.example.transcribe_text.utils

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

class AudioExtractorFromVideo {

    companion object {
        private const val TAG = "AudioExtractorDecoder"
        /**
         * Posted true only when the extractor runs out of samples; stopping early at endMs never
         * posts it.
         */
        var progressss: MutableLiveData<Boolean> = MutableLiveData(false)
        var error: MutableLiveData<Boolean> = MutableLiveData(false)
        /**
         * Fallback read-buffer size, 1 shl 20 = 1,048,576 bytes, used when no selected track
         * declares KEY_MAX_INPUT_SIZE.
         */
        private const val DEFAULT_BUFFER_SIZE = 1 shl 20 // 1MiB
    }

    @Throws(IOException::class)
    fun genVideoUsingMuxer(
        srcPath: String?,
        dstPath: String?,
        startMs: Int,
        endMs: Int,
        useAudio: Boolean,
        useVideo: Boolean
    ) {
        val extractor = MediaExtractor()
        try {
            if (srcPath != null) {
                try {
                    extractor.setDataSource(srcPath)
                } catch (e: Throwable) {
                    error.postValue(true)
                    showLog(
                        "OUT",
                        e.message.toString()
                    )
                    // Returns before any muxer exists, so no output file is created; the outer
                    // finally still releases the extractor.
                    return
                }
            }
            val trackCount = extractor.trackCount
            val muxer = MediaMuxer(dstPath!!, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            var finished = false
            try {
                // Maps each source track index to its muxer track index; tracks that were not
                // selected have no entry, so their samples are skipped later.
                val indexMap = HashMap<Int, Int>(trackCount)
                var bufferSize = -1
                for (i in 0 until trackCount) {
                    val format = extractor.getTrackFormat(i)
                    val mime = format.getString(MediaFormat.KEY_MIME)!!
                    var selectCurrentTrack = false
                    if (mime.startsWith("audio/") && useAudio) {
                        selectCurrentTrack = true
                    } else if (mime.startsWith("video/") && useVideo) {
                        selectCurrentTrack = true
                    }
                    if (selectCurrentTrack) {
                        extractor.selectTrack(i)
                        val dstIndex = muxer.addTrack(format)
                        indexMap[i] = dstIndex
                        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                            val newSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                            // Keeps the largest size across selected tracks, e.g. audio 8192 and
                            // video 512000 gives a 512000-byte buffer.
                            bufferSize = if (newSize > bufferSize) newSize else bufferSize
                        }
                    }
                }
                if (bufferSize < 0) {
                    bufferSize = DEFAULT_BUFFER_SIZE
                }
                val mmr = MediaMetadataRetriever()
                // A separate retriever is opened on the same path only to read rotation, and the
                // finally releases it even if setDataSource throws.
                val degreesString = try {
                    mmr.setDataSource(
                        srcPath
                    )
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                } finally {
                    mmr.release()
                }
                if (degreesString != null) {
                    val degrees = degreesString.toInt()
                    if (degrees >= 0) {
                        // Must run before muxer.start(); negative values are not applied.
                        muxer.setOrientationHint(degrees)
                    }
                }
                if (startMs > 0) {
                    // Times are in microseconds, so startMs 2500 becomes 2,500,000; a sync-sample
                    // seek means output may start at a keyframe near, not exactly at, startMs.
                    extractor.seekTo(
                        startMs * 1000L,
                        MediaExtractor.SEEK_TO_CLOSEST_SYNC
                    )
                }


                val dstBuf = ByteBuffer.allocate(bufferSize)
                val bufferInfo = MediaCodec.BufferInfo()
                var sawEOS = false

                // Every addTrack and setOrientationHint call has to come before start, which is
                // why track setup and rotation happen above.
                muxer.start()

                while (!sawEOS) {
                    bufferInfo.offset = 0
                    bufferInfo.size = extractor.readSampleData(dstBuf, bufferInfo.offset)
                    // readSampleData returns a negative size once no samples remain.
                    if (bufferInfo.size < 0) {
                        showLog(TAG, "Saw input EOS.")
                        progressss.postValue(true)
                        sawEOS = true
                        bufferInfo.size = 0
                    } else {
                        bufferInfo.presentationTimeUs = extractor.sampleTime
                        showLog(
                            TAG,
                            "genVideoUsingMuxer: ${endMs > 0 && bufferInfo.presentationTimeUs > endMs * 1000L}"
                        )
                        // endMs of 0 or less means no upper bound; with endMs 10000 the loop
                        // breaks at the first sample later than 10,000,000 µs.
                        if (endMs > 0 && bufferInfo.presentationTimeUs > endMs * 1000L) {
                            showLog(
                                "progreessOf",
                                (endMs > 0 && bufferInfo.presentationTimeUs > endMs * 1000L).toString()
                            )
                            break //out of while
                        }
                        bufferInfo.flags = extractor.sampleFlags
                        val trackIndex = extractor.sampleTrackIndex
                        if (indexMap[trackIndex] != null) {
                            // Copies exactly the current sample's bytes out of the shared read
                            // buffer by narrowing position and limit first.
                            val buffer = ByteBuffer.allocate(bufferInfo.size)
                            dstBuf.position(bufferInfo.offset)
                            dstBuf.limit(bufferInfo.offset + bufferInfo.size)
                            buffer.put(dstBuf)
                            muxer.writeSampleData(indexMap[trackIndex]!!, buffer, bufferInfo)
                        }
                        // Advances for every sample, including ones from unmapped tracks, so the
                        // loop keeps making progress.
                        extractor.advance()
                    }
                }

                muxer.stop()
                muxer.release()
                // Marks success so the finally below neither releases the muxer twice nor deletes
                // the finished file.
                finished = true
            } finally {
                // On any exception the muxer is released and the incomplete destination file
                // removed; the exception still propagates.
                if (!finished) {
                    muxer.release()
                    File(dstPath).delete()
                }
            }
        } finally {
            extractor.release()
        }
    }
}
