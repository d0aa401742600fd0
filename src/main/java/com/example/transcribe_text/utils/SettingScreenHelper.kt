package com.example.transcribe_text.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.example.transcribe_text.R

/** The settings' and premium screen's ways out of the app: the store, the browser and e-mail. */
object SettingScreenHelper {
    private const val TAG = "SettingScreenHelper"

    /** Play's page of the user's subscriptions, at this app's. */
    fun cancelSubscription(activity: Activity) = open(
        activity,
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=${activity.packageName}"))
    )

    fun privacyPolicy(context: Context) =
        open(context, Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_url))))

    fun termOfUse(context: Context) =
        open(context, Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.terms_url))))

    /** The app's store page, where it is rated. */
    fun rateUs(context: Context) = open(
        context,
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
    )

    /** An e-mail to support with the user's feedback after a low rating. */
    fun sendUsEmailFed(context: Context) =
        sendUsEmail(context, "Feedback for ${context.getString(R.string.app_name)}", "", null)

    /** An e-mail to support with subject and body, and the picture at attachment if there is one. */
    fun sendUsEmail(context: Context, subject: String, body: String, attachment: Uri?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("message/rfc822")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.support_email)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        if (attachment != null) {
            intent.putExtra(Intent.EXTRA_STREAM, attachment).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        open(context, Intent.createChooser(intent, subject))
    }

    private fun open(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "No app opens ${intent.data ?: intent.action}")
        }
    }
}
