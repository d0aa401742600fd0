/*
 * Emits an OnError state for a caught throwable and logs it. A fixed fallback text is used when
 * the throwable has no message.
 */
package com.example.transcribe_text.data.repository

import android.util.Log
import com.example.transcribe_text.data.remote.api.ApiResponseReport
import com.example.transcribe_text.data.remote.model.ApiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun getReportApiCatch(
    collector: FlowCollector<ApiState<ApiResponseReport>>,
    e: Throwable
) {
    collector.emit(ApiState.OnError(e.message ?: "An unknown error occurred"))
    Log.e("ReportRepository**", "catch-->OnError: " + e.message)
}
