/*
 * Declares the Retrofit endpoint that posts a chat request body and decodes the chat response.
 */
package com.elrorel.translator.providers.openrouter

import retrofit2.http.Body
import retrofit2.http.POST

interface OpenRouterApi {
    @POST("chat/completions")
    suspend fun chatCompletions(@Body body: OpenRouterChatRequest): OpenRouterChatResponse
}
