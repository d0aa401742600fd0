/*
 * Runs one translation as a cold flow that emits a loading state and then a single success or
 * failure result. The request that is running is kept in a shared job field, so a new call or
 * cancelApiCall can cancel it.
 */
package com.example.transcribe_text.data.remote.translateApi.apicall

import com.example.transcribe_text.data.remote.model.ApiResponse
import com.elrorel.translator.TranslationHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class TranslationApi {

    private var translationJob: Job? = null


    suspend fun translationApiCall(trgLanguage: String?, text: String?): Flow<ApiResponse> = flow {

        emit(ApiResponse.LoadingResponse)

        // cancel previous job
        translationJob?.cancel()

        // This job is a child of the collector's job, so cancelling the collector also cancels
        // this request.
        val job = Job(currentCoroutineContext()[Job])
        translationJob = job

        try {

            // The argument checks run inside this block, so their exceptions reach the catch below
            // and are emitted as a FailResponse.
            val response = withContext(Dispatchers.IO + job) {

                if (trgLanguage == null)
                    throw IllegalArgumentException("Target language is required")

                if (text == null)
                    throw IllegalArgumentException("Text is required")

                TranslationHelper.translate(
                    text,
                    "auto",
                    trgLanguage
                )
            }

            emit(ApiResponse.SuccessFulResponse(response))

        } catch (e: Exception) {

            if (e is CancellationException) {
                emit(ApiResponse.FailResponse("Request cancelled"))
            } else {
                emit(ApiResponse.FailResponse(e.message ?: "Translation failed"))
            }

        } finally {

            // Completing the job releases it from its parent once the call ends.
            job.complete()

            // only clear the reference if no newer call has replaced it
            if (translationJob == job) {
                translationJob = null
            }
        }
    }


    /**
     * Cancels the most recent request that is still tracked, if there is one.
     */
    fun cancelApiCall() {
        translationJob?.cancel()
    }

}
