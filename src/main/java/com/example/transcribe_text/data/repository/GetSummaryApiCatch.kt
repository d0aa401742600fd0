/*
 * Emits OnError for a caught throwable, with a fallback text when its message is null. The log
 * line omits the message itself.
 */
package com.example.transcribe_text.data.repository

import android.util.Log
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.data.remote.summaryInterface.model.ApiResponseNew
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun getSummaryApiCatch(
    collector: FlowCollector<ApiState<retrofit2.Response<ApiResponseNew>>>,
    e: Throwable
) {
    collector.emit(ApiState.OnError(e.message ?: "An unknown error occurred"))
    Log.e("SummaryRepository**", "catch-->OnError")
}
