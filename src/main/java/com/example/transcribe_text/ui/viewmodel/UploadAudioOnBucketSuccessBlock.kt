/*
 * Hands the audio link to onSuccess as its download URL.
 */
package com.example.transcribe_text.ui.viewmodel

fun uploadAudioOnBucketSuccessBlock(
    onSuccess: (downloadUrl: String?) -> Unit, audioLink: String
) {
    onSuccess(audioLink)
}
