/*
 * Maps an AudioFormat encoding to its bits per sample; any unmatched encoding gives 16.
 */
package com.example.transcribe_text.wavconverter

import android.media.AudioFormat

fun bitPerSample(audioEncoding: Int): Int {
    return when (audioEncoding) {
        AudioFormat.ENCODING_PCM_8BIT -> 8
        AudioFormat.ENCODING_PCM_16BIT -> 16
        else -> 16 // will be default
    }
}
