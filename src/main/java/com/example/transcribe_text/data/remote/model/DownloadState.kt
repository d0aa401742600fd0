/*
 * Models a download's states: plain loading, loading with an integer progress, success with a
 * possibly null output file, or an error message.
 */
package com.example.transcribe_text.data.remote.model

import java.io.File

sealed class DownloadState {
    object Loading : DownloadState()
    data class LoadingWithProgress(val progress: Int) : DownloadState()
    data class Success(
        val outputFile: File?
    ) : DownloadState()

    data class Error(val errorMessage: String) : DownloadState()
}
