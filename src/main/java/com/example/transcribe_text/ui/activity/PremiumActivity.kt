/*
 * Shows the subscription paywall with weekly, monthly and yearly plans, loads their prices from
 * the billing connector, and handles a purchase. A price update fills the per-plan price fields
 * and redraws the plan toggle. A tap on Subscribe buys the selected product, and a purchase
 * callback records the plan, minutes and expiry in preferences before it leaves the screen.
 * Purchase status is mirrored into preferences and two ad singletons, both when a purchase
 * completes and when the purchase list comes back empty. Back navigation and post-purchase
 * navigation branch on intent extras and on the "from" string.
 */
package com.example.transcribe_text.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.OnBackPressedCallback
import com.example.transcribe_text.R
import com.example.transcribe_text.TranscribeApp
import com.example.transcribe_text.ads.InterstitialForSubscriptionScreen
import com.example.transcribe_text.ads.InterstitialMain
import com.example.transcribe_text.ads.MainOpenApp
import com.example.transcribe_text.ads.ShowAdAfterPremium
import com.example.transcribe_text.databinding.ActivityPremiumBinding
import com.example.transcribe_text.utils.Constraints
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.Preferences.prefsInstance
import com.example.transcribe_text.utils.SettingScreenHelper
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beInVisible
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.billing.BillingClientConnectionListener
import com.example.transcribe_text.utils.billing.DataWrappers
import com.example.transcribe_text.utils.billing.IapConnector
import com.example.transcribe_text.utils.billing.SubscriptionServiceListener
import com.example.transcribe_text.utils.extenisons.calculateDiscount
import com.example.transcribe_text.utils.extenisons.calculatePricePerPlanOf
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.currentAndNextMonthDates
import com.example.transcribe_text.utils.extenisons.currentAndNextWeakDates
import com.example.transcribe_text.utils.extenisons.currentAndNextYearDates
import com.example.transcribe_text.utils.extenisons.setBottomInsets
import com.example.transcribe_text.utils.extenisons.stopRecordingAfterPurchase
import com.example.transcribe_text.utils.extenisons.toPriceDouble
import com.example.transcribe_text.utils.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.yearlyPackage
import com.example.transcribe_text.utils.monthlyPackage
import com.example.transcribe_text.utils.weeklyPackage
import org.koin.androidx.viewmodel.ext.android.viewModel

class PremiumActivity : BaseActivity() {

    private val binding by lazy { ActivityPremiumBinding.inflate(layoutInflater) }
    private val remoteViewModel: RemoteViewModel by viewModel()
    /**
     * Assigned in initBilling from onCreate; onDestroy reads it, so it relies on onCreate having
     * reached initBilling.
     */
    private lateinit var billingServiceConnector: IapConnector
    private var isWeeklySelected = false
    private var isMonthlySelected = false
    /**
     * Yearly starts selected, so a Subscribe tap before any plan tap buys the yearly product.
     */
    private var isYearlySelected = true
    /**
     * Holds the "from" extra, or an empty string when it is absent; only the value "fromRecord"
     * changes back and post-purchase behaviour.
     */
    private var receivedString = ""
    /**
     * Filled only from the weekly product's details and then used as the currency for every plan's
     * price text and for analytics.
     */
    private var mCurrency = ""
    /**
     * Price string of the plan selected at the time, sent to analytics on purchase; selectPlan
     * keeps it in step with the toggle.
     */
    private var currentPrice = ""
    private var currentPriceKey = ""
    /**
     * Raw price strings per product, empty until onPricesUpdated delivers them.
     */
    private var weeklyP: String = ""
    private var monthlyP: String = ""
    private var yearlyP: String = ""

    companion object {
        const val SUBSCRIBE_WEEKLY_PACKAGE = "sku_weeklysub"
        const val SUBSCRIBE_MONTHLY_PACKAGE = "sku_monthlysub"
        const val SUBSCRIBE_YEARLY_PACKAGE = "sku_yearlysub"
    }

    private val subscriptionListener = object : SubscriptionServiceListener {
        override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
            handlePurchase(purchaseInfo.sku)
        }

        // No active purchase: clears the purchased flag in preferences and in both ad singletons,
        // so all three agree.
        override fun onEmptyPurchasedList() {
            prefsInstance.setPurchased(false)
            MainOpenApp.getInstance().setPurchaseStatus(false)
            ShowAdAfterPremium.getInstance().setPurchaseStatus(false)
        }

