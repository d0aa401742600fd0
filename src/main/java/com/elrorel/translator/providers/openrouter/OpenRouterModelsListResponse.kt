/*
 * Holds the `data` array from `GET /models`, which is null when that key is absent.
 */
package com.elrorel.translator.providers.openrouter

data class OpenRouterModelsListResponse(
    val data: List<OpenRouterModelDto>? = null
)
