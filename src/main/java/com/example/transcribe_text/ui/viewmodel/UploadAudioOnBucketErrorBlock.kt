/*
 * Reports a bucket upload failure to onError as a Throwable with a fixed message.
 */
package com.example.transcribe_text.ui.viewmodel

fun uploadAudioOnBucketErrorBlock(
    onError: (Throwable) -> Unit
) {
    onError(Throwable("Unable to upload file to bucket"))
}
