/*
 * Retrofit endpoint that lists OpenRouter models, filtered by output modality through the query
 * string.
 */
package com.elrorel.translator.providers.openrouter

import retrofit2.http.GET
import retrofit2.http.Query

interface OpenRouterModelsApi {

    /**
     * Lists models with the given [outputModalities].
     */
    @GET("models")
    suspend fun listModels(
        @Query("output_modalities") outputModalities: String
    ): OpenRouterModelsListResponse
}
