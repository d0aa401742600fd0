/*
 * Tracks the user's ad consent through the User Messaging Platform SDK and publishes it as one
 * ConsentResult state flow. At construction, one coroutine settles consent in the background. It
 * skips the SDK when there is an active purchase or the configuration turns the check off;
 * otherwise it waits for the first activity and refreshes consent info. A second coroutine passes
 * every non-null result to ConsentResultCollector. gatherConsent runs the same refresh plus the
 * SDK's load-and-show form step for a given activity, and waitForConsentResult suspends until any
 * of these paths publishes a result.
 */
package com.telriro.premiumhelper.consent

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.telriro.blytics.trackConsentShown
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
internal class ConsentManager(
    private val application: Application,
    private val phScope: CoroutineScope,
    private val analytics: Analytics,
    private val configuration: Configuration,
    private val preferences: Preferences,
) : ConsentApi {

    private val consentInformation = UserMessagingPlatform.getConsentInformation(application)
    private var initialConsentResult: ConsentResult? = null

    /**
     * Starts at null because initialConsentResult is still null during construction, so
     * filterNotNull consumers wait for the first real result. As a StateFlow, it does not deliver
     * an emission equal to the current value to collectors again.
     */
    private val consentResultFlow = MutableStateFlow(initialConsentResult)

    init {
        phScope.launch {
            if (consentCheckNotRequired()) {
                analytics.trackConsentShown()
                notifyConsentResult(ConsentResult.NotRequired)
                return@launch
            }

            // Suspends until an activity is available, because the consent info request needs one.
            val activity = waitForActivity()
            requestConsentInfoUpdate(activity)
            // Publishes here only when ads can already be requested; otherwise the flow keeps its
            // value until gatherConsent runs the form.
            if (consentInformation.canRequestAds()) {
                analytics.trackConsentShown()
                // With no argument, the result comes from the SDK's current consent status.
                notifyConsentResult()
            }
        }
        // Runs in a separate coroutine so collection continues while the first coroutine is
        // suspended waiting for an activity.
        phScope.launch {
            consentResultFlow
                .filterNotNull()
                .collect(ConsentResultCollector(this@ConsentManager))
        }
    }

    override fun isPrivacyOptionsRequired(): Boolean {
        // Returns false without asking the SDK whenever a purchase or the configuration skips the
        // consent check.
        return if (consentCheckNotRequired()) false else
            consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    override fun isConsentObtained() = consentInformation.canRequestAds()

    override suspend fun gatherConsent(activity: Activity): ConsentResult {
        if (consentCheckNotRequired()) {
            analytics.trackConsentShown()
            notifyConsentResult(ConsentResult.NotRequired)
            return ConsentResult.NotRequired
        }

        // A null flow value counts as not initialized, so the first call always goes through the
        // SDK.
        val alreadyInitialized = consentResultFlow.value?.canRequestAd ?: false

        // Returns the cached result only when it already allows ads; a stored Required or Unknown
        // result triggers a fresh update and form attempt.
        return if (alreadyInitialized) consentResultFlow.value!!
        else {
            // The FormError values returned by these steps are not inspected here; the final
            // result is read back from the SDK status in notifyConsentResult.
            requestConsentInfoUpdate(activity)
            analytics.trackConsentShown()
            loadAndShowConsentFormIfRequired(activity)
            notifyConsentResult()
            // Falls back to Unknown only if the flow still holds null.
            return consentResultFlow.value ?: ConsentResult.Unknown
        }
    }

    /**
     * Opens privacy options consent form
     */
    internal fun showPrivacyOptionsForm(activity: Activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) {
            Timber.d("ConsentManager: ConsentForm was closed")
        }
    }

    /**
     * Waits for any potential consent result
     */
    internal suspend fun waitForConsentResult(): ConsentResult {
        return consentResultFlow.filterNotNull().first()
    }

    internal fun isConsentFormShown(): Boolean {
        // True whenever the SDK reports OBTAINED, no matter when consent was given.
        val isShown = consentInformation.toConsentResult() == ConsentResult.Obtained

        Timber.d("ConsentManager: isConsentFormShown - $isShown")

        return isShown
    }

    internal fun isConsentFormShownInCurrentSession(): Boolean {
        // Needs the status from the first successful refresh to be REQUIRED and the current status
        // to be OBTAINED. For example, REQUIRED then OBTAINED after the form gives true, while
        // OBTAINED at startup gives false.
        val isShown = initialConsentResult == ConsentResult.Required
                && consentInformation.toConsentResult() == ConsentResult.Obtained

        Timber.d("ConsentManager: isConsentFormShownInCurrentSession - $isShown")
        return isShown
    }

    /**
     * Returns first activity that is found
     */
    private suspend fun waitForActivity(): Activity = suspendCancellableCoroutine { cont ->
        val activityCallback = ActivityCallback(cont, this)
        // Unregisters the lifecycle callback if the waiting coroutine is cancelled, so it does not
        // stay attached to the application.
        cont.invokeOnCancellation {
            application.unregisterActivityLifecycleCallbacks(activityCallback)
        }
        application.registerActivityLifecycleCallbacks(activityCallback)
    }

    private suspend fun requestConsentInfoUpdate(activity: Activity): FormError? {
        return suspendCancellableCoroutine { cont ->
            val debugSettings = ConsentDebugSettings.Builder(application)
                .build()
            // Marks the user as not under the age of consent and attaches debug settings built
            // with no options set.
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .build()

            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                {
                    Timber.d("ConsentManager: requestConsentInfoUpdate SUCCESS")
                    // Set only once, so later refreshes from gatherConsent never overwrite the
                    // status seen at the start of the session.
                    if (initialConsentResult == null) {
                        initialConsentResult = consentInformation.toConsentResult()
                    }

                    // Resumes with null to signal success; failures resume the same continuation
                    // through RequestConsentInfoFailed.
                    cont.resume(null)
                },
                RequestConsentInfoFailed(cont)
            )
        }
    }

    private suspend fun loadAndShowConsentFormIfRequired(activity: Activity): FormError? {
        // Suspends on the continuation handed to ConsentFormDismissed; the SDK shows the form only
        // when it decides one is required.
        return suspendCancellableCoroutine { cont ->
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                ConsentFormDismissed(cont)
            )
        }
    }

    private fun notifyConsentResult(result: ConsentResult? = null) {
        val finalResult = result ?: consentInformation.toConsentResult()

        // tryEmit on a MutableStateFlow always succeeds and replaces the current value.
        consentResultFlow.tryEmit(finalResult)
    }

    // region - Utilities
    private fun consentCheckDisabled(): Boolean {
        return !configuration.get(BuildConfig.PH_CONSENT_REQUEST_ENABLED)
    }

    private fun consentCheckNotRequired(): Boolean {
        // An active purchase alone is enough to skip consent, whatever the configuration says.
        return preferences.hasActivePurchase() || consentCheckDisabled()
    }

    /**
     * Any status other than the three listed, such as UNKNOWN, maps to ConsentResult.Unknown.
     */
    private fun ConsentInformation.toConsentResult() = when (consentStatus) {
        ConsentInformation.ConsentStatus.OBTAINED -> ConsentResult.Obtained
        ConsentInformation.ConsentStatus.NOT_REQUIRED -> ConsentResult.NotRequired
        ConsentInformation.ConsentStatus.REQUIRED -> ConsentResult.Required
        else -> ConsentResult.Unknown
    }
    // endregion
}
