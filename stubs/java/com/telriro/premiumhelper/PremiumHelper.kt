/*
 * Stand-in for the PremiumHelper SDK, which can't be had here: only the members the app calls.
 * No purchase is ever active (hasActivePurchase() answers false); the premium offering opens the
 * app's own premium screen; the splash leads to the intro until it is complete, then to the main
 * screen; remote-config values are Java system properties named after their keys, else the
 * caller's default; the rating prompt is the app's own rating dialog; analytics events are logged.
 */
package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import com.example.transcribe_text.R
import com.example.transcribe_text.ui.component.dialog.RateUsDialog
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

class PremiumHelper private constructor(
    private val application: Application,
    private val configuration: PremiumHelperConfiguration
) {
    companion object Companion_3 {
        private const val TAG = "PremiumHelper"
        private const val PREFS = "premium_helper"
        private const val INTRO_COMPLETE = "intro_complete"

        private var instance: PremiumHelper? = null

        fun initialize(application: Application, configuration: PremiumHelperConfiguration) {
            if (instance == null) instance = PremiumHelper(application, configuration)
        }

        @JvmStatic
        fun getInstance(): PremiumHelper =
            instance ?: throw IllegalStateException("PremiumHelper is not initialized")

        /** The screens the SDK leads to; the app's configuration names none, so they are named here. */
        internal const val INTRO_ACTIVITY = "com.example.transcribe_text.ui.activity.LanguageActivity"
        internal const val MAIN_ACTIVITY = "com.example.transcribe_text.ui.activity.MainActivity"
        private const val PREMIUM_ACTIVITY = "com.example.transcribe_text.ui.activity.PremiumActivity"

        internal fun intentFor(context: Context, activity: String) = Intent().setClassName(context, activity)
    }

    /** No store can be asked here, so no purchase is ever active. */
    private var activePurchase: Boolean = false

    private val prefs get() = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun hasActivePurchase(): Boolean = activePurchase

    fun isIntroComplete(): Boolean = prefs.getBoolean(INTRO_COMPLETE, false)

    fun setIntroComplete(complete: Boolean) {
        prefs.edit().putBoolean(INTRO_COMPLETE, complete).apply()
    }

    /** The intro is over: the main screen replaces it. */
    fun onIntroFinished(activity: Activity) {
        activity.startActivity(intentFor(activity, MAIN_ACTIVITY))
        activity.finish()
    }

    fun getPremiumRouteApi() = PremiumRouteApi()

    fun getContactSupportApi() = ContactSupportApi()

    fun getShareApi() = ShareApi()

    fun getAnalytics() = Analytics()

    fun getUtils() = Utils()

    fun getConfiguration() = Configuration()

    /** No ads are shown, so there is no interstitial or app-open ad to skip. */
    fun ignoreNextAppStart() = Unit

    fun skipNextTransitionInterstitial() = Unit

    /** The happy moment (a rate prompt or an interstitial) needs the store and ads: nothing shows. */
    fun showHappyMomentOnNextActivity(activity: AppCompatActivity, delay: Int) = Unit

    fun showPrivacyPolicy(activity: Activity) = openUrl(activity, activity.getString(R.string.privacy_url))

    fun showTermsAndConditions(activity: AppCompatActivity) = openUrl(activity, activity.getString(R.string.terms_url))

    /**
     * The SDK's rating prompt can't be had: the app's own rating dialog shows instead, which sends
     * high ratings to the store and low ones to a feedback e-mail.
     */
    fun showRateDialog(fragmentManager: FragmentManager) {
        val activity = fragmentManager.fragments.firstOrNull()?.activity ?: return
        RateUsDialog(activity).show()
    }

    private fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "No app opens $url")
        }
    }

    inner class PremiumRouteApi {
        fun showPremiumOffering(activity: Activity, source: String) {
            Log.d(TAG, "premium offering from $source")
            activity.startActivity(intentFor(activity, PREMIUM_ACTIVITY).putExtra("from", source))
        }
    }

    inner class ContactSupportApi {
        fun sendEmail(activity: Activity) {
            val address = activity.getString(
                if (hasActivePurchase()) R.string.support_vip_email else R.string.support_email
            )
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.w(TAG, "No e-mail app")
            }
        }
    }

    inner class ShareApi {
        fun shareApp(context: Context) {
            val text = context.getString(R.string.app_name) +
                "\nhttps://play.google.com/store/apps/details?id=${context.packageName}"
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    inner class Analytics {
        fun sendEvent(event: String) {
            Log.d(TAG, "event $event")
        }
    }

    inner class Utils {
        fun setNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        fun setDayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    inner class Configuration {
        fun get(key: String, defaultValue: String): String = System.getProperty(key) ?: defaultValue
    }
}
