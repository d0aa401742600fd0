package com.example.transcribe_text.utils

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileInformation {

    /**
     * Retrieves audio information from a local file.
     *
     * @param audioFile The audio file to extract information from.
     * @return An AudioInfo object containing the audio information.
     */
    suspend fun getAudioInformation(audioFile: File): AudioInfo {
        return withContext(Dispatchers.IO) {
            if (!audioFile.exists() || !audioFile.canRead()) {
                throw IllegalArgumentException("Cannot access audio file: ${audioFile.path}")
            }

            // Created before the try so that the finally block releases it on both success and
            // failure.
            val retriever = MediaMetadataRetriever()
            val fileSize = audioFile.length()
            val fileName = audioFile.name

            try {
                // Set the data source to the provided audio file
                retriever.setDataSource(audioFile.absolutePath)

                // Extract metadata
                val durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // The artist tag fills the artist field of the result.
                val artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                val bitrateString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)

                // Format file size
                val fileSizeKb = fileSize / 1024.0
                val fileSizeMb = fileSizeKb / 1024.0
                // For example, 1,572,864 bytes is 1536 KB and shows as "1.50 MB", while 512,000
                // bytes shows as "500.00 KB". The format uses the default locale, so the decimal
                // separator can be a comma.
                val formattedFileSize = if (fileSizeMb >= 1) {
                    String.format("%.2f MB", fileSizeMb)
                } else {
                    String.format("%.2f KB", fileSizeKb)
                }

                // Format duration
                val formattedDuration = durationString?.toLongOrNull()?.let { millisecondsToTime(it) }

                // Format bitrate
                val formattedBitrate = formatBitrate(bitrateString)

                // Return AudioInfo object with extracted information
                return@withContext AudioInfo(
                    audioSize = formattedFileSize,
                    audioDuration = formattedDuration ?: "Unknown",
                    audioName = fileName,
                    artist = artist,
                    bitRate = formattedBitrate
                )
            } catch (e: Exception) {
                // Handle errors (e.g., invalid file format)
                Log.e("AudioInfo", "Failed to load metadata for file: ${audioFile.path}", e)
                // Only the log keeps the original exception; callers see an
                // IllegalArgumentException without a cause. The access check above runs outside
                // the try, so its exception is not rewrapped.
                throw IllegalArgumentException("Invalid audio file or format: ${audioFile.path}")
            } finally {
                retriever.release()
            }
        }
    }

    suspend fun getMediaInformation(
        activity: Activity,
        uri: String
    ): AudioInfo {
        return withContext(Dispatchers.IO) {
            val mediaUri = Uri.parse(uri)
            // The content is copied into a cache file first, and a null result makes the reader
            // fall back to opening the URI through the content resolver below.
            val mediaFile = uriToFile(activity, mediaUri) // Retrieve the file safely

            val retriever = MediaMetadataRetriever()
            // A source that cannot be opened is not an error here: every metadata field then stays
            // null and is reported as "Unknown", unlike getAudioInformation, which throws.
            val isValidDataSource = try {
                if (mediaFile != null && mediaFile.exists() && mediaFile.canRead()) {
                    retriever.setDataSource(mediaFile.absolutePath)
                } else {
                    retriever.setDataSource(activity, mediaUri)
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            // The size comes from the cache copy, so it is null and shown as "Unknown" whenever
            // the copy failed.
            val mediaFileSize = mediaFile?.length()
            val mediaFileName = activity.getAudioFileNameIfContentProvider(uri)
            var duration: String? = null
            var artist: String? = null
            var bitrate: String? = null

            if (isValidDataSource) {
                try {
                    duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                    bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Released only after all three fields are read; nothing uses the retriever after this
            // point.
            retriever.release()

            val fileSizeInKB = mediaFileSize?.div(1024.0)
            val fileSizeInMB = fileSizeInKB?.div(1024.0)
            val formattedFileSize = when {
                fileSizeInMB == null -> "Unknown"
                fileSizeInMB >= 1 -> String.format("%.2f MB", fileSizeInMB)
                else -> String.format("%.2f KB", fileSizeInKB)
            }

            val formattedDuration = duration?.toLongOrNull()?.let { millisecondsToTime(it) } ?: "Unknown"
            val formattedBitrate = formatBitrate(bitrate)

            AudioInfo(
                audioSize = formattedFileSize,
                audioDuration = formattedDuration,
                audioName = mediaFileName,
                artist = artist ?: "Unknown",
                bitRate = formattedBitrate
            )
        }
    }
    suspend fun uriToFile(context: Context, uri: Uri): File? = withContext(Dispatchers.IO) {
        try {
            // Returns null when the resolver gives no stream, when permission is denied, or when
            // reading or writing fails.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val fileName = getOriginalFileName(context, uri)
                // The cache file is named after the display name, so two URIs with the same name
                // overwrite the same file.
                val tempFile = createTemporaryFile(context, fileName)

                FileOutputStream(tempFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                tempFile // Return the file
            }
        } catch (e: SecurityException) {
            Log.e("uriToFile**", "Permission denied", e)
            null
        } catch (e: Exception) {
            Log.e("uriToFile**", "Other issues", e)
            null
        }
    }
    fun uriToFilePath(context: Context, uri: Uri): String? {
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
        return cursor?.use {
            // Throws IllegalArgumentException if the provider does not expose the DATA column. A
            // null cursor or an empty result gives null.
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            if (it.moveToFirst()) {
                it.getString(columnIndex)
            } else {
                null
            }
        }
    }

    suspend fun uriToFileVideo(context: Context, uri: Uri): File? = withContext(Dispatchers.IO) {
        val inputStream = context.contentResolver.openInputStream(uri)
        // An existing cache file with the same name is replaced.
        inputStream?.use {
            val originalFileName = getOriginalFileNameVid(context, uri)
            // Keep only the last path segment so the name cannot leave the cache directory
            val file = File(
                context.cacheDir,
                File(originalFileName ?: "temp_file").name
            ) // Use the original file name

            try {
                FileOutputStream(file).use { output ->
                    it.copyTo(output)
                }
                return@withContext file
            } catch (e: IOException) {
                Log.e("uriToFile", "Error writing file", e)
                return@withContext null // Return null in case of error
            } finally {
                // Closes the input on both paths. Errors other than IOException propagate to the
                // caller.
                it.close()
            }
        } ?: run {
            Log.e("uriToFile", "Unable to open input stream for URI: $uri") // Log if input stream is null
            return@withContext null
        }
    }

    /**
     * Creates a temporary file with the original filename.
     *
     * @param context The context to use for cache directory access.
     * @param originalFileName The original name of the file.
     * @return A File object representing the temporary file.
     */
    private fun createTemporaryFile(context: Context, originalFileName: String?): File {
        // The timestamp name is used only when the lookup yields null. getOriginalFileName
        // otherwise returns either its default or the provider's name.
        val fileName = originalFileName ?: "temp_file_${System.currentTimeMillis()}"
        // Keep only the last path segment so the name cannot leave the cache directory
        return File(context.cacheDir, File(fileName).name)
    }

    /**
     * Retrieves the original file name from a content URI.
     *
     * @param context The context to use for content resolution.
     * @param uri The content URI of the file.
     * @return The original file name, or a default name if not found.
     */
    private fun getOriginalFileName(context: Context, uri: Uri): String? {
        // This default is kept when the query fails, the cursor is empty, or there is no
        // DISPLAY_NAME column.
        var fileName: String? = "audio.wav" // Default name
        try {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        fileName = cursor.getString(nameIndex) // Get the original name
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("getOriginalFileName**", "Error getting original file name", e)
        }
        return fileName
    }

    private fun getOriginalFileNameVid(context: Context, uri: Uri): String? {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        var fileName: String? = "video.mp3" // Default name

        cursor?.use {
            val hasRow = it.moveToFirst()
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (hasRow && nameIndex != -1) {
                fileName = it.getString(nameIndex) // Get the original name
            }
        }
        return fileName
    }

    /**
     * Formats bitrate for display in kbps.
     *
     * @param bitrateString The bitrate string from metadata.
     * @return A formatted string representing the bitrate, or "Unknown" if not available.
     */
    private fun formatBitrate(bitrateString: String?): String {
        return try {
            // Integer division truncates, so 128,000 becomes "128 kbps" and 999 becomes "0 kbps".
            // A missing or non-numeric value gives "Unknown".
            bitrateString?.toLongOrNull()?.let { "${it / 1000} kbps" } ?: "Unknown"
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            "Unknown"
        }
    }

    /**
     * Converts milliseconds to a time string in HH:MM:SS format.
     *
     * @param milliseconds The duration in milliseconds.
     * @return A formatted time string.
     */
    private fun millisecondsToTime(milliseconds: Long): String {
        // Sub-second remainders are dropped and hours are not wrapped at 24. For example,
        // 3,725,400 ms is 3725 s, which gives "01:02:05".
        val totalSeconds = (milliseconds / 1000).toInt()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    private fun Context.getAudioFileNameIfContentProvider(data: String?): String {
        var fileName = ""

        // Convert the URI string to a File path safely
        val originalAudioFile = data?.let { Uri.parse(it).path }?.let { File(it).absolutePath }

        if (originalAudioFile != null) {
            try {
                // Query the content resolver to get the file name from content provider
                val cursor = contentResolver.query(Uri.parse(data), null, null, null, null)

                if (cursor == null) {
                    fileName = Uri.parse(data).path.toString()
                } else cursor.use {
                    cursor.moveToFirst()
                    val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // A missing column or an empty cursor makes this throw. The catch below then
                    // leaves fileName empty.
                    val displayName = cursor.getString(displayNameIndex)
                    if (displayName != null) {
                        fileName = displayName
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                // Handle any exceptions gracefully
                Log.e("Exception**", e.message.toString())
            }
        }

        // Rebuild the name from the parts before and after the last dot, if there is one
        return if (fileName.contains(".")) fileName.substringBeforeLast(".") + "." + fileName.substringAfterLast(".") else fileName
    }

}
