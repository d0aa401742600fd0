/*
 * Uploads a local audio file to a cloud storage bucket under an object named after the patient,
 * then reports back through callbacks. Progress is logged and passed straight on. Success and
 * error callbacks run on the main dispatcher.
 */
package com.example.transcribe_text.ui.viewmodel

import android.app.Activity
import android.net.Uri
import android.util.Log

import com.example.transcribe_text.utils.extenisons.logD
import com.example.transcribe_text.utils.extenisons.loge

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun TranscriptionViewModel.uploadAudioOnBucket(
    filePathForBucket: String?,
    context: Activity?,
    patientName: String,
    onSuccess: (String) -> Unit,
    onProgressUpdate: (Int) -> Unit,
    onError: (Throwable) -> Unit
) {
    val uploadUrl: String?
    try {
        // Text after the last dot, or empty if there is none; "a/b.m4a" gives "m4a", giving object
        // "p1.m4a" for patient "p1", while a null path becomes "null" and yields "".
        val fileExtension = filePathForBucket.toString().substringAfterLast('.', "")

        // A null context skips the upload, leaving uploadUrl null so the error branch runs.
        uploadUrl = context?.let {
            uploadAudioToGoogleCloud(
                context = it,
                bucketName = "transcribe-example-floor-bucket",
                objectName = "$patientName.$fileExtension",
                localFileUri = Uri.parse(filePathForBucket),
                // Google Cloud service-account credentials JSON
                credentialsJson = "YOUR_SERVICE_ACCOUNT_CREDENTIALS_JSON",
                onProgressUpdate = {
                    logD("uploadAudioToGoogleCloud**-------------->progress:$it")
                    onProgressUpdate.invoke(it)
                }
            )
        }

        if (uploadUrl != null) {
            loge("uploadAudioToGoogleCloud**-------------->onSuccess:$onSuccess")
            withContext(Dispatchers.Main) {
                onSuccess(uploadUrl)
            }
        } else {
            Log.e("uploadAudioToGoogleCloud**", "error-->onSuccess: null")
            withContext(Dispatchers.Main) {
                onError(Exception("Upload failed. Please try again."))
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is reported to onError like a failed upload.
        Log.e("uploadAudioToGoogleCloud**", "error-->${e.message}")
        withContext(Dispatchers.Main) {
            onError(e)
        }
    }
}
