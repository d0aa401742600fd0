package com.elrorel.translator.providers.googletranslate

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Cloud Translation v2 (`POST language/translate/v2`). The text goes in a form body, so long texts
 * don't lengthen the URL; the API key, when sent, goes in the query.
 */
interface GoogleTranslateApi {
    /** Through the proxy, which supplies the key. */
    @FormUrlEncoded
    @POST("language/translate/v2")
    suspend fun translate(
        @Field("q") q: String,
        @Field("source") source: String,
        @Field("target") target: String,
        @Field("format") format: String
    ): GoogleTranslateResponse

    @FormUrlEncoded
    @POST("language/translate/v2")
    suspend fun translate(
        @Query("key") key: String,
        @Field("q") q: String,
        @Field("source") source: String,
        @Field("target") target: String,
        @Field("format") format: String
    ): GoogleTranslateResponse
}
