/*
 * Holds display details of one audio item, mostly as preformatted text.
 */
package com.example.transcribe_text.utils

data class AudioInfo(
    val audioSize:String,
    val audioDuration:String,
    val audioName:String,
    val artist:String?,
    val bitRate: String?
)
