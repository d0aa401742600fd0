/*
 * Checks the premium screen: its plan texts, where it is opened from, the pages it links to, and
 * how billing results change the purchased state. Subscribing here only reports billing as
 * unavailable. Purchase results are therefore fed in by reading the screen's IapConnector through
 * reflection. The tests then call its listeners or its private handlePurchase directly.
 */
package com.example.transcribe_text.ui.activity

import android.content.Context
import android.content.Intent
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.billing.DataWrappers
import com.example.transcribe_text.utils.billing.IapConnector
import com.example.transcribe_text.utils.billing.SubscriptionServiceListener
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    @get:Rule
    val fresh = FreshApp()

    /**
     * Done keeps the default language and three taps on next finish the intro, ending on home.
     */
    private fun home() = AppDriver().launch().tap("Done").tap("next").tap("next").tap("next")

    /** The premium screen as the premium offering opens it. */
    private fun premium() = AppDriver().launch(
        Intent(RuntimeEnvironment.getApplication(), PremiumActivity::class.java).putExtra("from", "home_toolbar_premium")
    )

    @Test
    fun homePremiumIconOpensThePlansAndSubscribingSaysBillingIsUnavailable() {
        val app = home().tap("icPremium")
        assertTrue(app.activity is PremiumActivity)
        // The yearly plan is shown first; tapping Weekly and Monthly swaps in the plan text and
        // minutes for that plan.
        assertTrue("Yearly plan · 9000 mins" in app.texts())

        app.tap("Weekly")
        assertTrue("Weekly plan · 300 mins" in app.texts())
        app.tap("Monthly")
        assertTrue("Monthly plan · 1200 mins" in app.texts())

        // With billing unavailable, subscribing shows the toast and leaves both purchase flags
        // off.
        app.tap("btn_subscribe")
        assertEquals(app.activity.getString(com.example.transcribe_text.R.string.billing_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(Preferences.prefsInstance.isPurchased)
        assertFalse(PhUtils.hasActivePurchase())

        app.tap("ivProCross")
        assertTrue(app.activity is MainActivity)
    }

    @Test
    fun lockedFeaturesAndRemoveAdsOpenThePremiumScreenWithTheirSource() {
        val app = home()
        // For a user without a purchase, each locked card opens the premium screen.
        for (locked in listOf("cardViewPickAFile", "cardViewVideo", "clUrlPaste")) {
            app.tap(locked)
            assertTrue(app.activity is PremiumActivity)
            app.back()
        }
        app.tap("icSetting").tap("conRemoveAds")
        // The from extra records which entry point opened the offering.
        assertEquals("settings_remove_ads", app.activity.intent.getStringExtra("from"))
    }

    @Test
    fun privacyTermsAndCancelSubscriptionOpenTheirPages() {
        val app = premium()
        app.tap("tvPrivacyPolicy").tap("tvTermsOfUse").tap("tvCancelAnytime")
        // Only intents sent outside the app are listed, in tap order, and the premium screen stays
        // open after all three.
        val pages = app.outsideIntents.map { it.action to it.dataString }
        assertEquals(
            listOf(
                Intent.ACTION_VIEW to "https://transcribe-text.example/privacy",
                Intent.ACTION_VIEW to "https://transcribe-text.example/terms",
                Intent.ACTION_VIEW to "https://play.google.com/store/account/subscriptions?package=com.example.transcribe_text"
            ),
            pages
        )
        assertTrue(app.activity is PremiumActivity)
    }

    @Test
    fun aPurchaseBillingReportsStoresThePlanAndTheUserIsPremium() {
        val app = home().tap("icPremium")

        // A monthly purchase delivered as the listeners would hear it; settle lets the screen's
        // follow-up work run before the checks.
        billingReports(app.activity as PremiumActivity) { it.onSubscriptionPurchased(DataWrappers.PurchaseInfo("sku_monthlysub")) }
        app.settle()

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("transcribe_text_preferences", Context.MODE_PRIVATE)
        assertEquals("sku_monthlysub", prefs.getString("selected_plan", null))
        // The monthly plan stores 1200 minutes and an expiry one month from today, in ISO date
        // form.
        assertEquals(1200f, prefs.getFloat("offered_minutes_of_selected_plan", 0f))
        assertEquals(LocalDate.now().plusMonths(1).toString(), prefs.getString("expire_date", null))
        assertTrue(Preferences.prefsInstance.isPurchased)
        assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast())
        assertTrue(app.activity is MainActivity)
    }

    @Test
    fun playReportingNoSubscriptionTakesPremiumAway() {
        // Starts as purchased; an empty purchase list from billing must clear the flag.
        Preferences.prefsInstance.setPurchased(true)
        val app = premium()

        billingReports(app.activity as PremiumActivity) { it.onEmptyPurchasedList() }

        assertFalse(Preferences.prefsInstance.isPurchased)
    }

    @Test
    fun aPurchaseNotSignedWithTheLicenceKeyIsNotReported() {
        val app = premium()
        val heard = mutableListOf<String>()
        // An extra listener records every SKU reported as purchased or restored.
        val connector = connectorOf(app.activity as PremiumActivity)
        connector.addSubscriptionListener(object : SubscriptionServiceListener {
            override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) { heard += purchaseInfo.sku }
            override fun onEmptyPurchasedList() {}
            override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) { heard += purchaseInfo.sku }
            override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {}
        })
        // Purchase data paired with a signature that, per the test's name, was not made with the
        // licence key.
        val purchase = Purchase(
            """{"productIds":["sku_yearlysub"],"purchaseState":0,"purchaseToken":"t","acknowledged":true}""",
            "c2lnbmVk"
        )

        // handlePurchase is private, so it is invoked by reflection, with false as its flag
        // argument.
        IapConnector::class.java.getDeclaredMethod("handlePurchase", Purchase::class.java, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(connector, purchase, false)

        // Neither listener method is called and the purchased flag stays off.
        assertEquals(emptyList<String>(), heard)
        assertFalse(Preferences.prefsInstance.isPurchased)
    }

    /** Test-only: billing hands the premium screen's listeners what Play would report. */
    private fun billingReports(activity: PremiumActivity, report: (SubscriptionServiceListener) -> Unit) {
        // Reads the connector's private listener list. toList copies it first, so a listener that
        // changes the list during the report does not disturb the loop.
        @Suppress("UNCHECKED_CAST")
        val listeners = IapConnector::class.java.getDeclaredField("subscriptionListeners")
            .apply { isAccessible = true }.get(connectorOf(activity)) as List<SubscriptionServiceListener>
        listeners.toList().forEach(report)
    }

    /**
     * The connector is a private field of the activity, read by reflection; both helpers above
     * depend on it.
     */
    private fun connectorOf(activity: PremiumActivity) = PremiumActivity::class.java
        .getDeclaredField("billingServiceConnector").apply { isAccessible = true }.get(activity) as IapConnector
}
