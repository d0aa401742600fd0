/*
 * Uploads a local audio file to a storage bucket through the view model's upload extension and
 * reports the result on the main thread. The bucket name and credentials are read from remote
 * config, and the object name joins the given audio name with the file's extension. Progress
 * values are logged and passed on as they arrive. A returned URL goes to onSuccess, while a null
 * result goes to onError.
 */
package com.example.transcribe_text.ui.viewmodel

import android.app.Activity
import android.net.Uri
import android.util.Log

import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.extenisons.logD
import com.example.transcribe_text.utils.extenisons.loge

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun uploadAudioOnBucketTask(
    filePathForBucket: String, context: Activity?, model: TranscriptionViewModel, audioName: String, onSuccess: ((String) -> Unit), onProgressUpdate: (Int) -> Unit, onError: ((Throwable) -> Unit)
) {
    // Only cancellation is caught here; any other exception from the config lookup or the upload
    // reaches the caller.
    try {
        // Empty when the path has no dot: "/rec/a.m4a" names the object "<audioName>.m4a", but a
        // dotless path leaves a trailing ".".
        val extension = filePathForBucket.substringAfterLast('.', "")
        val bucketName = PhUtils.getValueFromRemoteConfig("storage_bucket", "transcribe-audio-bucket")
        val credentialsJson = PhUtils.getValueFromRemoteConfig("storage_credentials", "<SERVICE_ACCOUNT_CREDENTIALS_JSON>")
        val actualFileName = "$audioName.$extension"

        // Without an activity there is nothing to upload with, so the result stays null.
        val url = context?.let {
            // with(model) brings the view model's member extension into scope so it can be called
            // on the activity.
            with(model) { context.uploadAudioToGoogleCloud(
                bucketName,
                actualFileName,
                Uri.parse(filePathForBucket),
                credentialsJson,
                {
                    logD("uploadAudioToGoogleCloud**-------------->progress:$it")
                    onProgressUpdate(it)
                }
            ) }
        }

        if (url != null) {
            loge("uploadAudioToGoogleCloud**-------------->onSuccess:$onSuccess")
            withContext(Dispatchers.Main) {
                onSuccess(url)
            }
        } else {
            Log.e("uploadAudioToGoogleCloud**", "error-->onSuccess: null")
            withContext(Dispatchers.Main) {
                onError(Throwable("Upload failed"))
            }
        }
    } catch (ce: CancellationException) {
        Log.e("uploadAudioToGoogleCloud**", "error-->${ce.message}")
        // In a cancelled coroutine a plain withContext would throw at once, so NonCancellable lets
        // onError still run.
        withContext(NonCancellable + Dispatchers.Main) {
            onError(ce)
        }
    }
}
