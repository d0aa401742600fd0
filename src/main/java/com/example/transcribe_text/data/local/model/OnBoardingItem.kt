/*
 * Holds one onboarding page: an integer image plus large and small text.
 */
package com.example.transcribe_text.data.local.model

data class OnBoardingItem(
    val img: Int,
    val largeText: String,
    val smallText: String
)
