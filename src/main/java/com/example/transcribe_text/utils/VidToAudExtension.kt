/*
 * Helpers that turn shared or recorded media into files the app can read. A video's audio track is
 * extracted on the IO dispatcher into a cache file. Content URIs and recorded paths are copied
 * into a folder under the directory picked by outputDirectoryInCache. getRealPathFromURI resolves
 * a URI to a readable path, copying the media when it has to.
 */
package com.example.transcribe_text.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.example.transcribe_text.utils.extenisons.loge
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Blocks until the audio track of the video is extracted into the cache; returns null on failure */
fun Activity.convertMP4ToMP3(
    srcPath: String, folderName: String, fileName: String
): File? {
    // Written by the IO coroutine and read by the blocked caller after the continuation resumes.
    var dstPath: File? = null
    // Blocks the calling thread until the launched IO work resumes the continuation.
    runBlocking {
        // Turns the fire-and-forget launch into a Boolean: true once extraction returns, false if
        // it throws any Exception.
        val result = suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    dstPath = createWavFile(folderName, fileName)
                    val audioExtractorFromVideo = AudioExtractorFromVideo()
                    audioExtractorFromVideo.genVideoUsingMuxer(
                        srcPath,
                        dstPath?.absolutePath,
                        -1,
                        -1,
                        true, false
                    )
                    loge("convertMP4ToMP3: $dstPath")
                    // Each branch resumes exactly once; a second resume would throw.
                    continuation.resume(true)
                } catch (e: Exception) {
                    dstPath = null
                    e.printStackTrace()
                    loge("getAudios $e")
                    continuation.resume(false)
                }
            }
        }
        if (result) {
            loge("convertMP4ToMP3: $dstPath")
        } else {
            // Clears the path on failure, so the caller gets null rather than a partly written
            // file.
            dstPath = null
        }
    }

    return dstPath
}

suspend fun Context.createDuplicateFileInCache(path: String, folderName: String, fileName: String): File? {
    return withContext(Dispatchers.IO) {
        try {
            val contentUri = Uri.parse(path)
                // If the resolver returns no stream, use is skipped and the result is null with no
                // temp file created.
                contentResolver.openInputStream(contentUri)?.use { inputStream ->
                    val tempFile = createWavFile("$folderName/AI Speech To Text", fileName)
                    tempFile.outputStream().use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                    tempFile
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

suspend fun Context.createDuplicateRecordFileInCache(path: String?, folderName: String, fileName: String): File? {
    return withContext(Dispatchers.IO) {
        try {
            val sourceFile = path?.let { File(it) }

            // A null or missing path returns null before any output file is created.
            if (sourceFile == null || !sourceFile.exists()) {
                Log.e("FileCopy", "Input file does not exist: $path")
                return@withContext null
            }
            val tempFile = createWavFile("$folderName/AI Speech To Text", fileName)
            sourceFile.inputStream().use { inputStream ->
                tempFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            tempFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * Creates the folder but not the file, and appends ".mp3". For example, folder "a" and name "b"
 * give cacheDir/a/b.mp3.
 */
fun Activity.createWavFile(folderName: String, fileName: String): File {
    val mediaDir = File(this.cacheDir.absolutePath + '/' + folderName).apply {
        if (!this.exists()) {
            mkdirs()
        }
    }
    return File(mediaDir, "$fileName.mp3")
}

/**
 * Unlike the Activity overload, this uses fileName as given and creates an empty file if it is
 * absent. An existing file is reused, and later copies overwrite it.
 */
suspend fun Context.createWavFile(folderName: String, fileName: String): File {
    return withContext(Dispatchers.IO) {
        outputDirectoryInCache(folderName).let { dir ->
            val file = File(dir, fileName)
            if (!file.exists()) {
                file.createNewFile()
            }
            file
        }
    }
}

/**
 * A readable file path for the media behind [uri]: the path of a file URI, the media store's own
 * path when it gives a readable one, else a copy made in the cache. Null when none can be had.
 */
fun getRealPathFromURI(context: Context, uri: Uri): String? {
    // A URI with no scheme or the file scheme already holds a path.
    if (uri.scheme == null || uri.scheme == "file") return uri.path
    val storePath = runCatching {
        // Any failure here, such as a missing column or a provider error, is caught by runCatching
        // and becomes null.
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && it.moveToFirst()) it.getString(column) else null
        }
    }.getOrNull()
    // The store path is used only when the file can actually be read; otherwise the code falls
    // back to a copy.
    if (storePath != null && File(storePath).canRead()) return storePath
    // Blocks until FileInformation.uriToFileVideo returns, and turns any thrown failure into null.
    return runCatching { runBlocking { FileInformation.uriToFileVideo(context, uri) } }.getOrNull()?.path
}

fun getCurrentTime(): String {
    // Milliseconds since the epoch, as a decimal string.
    return Calendar.getInstance().timeInMillis.toString()
}

/**
 * Renames the JVM getter so it does not clash with getCurrentTime().
 */
@get:JvmName("currentTimeOf")
val currentTime: String get() = getCurrentTime()

/** Use external media if it is available, our app's cache directory otherwise */
suspend fun Context.outputDirectoryInCache(folderName: String): File {
    return withContext(Dispatchers.IO) {
        // The result of mkdirs is ignored, so existence is checked below before the external
        // folder is chosen.
        val mediaDir = externalMediaDirs.firstOrNull()?.let {
            File(it, folderName).apply { mkdirs() }
        }
        (if (mediaDir != null && mediaDir.exists()) mediaDir else
            File(cacheDir, folderName).apply { mkdirs() })
    }
}

/**
 * The receiver is unused, and every message is logged at error level.
 */
fun Any.showLog(tag: String, message: String) {
    Log.e(tag, message)
}
