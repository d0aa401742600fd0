/*
 * Pairs the clicked button, given as a string, with an integer position.
 */
package com.example.transcribe_text.data.remote.model

data class DialogClicks(
    val clickBtn : String,
    val position : Int
)
