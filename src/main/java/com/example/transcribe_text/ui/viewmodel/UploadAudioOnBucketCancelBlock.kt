/*
 * Forwards a cancellation exception unchanged to the supplied error callback.
 */
package com.example.transcribe_text.ui.viewmodel

import java.util.concurrent.CancellationException

fun uploadAudioOnBucketCancelBlock(
    onError: (Throwable) -> Unit, e: CancellationException
) {
    onError(e)
}
