/*
 * Activity, Context, Float and View extensions that share no state. The Uri helpers read through
 * contentResolver, and the copy writes only inside externalCacheDir. Sharing builds a content Uri
 * under the "<package>.provider" authority, which must be declared for getUriForFile to succeed.
 * The click helper keeps its timestamp in each listener object, so every view debounces on its
 * own.
 */
package com.example.transcribe_text.utils.allfileviewer

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.SystemClock
import android.provider.OpenableColumns
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URLConnection
import kotlin.math.roundToInt

fun Activity.copyUriToExternalFilesDir(uri: Uri, fileName: String) {
    try {
        // The 1024-byte buffer is reused for every chunk.
        val fileReader = ByteArray(1024)
        val baseDir = File(externalCacheDir.toString())
        val outputFile = File(baseDir, fileName)
        val basePath = baseDir.canonicalPath
        val outputPath = outputFile.canonicalPath
        // A fileName such as "../x" resolves outside the cache dir, so the function returns
        // without writing. Adding the separator also stops a sibling such as "<cache>X" from
        // passing the prefix test.
        if (!outputPath.startsWith(basePath + File.separator)) {
            return
        }
        // A null stream means nothing is copied and no error is raised.
        val inputStream: InputStream? = contentResolver.openInputStream(uri)
        if (inputStream != null) inputStream.use {
            val output = FileOutputStream(outputFile)
            val bufferedInputStream = BufferedInputStream(inputStream)
            val bufferedOutputStream = BufferedOutputStream(output)

            var read: Int
            bufferedOutputStream.use {
                // The loop ends when read returns -1 at end of stream, and each chunk is flushed
                // as it is written.
                while (bufferedInputStream.read(fileReader).also { read = it } > 0) {
                    bufferedOutputStream.write(fileReader, 0, read)
                    bufferedOutputStream.flush()
                }
            }

            bufferedOutputStream.close()
            output.close()
        }
    } catch (e: Exception) {
        // Exceptions are only printed, so the function returns normally whether or not the copy
        // finished.
        e.printStackTrace()
    }
}

fun Activity.getFileNameByUri(uri: Uri): String {
    var result: String
    try {
        // The current time in milliseconds is the fallback, kept when the query returns null or no
        // rows.
        result = System.currentTimeMillis().toString()
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        if (cursor != null) cursor.use { if (cursor.count > 0) {
            cursor.moveToFirst()
            // Throws if the provider has no DISPLAY_NAME column, and the catch below then yields
            // "Pdf Reader".
            val columnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            result = cursor.getString(columnIndex)
            cursor.close()
        } }

    } catch (e: Exception) {
        result = "Pdf Reader"
    }
    return result
}

fun Float.convertDpToPixel(context: Context): Int {
    // Scales by densityDpi/160 and rounds; for example 8f at 480 dpi gives 8 × 3 = 24 px.
    return (this * (context.resources.displayMetrics.densityDpi / 160f)).roundToInt()
}

fun Activity.shareFile(path: String) {
    // An empty path does nothing.
    if (path.isNotEmpty()) {
        val filePath = File(path)
        val fileUri: Uri =
            FileProvider.getUriForFile(this, packageName + ".provider", filePath)
        // The MIME type is guessed from the file name's extension and is null when that extension
        // is unknown.
        ShareCompat.IntentBuilder(this)
            .setStream(fileUri) // uri from FileProvider
            .setType(URLConnection.guessContentTypeFromName(filePath.name))
            .startChooser()

    }
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, activeNetworkInfo is null and the result is false.
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnectedOrConnecting
}

const val PAGE_VIEW = "PAGE_VIEW"

// Ignores clicks that arrive within debounceTime ms of the last handled click
@JvmOverloads
fun View.setSafeOnClickListener(debounceTime: Long = 1200L, action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Starts at 0, so the first click is normally handled.
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val currentClickTime = SystemClock.elapsedRealtime()
            if ((currentClickTime - lastClickTime) < debounceTime) {
                return
            }

            action()

            // The time is taken after action returns, so the window counts from its end. For
            // example, an action running from 1000 to 1500 ms means a click at 2500 ms is dropped,
            // since 2500 − 1500 = 1000 < 1200.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
