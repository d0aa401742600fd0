/*
 * Declares the Retrofit call that posts a YouTube URL as the JSON body to the download endpoint
 * and returns the parsed response.
 */
package com.example.transcribe_text.data.remote.VideoLinkDownloadApi.apiCall

import com.example.transcribe_text.data.remote.VideoLinkDownloadApi.model.VideoLinkApiResponse
import com.example.transcribe_text.data.remote.VideoLinkDownloadApi.model.YoutubeUrl

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface VideoLinkApiService {
    @POST("download")
    fun getAudioFromLink(@Body youtubeUrl: YoutubeUrl): Call<VideoLinkApiResponse>
}
