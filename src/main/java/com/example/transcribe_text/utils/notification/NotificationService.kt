/*
 * Posts a system notification for each message that Firebase Messaging hands to this service. The
 * notification uses the message's notification title and body, and tapping it opens
 * StartingActivity in a fresh task. Each call first ensures the high-importance channel exists and
 * then builds a PendingIntent for the activity. Both of these feed a NotificationCompat builder
 * that posts under one fixed id. A new token is only logged.
 */
package com.example.transcribe_text.utils.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.example.transcribe_text.R
import com.example.transcribe_text.ui.activity.StartingActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NotificationService : FirebaseMessagingService() {

    companion object {

        const val NOTIFICATION_CHANNEL_ID = "notification_channel_id"
        private const val TAG = "MyFirebaseInstanceIdService"
        const val NOTIFICATION_REQUEST_CODE = 1100

    }

    /**
     * Builds the channel with the app name, lights and vibration, and registers it; re-registering
     * an existing id keeps the user's changed importance and vibration settings.
     */
    private fun createNotificationChannel(
        notificationManager: NotificationManager, notificationChannelId: String
    ) {
        val mChannel = NotificationChannel(
            notificationChannelId,
            getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        mChannel.description = ""
        mChannel.enableLights(true)
        // The pattern alternates off and on times in ms: wait 0, vibrate 1000, pause 500, vibrate
        // 1000.
        mChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
        mChannel.enableVibration(true)
        notificationManager.createNotificationChannel(mChannel)

    }

    @SuppressLint("WrongConstant")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel(notificationManager, NOTIFICATION_CHANNEL_ID)

        val resultIntent = Intent(this, StartingActivity::class.java)

        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // CLEAR_TASK takes effect only together with NEW_TASK, so the activity starts as the root
        // of a cleared task.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The fixed request code means every message resolves to the same PendingIntent.
        val resultPendingIntent = PendingIntent.getActivity(
            this,
            NOTIFICATION_REQUEST_CODE,
            resultIntent,
            when {
                // For example, SDK 30 gets FLAG_IMMUTABLE, while SDK 29 gets FLAG_UPDATE_CURRENT,
                // which refreshes the existing intent's extras.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> {
                    PendingIntent.FLAG_IMMUTABLE
                }
                else -> {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }

            }
        )

        val mBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)

        mBuilder.setContentIntent(resultPendingIntent)
        mBuilder.setAutoCancel(true)
        // Title and body are null when the message has no notification payload.
        mBuilder.setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body).setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_launcher)
            .setColor(Color.BLACK)

        // The fixed id 1000 makes each new notification replace the previous one instead of
        // stacking.
        notificationManager.notify(1000, mBuilder.build())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Log.e(TAG, "onNewToken: $token")

    }

}
