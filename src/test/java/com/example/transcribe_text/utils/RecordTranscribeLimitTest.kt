/*
 * Checks the gate in RecordTranscribeLimit.handleRecordTranscribeAccess. A free user may open the
 * recorder while used recording time stays under 600,000 ms, ten minutes. Once that is reached,
 * the user is sent to PremiumActivity instead. A paying user passes however much time is used.
 */
package com.example.transcribe_text.utils

import android.app.Activity
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.testing.paid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecordTranscribeLimitTest {
    @get:Rule
    val fresh = FreshApp()

    /**
     * Lazy, so the activity is built inside a test after the rule has run.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Reports whether the gate ran the callback it was given.
     */
    private fun recorderOpens(): Boolean {
        var opened = false
        RecordTranscribeLimit.handleRecordTranscribeAccess(activity, "ai_transcription_recorder") { opened = true }
        return opened
    }

    @Test
    fun aFreeUserRecordsUntilTenMinutesAreUsedThenGetsTheOffering() {
        // One millisecond under the limit: the recorder opens and no other activity is started.
        Preferences.prefsInstance.proRecordTime = 599_999
        assertTrue(recorderOpens())
        assertNull(shadowOf(activity).nextStartedActivity)

        // Exactly 600,000 blocks, so the allowed range is strictly below the limit.
        Preferences.prefsInstance.proRecordTime = 600_000
        assertFalse(recorderOpens())
        assertEquals(
            "com.example.transcribe_text.ui.activity.PremiumActivity",
            shadowOf(activity).nextStartedActivity.component?.className,
        )
    }

    @Test
    fun aPayingUserRecordsWhateverTimeIsUsed() {
        Preferences.prefsInstance.proRecordTime = 3_600_000
        // An hour used would block a free user; after paid() the same time still opens the
        // recorder.
        paid()
        assertTrue(recorderOpens())
    }
}