        override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
        }

        // Stores the first ProductDetails price for each known key and ignores unknown keys; a key
        // with an empty list gets an empty price.
        override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {
            iapKeyPrices.forEach { entry ->
                val key = entry.key
                val details = entry.value
                val price = details.firstOrNull()?.price ?: ""

                when (key) {
                    SUBSCRIBE_WEEKLY_PACKAGE -> {
                        mCurrency = details.firstOrNull()?.priceCurrencyCode ?: ""
                        weeklyP = price
                        if (isWeeklySelected) {
                            currentPrice = price
                        }
                    }

                    SUBSCRIBE_MONTHLY_PACKAGE -> monthlyP = price
                    SUBSCRIBE_YEARLY_PACKAGE -> yearlyP = price
                }

                // Runs once per map entry, so each entry resets the selection to yearly and
                // redraws with the prices stored so far; with three entries the UI is redrawn
                // three times.
                selectPlan("yearly")
            }
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backPressed()
        }
    }

    /**
     * Checks run in order and the first match wins: fromSplash, fromPer or fromLan open
     * MainActivity without an ad, even when "from" is "fromRecord".
     */
    private fun backPressed() {
        val navigateToMainActivity = {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        if (intent.getBooleanExtra("fromSplash", false)) {
            navigateToMainActivity()
        } else if (intent.getBooleanExtra("fromPer", false)) {
            navigateToMainActivity()
        } else if (intent.getBooleanExtra("fromLan", false)) {
            navigateToMainActivity()
        } else if (receivedString == "fromRecord") {
            InterstitialForSubscriptionScreen.getInstance().showSubscriptionInterAd(this@PremiumActivity, remoteViewModel,
                "", InterstitialMain.premiumInter) {
                TranscribeApp.isCrossPurchasing = true
                finish()
            }
        } else if (intent.getBooleanExtra("isFromOutSideApp", false)) {
            InterstitialForSubscriptionScreen.getInstance().showSubscriptionInterAd(this@PremiumActivity, remoteViewModel,
                "", InterstitialMain.premiumInter) {
                TranscribeApp.isCrossPurchasing = true
                finish()
            }
        } else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge and the bottom inset are applied only on Android 15 (API 35) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            setBottomInsets(binding.root)
        }

        receivedString = intent.getStringExtra("from").orEmpty()
        setContentView(binding.root)

        // Runs before initBilling, whose listener callbacks write through prefsInstance.
        Preferences.initPrefs(this@PremiumActivity)
        initBilling()
        initClickListeners()

        // Tying the callback to this activity routes both system back and the cross icon through
        // backPressed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        remoteViewModel.getRemoteConfig(this@PremiumActivity).monthlyOff.discount
    }

    private fun initBilling() {
        // Registers all three subscription IDs, so one price update can carry all three products.
        billingServiceConnector = IapConnector(
            context = this,
            subscriptionIdList = listOf(
                SUBSCRIBE_WEEKLY_PACKAGE,
                SUBSCRIBE_MONTHLY_PACKAGE,
                SUBSCRIBE_YEARLY_PACKAGE
            ),
            // Play Console licence public key
            base64Encoded = "YOUR_PLAY_LICENSE_PUBLIC_KEY"
        )
        billingServiceConnector.addBillingClientConnectionListener(object : BillingClientConnectionListener {
            // Enables the Subscribe button and makes it fully opaque on any onConnected call,
            // whatever status and response code it carries.
            override fun onConnected(status: Boolean, billingResponseCode: Int) {
                binding.btnSubscribe.isEnabled = true
                binding.btnSubscribe.alpha = 1.0f
            }
        })

        billingServiceConnector.addSubscriptionListener(subscriptionListener)
    }

    private fun initClickListeners() = with(binding) {
        weeklyOption.setOnClickListener { selectPlan("weekly") }
        monthlyOption.setOnClickListener { selectPlan("monthly") }
        yearlyOption.setOnClickListener { selectPlan("yearly") }

        ivProCross.clickListener { backPressed() }
        btnSubscribe.clickListener { handleSubscribeClick() }
        tvCancelAnytime.clickListener { SettingScreenHelper.cancelSubscription(this@PremiumActivity) }
        tvPrivacyPolicy.clickListener { SettingScreenHelper.privacyPolicy(this@PremiumActivity) }
        tvTermsOfUse.clickListener { SettingScreenHelper.termOfUse(this@PremiumActivity) }
    }

    /**
     * Stops any recording in progress through the optional callback, then maps the selection flags
     * to a product ID; the flags are checked weekly first, and the yearly product is the fallback.
     */
    private fun handleSubscribeClick() {

        stopRecordingAfterPurchase?.invoke()
        val selectedProduct = when {
            isWeeklySelected -> SUBSCRIBE_WEEKLY_PACKAGE
            isMonthlySelected -> SUBSCRIBE_MONTHLY_PACKAGE
            else -> SUBSCRIBE_YEARLY_PACKAGE
        }
        billingServiceConnector.subscribe(this, selectedProduct)

    }

    /**
     * Minutes come from the plan constants, and an unknown product ID gives 0f minutes while its
     * ID is still saved as the selected plan.
     */
    private fun handlePurchase(productId: String) {

        val minutesGiven = when (productId) {
            SUBSCRIBE_WEEKLY_PACKAGE -> weeklyPackage
            SUBSCRIBE_MONTHLY_PACKAGE -> monthlyPackage
            SUBSCRIBE_YEARLY_PACKAGE -> yearlyPackage
            else -> 0f
        }
        prefsInstance.setSelectedPlan(productId)
        prefsInstance.setOfferedMinutesOfSelectedPlan(minutesGiven)


        // Uses the price of the currently selected plan, not a price looked up by productId.
        val priceValue = toPriceDouble(currentPrice)
        TranscribeApp.firebaseAnalytic?.firebaseAnalyticsPurchase(productId, mCurrency, priceValue)
        completePurchaseFlow(productId)

    }

    /**
     * Each date pair is destructured into a start and an expiry, and only the expiry is saved; an
     * unknown product falls back to the weekly dates.
     */
    private fun completePurchaseFlow(product: String) {
        val (currentDate, expireDate) = when (product) {
            SUBSCRIBE_WEEKLY_PACKAGE -> currentAndNextWeakDates

            SUBSCRIBE_MONTHLY_PACKAGE -> currentAndNextMonthDates

            SUBSCRIBE_YEARLY_PACKAGE -> currentAndNextYearDates

            else -> currentAndNextWeakDates
        }
        Log.e("handlePurchase**", "currentDate $currentDate  expireDate$expireDate")
        prefsInstance.setExpireDate(expireDate)
        ShowAdAfterPremium.getInstance().setPurchaseStatus(true)
        // Sets the purchased flag and resets the pro record-time completion flag in the same
        // preferences block.
        prefsInstance.apply {
            setPurchased(true)
            setProRecordTimeNewIsCompleted(false)
        }
        Toast.makeText(
            this,
            getString(R.string.successfully_purchased),
            Toast.LENGTH_SHORT
        ).show()

        navigateAfterPurchase()
    }

    /**
     * Marks the app-open ad singleton as purchased before any navigation branch, so every exit
     * path sets it.
     */
    private fun navigateAfterPurchase() {

        MainOpenApp.getInstance().setPurchaseStatus(true)

        // A watermark entry just closes the screen and returns to the caller, skipping the
        // recording flags and MainActivity.
        if (intent.getBooleanExtra("fromWaterMark", false)) {
            finish()
            return
        }

        // For a recording entry, two TranscribeApp flags are set before closing; any other source
        // opens MainActivity and then closes this screen.
        if (receivedString == "fromRecord") {
            TranscribeApp.isPurchaseing = true
            TranscribeApp.isPurchaseingTwoCounter = true
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Exactly one flag ends up true for a known plan; an unknown plan clears all three, uses
     * weeklyP, and matches no branch in updatePlanUI.
     */
    private fun selectPlan(planType: String) {
        isWeeklySelected = planType == "weekly"
        isMonthlySelected = planType == "monthly"
        isYearlySelected = planType == "yearly"

        // For example, "monthly" gives the key "monthlyP", and currentPrice takes monthlyP.
        currentPriceKey = "${planType}P"
        currentPrice = when (planType) {
            "weekly" -> weeklyP
            "monthly" -> monthlyP
            "yearly" -> yearlyP
            else -> weeklyP
        }

        updatePlanUI(planType)
    }

    /**
     * Reads the selection flags, so selectPlan must set them first; the selected option gets black
     * text and the selected background, the other two get white text and the unselected one.
     */
    private fun updatePlanUI(planType: String) = with(binding) {
        val selectedTextColor = Constraints.getColorCompat(this@PremiumActivity, R.color.black)
        val unselectedTextColor = Constraints.getColorCompat(this@PremiumActivity, R.color.white)

        weeklyOption.setTextColor(if (isWeeklySelected) selectedTextColor else unselectedTextColor)
        monthlyOption.setTextColor(if (isMonthlySelected) selectedTextColor else unselectedTextColor)
        yearlyOption.setTextColor(if (isYearlySelected) selectedTextColor else unselectedTextColor)

        weeklyOption.setBackgroundResource(if (isWeeklySelected) R.drawable.bg_toggle_selected else R.drawable.bg_toggle_unselected)
        monthlyOption.setBackgroundResource(if (isMonthlySelected) R.drawable.bg_toggle_selected else R.drawable.bg_toggle_unselected)
        yearlyOption.setBackgroundResource(if (isYearlySelected) R.drawable.bg_toggle_selected else R.drawable.bg_toggle_unselected)

        when (planType) {
            "weekly" -> {
                // Invisible keeps the yearly badge's space in the layout, while gone on the
                // monthly badge removes its space.
                yearlyDiscountBadge.beInVisible()
                monthlyDiscountBadge.beGone()
                tvPlanMints.text = getString(R.string.weekly_plan_300_mins)
                tvTotalPricePerPlan.text =
                    getString(R.string.billed_weekly_as_per_week, weeklyP)
                // The weekly per-plan line shows the raw weekly price string, with no per-plan
                // calculation.
                tvPricePerPlan.text =
                    getString(R.string.week, mCurrency, weeklyP)
            }

            "monthly" -> {
                yearlyDiscountBadge.beGone()
                monthlyDiscountBadge.beVisible()
                tvPlanMints.text = getString(R.string.monthly_plan_1200_mins)
                tvTotalPricePerPlan.text =
                    getString(R.string.billed_monthly_as_per_month, monthlyP)
                val monthlyInWeek = toPriceDouble(weeklyP)
                val monthlyInMoth = toPriceDouble(monthlyP)
                // The monthly badge compares the weekly and monthly prices, passing 4 to
                // calculateDiscount; the badge reads the result followed by "% off".
                val discount = calculateDiscount(monthlyInWeek, monthlyInMoth, 4)
                tvPricePerPlan.text =
                    getString(
                        R.string.mothly_price,
                        mCurrency,
                        calculatePricePerPlanOf(toPriceDouble(monthlyP), "monthly")
                    )
                monthlyDiscountBadge.text = "$discount% off"
            }

            "yearly" -> {
                yearlyDiscountBadge.beVisible()
                monthlyDiscountBadge.beGone()
                tvPlanMints.text = getString(R.string.yearly_plan_9000_mins)
                tvTotalPricePerPlan.text = getString(R.string.billed_yearly_as_per_year, yearlyP)
                val monthlyValue = toPriceDouble(monthlyP)
                val yearlyValue = toPriceDouble(yearlyP)
                // The yearly badge compares the monthly and yearly prices, passing 12.
                val discount = calculateDiscount(monthlyValue, yearlyValue, 12)

                tvPricePerPlan.text =
                    getString(
                        R.string.yearly_price,
                        mCurrency,
                        calculatePricePerPlanOf(toPriceDouble(yearlyP), "yearly")
                    )
                yearlyDiscountBadge.text = "$discount% off"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the subscription listener so price and purchase callbacks no longer reach this
        // activity after it is destroyed.
        billingServiceConnector.removeSubscriptionListener(subscriptionListener)
    }

    override fun onResume() {
        super.onResume()
        // Gives the subscription-screen ad singleton a chance to show an ad on every resume,
        // including a return from the purchase flow.
        InterstitialForSubscriptionScreen.getInstance().showSubscriptionAdAfterOnResume(this@PremiumActivity, remoteViewModel)
    }

    /**
     * In dark mode both decorative images are removed from the layout; otherwise they are shown.
     */
    private fun viewsOnDarkMode() = with(binding) {
        if (prefsInstance.isDark()) {
            ivBottom.beGone()
            ivTop.beGone()
        } else {
            ivBottom.beVisible()
            ivTop.beVisible()
        }
    }

    /**
     * Running this in onStart re-checks the dark-mode preference every time the screen becomes
     * visible again.
     */
    override fun onStart() {
        super.onStart()
        viewsOnDarkMode()
    }
}
