package com.telriro.proxysdk.data.api

import com.telriro.proxysdk.data.model.ApiResponse
import com.telriro.proxysdk.data.model.ApiToken
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Exchanges a Play Integrity token for the API token that the proxy expects in Authorization.
 */
internal interface ProxyApiService {
    @POST("token")
    fun issueApiToken(@Header("x-integrity-token") integrityToken: String): Call<ApiResponse<ApiToken>>
}
