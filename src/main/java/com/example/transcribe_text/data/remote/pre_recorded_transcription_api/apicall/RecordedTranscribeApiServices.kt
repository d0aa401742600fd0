/*
 * Declares a Retrofit endpoint that uploads recorded audio for transcription.
 */
package com.example.transcribe_text.data.remote.pre_recorded_transcription_api.apicall

import com.example.transcribe_text.data.remote.deepgram.model.Alternative
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface RecordedTranscribeApiServices {

    /**
     * Sends the body as a multipart part named audio; wrapping the result in Response lets callers
     * check the HTTP status and a null body.
     */
    @Multipart
    @POST("deeptranscribe/")
    suspend fun preRecordedApi(
        @Part("audio") audio: RequestBody,
    ): Response<Alternative>

}
