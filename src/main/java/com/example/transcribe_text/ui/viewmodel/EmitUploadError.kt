/*
 * Emits a throwable's message as an error state; a throwable without a message emits nothing.
 */
package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.remote.model.ApiState

internal suspend fun TranscriptionViewModel.uploadFileRepositoryErrorTask(it: Throwable) {
    it.message?.let { error ->
        _preRecordTranscriptionApiState.emit(ApiState.OnError(error))
    }
}
