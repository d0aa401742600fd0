/*
 * Downloads a URL into a file and reports progress by emitting DownloadState values to the
 * collector, always starting with Loading. The single function checks its inputs, runs the OkHttp
 * call on the current thread and copies the body in 100 KiB chunks, emitting percentages and then
 * Success or an Error. While it runs, the call is stored in AudioDownloader.currentCall so it can
 * be canceled, and a cancel deletes the partial file.
 */
package com.example.transcribe_text.utils.downloadVideo

import com.example.transcribe_text.data.remote.model.DownloadState
import com.example.transcribe_text.utils.extenisons.checkIfHTTPValidLinkUrl
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun FlowCollector<DownloadState>.downloadAudioFromLink(videoUrl: String, outputFile: File?) {
    emit(DownloadState.Loading)

    // The check runs on the trimmed text, but the untrimmed videoUrl is what gets requested; a
    // failed check ends the flow before any file is opened.
    val cleanUrl = if (videoUrl.trim().checkIfHTTPValidLinkUrl()) {
        videoUrl
    } else {
        emit(DownloadState.Error("Invalid video URL"))
        return
    }

    val destFile = outputFile
    if (destFile == null) {
        emit(DownloadState.Error("Invalid destination file"))
        return
    }

    val client = OkHttpClient()
    val request = Request.Builder().url(cleanUrl).build()

    val newCall = client.newCall(request)
    try {
        // Storing the call here lets a cancel request reach it; the per-chunk check and the final
        // success check read its cancel state. The finally block clears it, if it is still this
        // call, on every exit, including the early returns.
        AudioDownloader.currentCall = newCall

        newCall.execute().use { response ->
            if (!response.isSuccessful) {
                emit(DownloadState.Error("Download failed (${response.code})"))
                return
            }

            val body = response.body
            if (body == null) {
                emit(DownloadState.Error("Empty response body"))
                return
            }

            val totalBytes: Long = body.contentLength() // -1 if unknown
            body.byteStream().use { input ->
                destFile.outputStream().use { fos ->
                    val buffer = ByteArray(100 * 1024)
                    var read: Int
                    var written: Long = 0
                    var lastPct = 0

                    while (input.read(buffer).also { read = it } != -1) {
                        // stop and discard the partial file once the call was canceled
                        if (newCall.isCanceled()) {
                            destFile.delete()
                            emit(DownloadState.Error("Download canceled"))
                            return
                        }

                        fos.write(buffer, 0, read)
                        written += read

                        // An unknown (-1) or zero length emits no progress, which also avoids
                        // dividing by zero.
                        if (totalBytes > 0) {
                            // For example, 51,200 of 204,800 bytes gives 25; integer division
                            // floors, so 0 is never emitted and each value at most once as written
                            // only grows.
                            val pct = ((written * 100) / totalBytes).toInt()
                            if (pct > 0 && pct != lastPct) {
                                lastPct = pct
                                emit(DownloadState.LoadingWithProgress(pct))
                            }
                        }
                    }
                    fos.flush()
                }
            }

            // if canceled mid-stream, don't send success
            if (!newCall.isCanceled()) {
                emit(DownloadState.Success(destFile))
            }
        }
    } catch (e: IOException) {
        // A cancel that interrupts execute or a read arrives here as an IOException, and only its
        // message tells it apart from other failures.
        e.message?.let {
            if (it.contains("Canceled", ignoreCase = true)) {
                outputFile?.delete()
                emit(DownloadState.Error("Download canceled"))
            } else {
                emit(DownloadState.Error(it))
            }
        } ?: emit(DownloadState.Error("Download failed"))
    } finally {
        // The identity check keeps a newer call stored by another download from being cleared.
        if (AudioDownloader.currentCall === newCall) {
            AudioDownloader.currentCall = null
        }
    }
}
