/*
 * Downloads the file at a URL with OkHttp into the given file and reports the progress as a Flow
 * of DownloadState values, run on the IO dispatcher. The running Call is kept in shared object
 * state so that cancelDownload can cancel it from outside the flow. The copy loop checks for
 * cancellation between buffer reads. The flow emits Loading first, then percentage updates when
 * the length is known, and then a Success or an Error.
 */
package com.example.transcribe_text.utils.downloadVideo

import com.example.transcribe_text.data.remote.model.DownloadState
import com.example.transcribe_text.utils.extenisons.checkIfHTTPValidLinkUrl
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

object AudioDownloader {
    /**
     * Holds only the most recently started call, so a second download started concurrently
     * replaces it and cancelDownload reaches only that newer one.
     */
    internal var currentCall: Call? = null

    fun cancelDownload() {
        currentCall?.cancel()
    }

    fun downloadAudioFromLink(
        videoUrl: String,
        outputFile: File?
    ): Flow<DownloadState> = flow {
        emit(DownloadState.Loading)


        // Invalid links end the flow here, before any client or request is built.
        if (!videoUrl.trim().checkIfHTTPValidLinkUrl()) {
            emit(DownloadState.Error("Invalid video URL"))
            return@flow
        }

        val client = OkHttpClient()

        val request = Request.Builder()
            .url(videoUrl)
            .build()

        val call = client.newCall(request)
        try {
            currentCall = call

            // execute blocks inside the IO context, and use closes the response on every exit,
            // including the early return@flow branches.
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    emit(DownloadState.Error("Cancelled"))
                    return@flow
                }

                val responseBody: ResponseBody? = response.body
                val inputStream = responseBody?.byteStream()
                val fileOutputStream = FileOutputStream(outputFile)

                inputStream?.use { input ->
                    fileOutputStream.use { output ->
                        val fileSize = response.body?.contentLength() ?: -1L

                        // An unknown length (-1) downloads the data without progress events.

                        val buffer = ByteArray(100 * 1024)
                        var bytesRead: Int
                        var totalBytesRead: Long = 0
                        var previousProgressPercent = 0
                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            // Cancellation is seen only between chunks; the partly written file is
                            // deleted so no truncated output remains.
                            if (call.isCanceled()) {
                                outputFile?.delete()
                                emit(DownloadState.Error("Download canceled"))
                                return@flow
                            }

                            output.write(buffer, 0, bytesRead)
                            totalBytesRead += bytesRead

                            // Example: after 250,000 of 1,000,000 bytes, 250,000 * 100 / 1,000,000
                            // = 25, so 25 is emitted once and later reads that stay at 25 emit
                            // nothing.
                            val progressPercent =
                                if (fileSize > 0) (totalBytesRead * 100 / fileSize).toInt() else 0

                            if (progressPercent > 0 && previousProgressPercent != progressPercent) {
                                emit(DownloadState.LoadingWithProgress(progressPercent))
                                previousProgressPercent = progressPercent
                            }
                        }
                        output.flush()
                    }
                }

                // A cancel that lands after the last read suppresses Success.
                if (!call.isCanceled()) {
                    emit(DownloadState.Success(outputFile))
                }
            }
        } catch (e: IOException) {
            // The message check separates a cancelled call from other I/O failures, which are
            // reported with the exception text.
            if (e.message?.contains("Canceled") == true) {
                emit(DownloadState.Error("Download canceled"))
            } else {
                emit(DownloadState.Error(e.toString()))
            }
        } finally {
            // Cleared, unless a newer download has replaced it, so a later cancelDownload does
            // nothing once this download has ended.
            if (currentCall === call) currentCall = null
        }
    }.flowOn(Dispatchers.IO)
}
