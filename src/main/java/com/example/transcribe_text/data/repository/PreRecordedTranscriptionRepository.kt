/*
 * Wraps a transcription API call in a cold Flow that reports Loading, then either success with the
 * response body or an error message. The request runs on Dispatchers.IO, and any thrown exception
 * is turned into an OnError value instead of propagating to the collector.
 */
package com.example.transcribe_text.data.repository

import android.util.Log
import com.example.transcribe_text.data.remote.deepgram.model.Alternative
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.data.remote.pre_recorded_transcription_api.apicall.RecordedTranscribeApiServices
import com.example.transcribe_text.utils.extenisons.loge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class PreRecordedTranscriptionRepository(
    internal val apiService: RecordedTranscribeApiServices,
) {
    fun preRecordedTranscriptionApi(audioPath: String, languageName: String? ): Flow<ApiState<Alternative>>{
        return  flow {
            emit(ApiState.Loading)
           try {
               // The path string itself, not the file contents, is sent as the text/plain request
               // body.
               val body = audioPath.toRequestBody("text/plain".toMediaTypeOrNull())
               val response = apiService.preRecordedApi(
                   audio = body,
               )
               response?.message()?.let { Log.e("pre_recorded**", it) }

               // Success needs a non-null response, a 2xx status and a non-null body. Otherwise
               // the error text comes from message(), which becomes the string "null" when the
               // response itself is null.
               if (response != null && response.isSuccessful && response.body() != null) {
                   val data = response.body()!!
                   emit(ApiState.OnSuccess(data))
               } else {
                   emit(ApiState.OnError(response?.message().toString()))
                   loge("")
               }
           }catch (e:Exception){
               emit(ApiState.OnError(e.localizedMessage ?: "Unknown error"))
               loge("preRecordedTranscriptionApi**-->"+e.localizedMessage)
           }
        }.flowOn(Dispatchers.IO)
    }
}
