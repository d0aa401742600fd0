/*
 * Checks that uploadAudioOnBucketTask stores a file in the stub bucket under the given display
 * name plus the extension from the file's path. It hands the public link to its success callback.
 * A path with no file behind it is reported through the error callback as "Upload failed". Both
 * uploads run in sequence on an IO coroutine, and their results land in links.
 */
package com.example.transcribe_text.ui.viewmodel

import android.app.Activity
import com.example.transcribe_text.host.Stub
import com.example.transcribe_text.testing.FreshApp
import java.io.File
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.Storage

@RunWith(RobolectricTestRunner::class)
class UploadAudioOnBucketCoroutineTest {
    @get:Rule
    val fresh = FreshApp()

    @Test
    fun theFileIsStoredUnderItsShownNameWithTheExtensionOfItsPathAndItsPublicLinkIsHandedOn() {
        // Evaluated only for its side effect, so the stub server is set up before any upload reads
        // it.
        Stub.server
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The name holds two dots, so the expected .m4a suffix shows the extension is taken after
        // the last one. The 3000 patterned bytes let the stored object be compared byte for byte.
        val file = File(activity.cacheDir, "rec.2024.m4a").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val links = mutableListOf<String>()

        // The task hands its outcome to the main thread, so that thread keeps running meanwhile.
        val upload = CoroutineScope(Dispatchers.IO).launch {
            uploadAudioOnBucketTask(file.path, activity, GlobalContext.get().get(), "Quarterly review", { links += it }, {}, { throw it })
            // This path was never written. Its error callback records the message instead of
            // throwing, so the failure shows up in links after the first link.
            uploadAudioOnBucketTask(File(activity.cacheDir, "gone.wav").path, activity, GlobalContext.get().get(), "gone", { links += it }, {}, { links += "error: ${it.message}" })
        }
        // Advances main looper time in 50 ms steps until both calls finish; without this the
        // posted callbacks would never run.
        while (!upload.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        assertEquals(listOf("https://storage.googleapis.com/${Storage.BUCKET}/Quarterly review.m4a", "error: Upload failed"), links)
        assertArrayEquals(file.readBytes(), Stub.server.objectBytes(Storage.BUCKET, "Quarterly review.m4a"))
    }
}
