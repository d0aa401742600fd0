/*
 * Carries one chat message as a role and its text content.
 */
package com.elrorel.translator.providers.openrouter

data class OpenRouterChatMessage(
    val role: String,
    val content: String,
)
