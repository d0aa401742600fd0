/*
 * Sets up the YoutubeDL engine once per process, either early in the background through warmUp or
 * on demand through ensureInitialized. Both paths share one boolean flag and a mutex, so
 * concurrent callers run the init only once. The flag is set only after the init and an update
 * attempt have both returned. updateYtDlp runs the library's update on the IO dispatcher and
 * reports any failure as a logged null instead of an exception.
 */
package com.example.transcribe_text.utils.youtube

import android.content.Context
import android.util.Log
import com.yausername.youtubedl_android.YoutubeDL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object YoutubeDlInitializer {

    private const val TAG = "YoutubeDlInitializer"

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later warm-ups can still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val initMutex = Mutex()
    /**
     * Read without the lock as a fast path, then checked again under initMutex.
     */
    private var initialized = false

    /**
     * Initializes the YoutubeDL engine in the background; failures are only logged.
     */
    fun warmUp(context: Context) {
        scope.launch {
            runCatching {
                ensureInitialized(context)
            }.onFailure { error ->
                Log.w(TAG, "yt-dlp warm-up failed: ${error.message}")
            }
        }
    }

    /**
     * Ensures that the YoutubeDL engine is initialized in the current process.
     */
    suspend fun ensureInitialized(context: Context) {
        if (initialized) return

        initMutex.withLock {
            // Another caller may have finished the init while this one waited for the lock.
            if (initialized) return

            withContext(Dispatchers.IO) {
                val appContext = context.applicationContext
                YoutubeDL.getInstance().init(appContext)
                // Best-effort update of yt-dlp from the stable channel.
                updateYtDlp(appContext, channel = YoutubeDL.UpdateChannel.STABLE)
            }

            // If init throws, this line is skipped and the next call retries. Update errors are
            // absorbed inside updateYtDlp, so they never block this line.
            initialized = true
            Log.d(TAG, "yt-dlp ready (version=${YoutubeDL.versionName(context.applicationContext)})")
        }
    }

    suspend fun updateYtDlp(
        context: Context,
        channel: YoutubeDL.UpdateChannel = YoutubeDL.UpdateChannel.STABLE
    ): YoutubeDL.UpdateStatus? = withContext(Dispatchers.IO) {
        // Returns the library's status on success and null on any thrown error.
        runCatching {
            YoutubeDL.getInstance().updateYoutubeDL(context.applicationContext, channel)
        }.onSuccess { status ->
            Log.d(TAG, "yt-dlp update ($channel): $status")
        }.onFailure { error ->
            Log.w(TAG, "yt-dlp update ($channel) failed: ${error.message}")
        }.getOrNull()
    }
}
