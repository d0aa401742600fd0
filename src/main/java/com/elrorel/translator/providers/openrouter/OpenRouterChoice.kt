/*
 * Wraps one returned choice, whose message can be null.
 */
package com.elrorel.translator.providers.openrouter

data class OpenRouterChoice(
    val message: OpenRouterMessage?,
)
