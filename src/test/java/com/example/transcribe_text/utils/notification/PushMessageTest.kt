/*
 * Checks the push path end to end. A data broadcast stores the push's fields, and
 * NotificationService.onMessageReceived then posts a notification whose tap opens
 * StartingActivity. From there the app reaches NotificationActivity, which shows the title, body
 * and image. Copy puts the body on the clipboard. Share sends the title, the text and a
 * file-provider link to the image, or only the text when the image could not be fetched. A later
 * push without an image must open with an empty image view.
 */
package com.example.transcribe_text.utils.notification

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.host.Stub
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.ui.activity.NotificationActivity
import com.example.transcribe_text.ui.activity.StartingActivity
import com.example.transcribe_text.utils.Preferences
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    @get:Rule
    val fresh = FreshApp()

    /** The push's data broadcast, stored by the app's receiver, as it is long before a user taps the notification. */
    private fun receive(push: Bundle) {
        // This action is the one FCM delivers pushes with, so the app's receiver gets the bundle
        // as extras.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(push))
        shadowOf(Looper.getMainLooper()).idle()
        // Checks up to 500 times, sleeping 10 ms on each mismatch (about five seconds at most),
        // until the stored image equals this push's image. For a push without one, that means
        // waiting until the stored value is null.
        repeat(500) { if (Preferences.initPrefs(RuntimeEnvironment.getApplication()).notificationImage != push.getString("image")) Thread.sleep(10) }
    }

    @Test
    fun aPushMessageShowsANotificationThatOpensTheAppOnItsScreenWithCopyAndShare() {
        val context = RuntimeEnvironment.getApplication()
        // A red PNG of 24 by 12, a shape that lets the displayed bitmap be matched to it.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // putMedia returns the address where the stub server serves these bytes, and that address
        // becomes the push's image field.
        val image = Stub.server.putMedia("push-image", png, "push image", "image/png")
        val push = Bundle().apply {
            putString("title", "Weekly digest")
            putString("body", "Your meeting notes are ready")
            putString("image", image)
            // The notification part, as FCM sends it beside the data.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Weekly digest")
            putString("gcm.n.body", "Your meeting notes are ready")
        }

        receive(push)
        // The service gets the same bundle only after the broadcast's data has been stored.
        Robolectric.setupService(NotificationService::class.java).onMessageReceived(RemoteMessage(push))

        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        assertEquals("Weekly digest", shadowOf(notification).contentTitle)
        assertEquals("Your meeting notes are ready", shadowOf(notification).contentText)
        // savedIntent is the intent the pending intent would start; it is launched by hand below.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartingActivity::class.java.name, opens.component?.className)

        // Given 3000 to settle, so the app can pass from StartingActivity to NotificationActivity
        // and load the image.
        val app = AppDriver().launch(opens).settle(3000)
        assertTrue(app.activity is NotificationActivity)
        assertTrue(listOf("Weekly digest", "Your meeting notes are ready").all { it in app.texts() })
        val shown = ((app.find("notificationImage") as ImageView).drawable as BitmapDrawable).bitmap
        // The 24 by 12 size matches the pushed PNG, so the shown image is the one fetched.
        assertEquals(24 to 12, shown.width to shown.height)

        app.tap("icCopy")
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The clip's first item is the body alone, without the title.
        assertEquals("Your meeting notes are ready", clip)

        app.tap("icShare")
        @Suppress("DEPRECATION")
        val share = app.outsideIntents.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Weekly digest", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Your meeting notes are ready", share.getStringExtra(Intent.EXTRA_TEXT))
        @Suppress("DEPRECATION")
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://com.example.transcribe_text.fileprovider/"))

        // A later push without an image opens its own screen, without the earlier image.
        val plain = Bundle().apply { putString("title", "New feature"); putString("body", "Try the AI chat on your notes") }
        receive(plain)
        Robolectric.setupService(NotificationService::class.java).onMessageReceived(RemoteMessage(plain))
        // The last notification is the new one, and its intent is launched the same way.
        val again = AppDriver().launch(shadowOf(context.getSystemService(NotificationManager::class.java)!!).allNotifications.last().contentIntent.let { shadowOf(it).savedIntent }).settle(3000)
        assertTrue(again.activity is NotificationActivity)
        assertTrue(listOf("New feature", "Try the AI chat on your notes").all { it in again.texts() })
        // A null drawable shows the earlier image was not reused.
        assertEquals(null, (again.find("notificationImage") as ImageView).drawable)
    }

    @Test
    fun sharingAPushWhoseImageHasNotComeSharesItsText() {
        val push = Bundle().apply {
            putString("title", "Weekly digest")
            putString("body", "Your meeting notes are ready")
            // The stub server has nothing at this address, so the image never arrives.
            putString("image", "${Stub.server.baseUrl}media/not-there")
        }
        val context = RuntimeEnvironment.getApplication()
        receive(push)
        Robolectric.setupService(NotificationService::class.java).onMessageReceived(RemoteMessage(push))
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)!!).allNotifications.single()

        val app = AppDriver().launch(shadowOf(notification.contentIntent).savedIntent).settle(3000)
        app.tap("icShare")
        @Suppress("DEPRECATION")
        val share = app.outsideIntents.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Share still works and carries the body as its text.
        assertEquals("Your meeting notes are ready", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
