/*
 * Lists text-output models from OpenRouter through its client, sorted case-insensitively by name.
 */
package com.elrorel.translator.providers.openrouter

import android.content.Context
import com.elrorel.translator.configuration.Configuration

class OpenRouterModelsRepository(
    context: Context,
    configuration: Configuration,
) {
    private val client = OpenRouterClient(context.applicationContext, configuration)

    suspend fun fetchAvailableTextModels(): List<OpenRouterTextModel> {
        val response = client.modelsApi.listModels(outputModalities = "text")
        // A null data list yields an empty result, and distinctBy keeps the first model seen for
        // each id.
        return response.data.orEmpty()
            .mapNotNull { model -> model.toTextModelIfAvailable() }
            .distinctBy { it.id }
            .sortedBy { it.name.lowercase() }
    }
}
