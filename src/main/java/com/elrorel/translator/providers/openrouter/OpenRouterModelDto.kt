package com.elrorel.translator.providers.openrouter

import com.google.gson.annotations.SerializedName

/**
 * One row from `GET /models`. Extra JSON keys are ignored.
 */
data class OpenRouterModelDto(
    val id: String,
    val name: String? = null,
    val architecture: OpenRouterArchitectureDto? = null,
    @SerializedName("expiration_date") val expirationDate: String? = null
)
