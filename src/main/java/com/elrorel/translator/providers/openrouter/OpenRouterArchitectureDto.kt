/*
 * Holds a model's input and output modality lists, mapped from snake_case JSON keys; either may be
 * absent.
 */
package com.elrorel.translator.providers.openrouter

import com.google.gson.annotations.SerializedName

data class OpenRouterArchitectureDto(
    @SerializedName("input_modalities")
    val inputModalities: List<String>? = null,
    @SerializedName("output_modalities")
    val outputModalities: List<String>? = null,
)
