/*
 * Shows a subscription paywall with weekly, monthly and yearly plans and buys the chosen plan
 * through IapConnector. onCreate reads the launch extras, sets up billing and wires the plan
 * cards, the close button, the subscribe button and a clickable "Cancel" link. isScreenHorizontal
 * decides whether each UI call goes to binding or to binding2. The three selection flags are
 * shared state: card clicks set one of them and call selectProduct to restyle the cards, and the
 * subscribe button reads them to pick a product id. Billing callbacks fill in prices, enable the
 * subscribe button, store the purchased state in Preferences and choose where to go after a
 * purchase.
 */
package com.example.transcribe_text.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.example.transcribe_text.R
import com.example.transcribe_text.app.TranscribeApp
import com.example.transcribe_text.billing.BillingClientConnectionListener
import com.example.transcribe_text.billing.DataWrappers
import com.example.transcribe_text.billing.IapConnector
import com.example.transcribe_text.billing.SubscriptionServiceListener
import com.example.transcribe_text.databinding.ActivityPremiumBinding
import com.example.transcribe_text.databinding.ActivityPremiumNewHoriBinding
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.Constraints.getColorCompat
import com.example.transcribe_text.utils.Constraints.setSafeOnClickListener
import com.example.transcribe_text.utils.Preferences
import org.koin.androidx.viewmodel.ext.android.viewModel

class PremiumActivity : BaseActivity() {

    /**
     * Read by every branch that touches views: false sends calls to binding and true sends them to
     * binding2.
     */
    private var isScreenHorizontal = false
    /**
     * lateinit: assigned in initBilling, which onCreate calls before any subscribe listener is
     * attached. Reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var billingServiceConnector: IapConnector
    private val remoteViewModel by viewModel<RemoteViewModel>()
    /**
     * Both bindings are lazy, so a layout is inflated only when it is first accessed. binding is
     * also the one passed to setContentView.
     */
    private val binding by lazy { ActivityPremiumBinding.inflate(layoutInflater) }
    private val binding2 by lazy { ActivityPremiumNewHoriBinding.inflate(layoutInflater) }

    /**
     * Holds the "from" string extra. The purchase callback, the close button and the back handler
     * each compare it against "fromRecord".
     */
    private var receivedString: String = ""
    /**
     * After any card click exactly one of these three flags is true. Weekly starts selected, which
     * matches the fallback in the subscribe handlers and the last branch of selectProduct.
     */
    private var isWeeklySelected: Boolean = true
    private var isMonthlySelected: Boolean = false
    private var isYearlySelected: Boolean = false

    companion object {
        /**
         * These product ids are passed to IapConnector and matched again in the purchase and price
         * callbacks, so changing one here updates every use.
         */
        const val SUBSCRIBE_WEEKLY_PACKAGE = "sku_weeklysub"
        const val SUBSCRIBE_MONTHLY_PACKAGE = "sku_monthlysub"
        const val SUBSCRIBE_YEARLY_PACKAGE = "sku_yearlysub"
    }

    /**
     * Opens the URL from the howToUnsbscribe string resource with an ACTION_VIEW intent. If no
     * installed app can handle the intent, startActivity throws ActivityNotFoundException.
     */
    private fun howToUnsubscribe() {
        val url = getString(R.string.howToUnsbscribe)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        startActivity(intent)
    }

    /**
     * Creates the connector for the three subscription ids and registers the connection and
     * subscription listeners. onCreate calls it once, after Preferences.initPrefs, so the
     * callbacks can write to prefsInstance.
     */
    private fun initBilling() {

        billingServiceConnector = IapConnector(
            context = this, productIdsList = listOf(
                SUBSCRIBE_WEEKLY_PACKAGE, SUBSCRIBE_MONTHLY_PACKAGE, SUBSCRIBE_YEARLY_PACKAGE,
            ),
            key = "YOUR_LICENSE_PUBLIC_KEY"
        )
        billingServiceConnector.addBillingClientConnectionListener(object : BillingClientConnectionListener {

            // status and billingResponseCode are not inspected, so every call enables the
            // subscribe button of the active layout at full opacity.
            override fun onConnected(status: Boolean, billingResponseCode: Int) {

                Log.e("TAG", "onConnected: billing ")
                if (!isScreenHorizontal) {
                    binding.btnSubscribe.isEnabled = true
                    binding.btnSubscribe.alpha = 1.0f
                } else {
                    binding2.btnSubscribe.isEnabled = true
                    binding2.btnSubscribe.alpha = 1.0f
                }
            }
        })

        billingServiceConnector.addSubscriptionListener(object : SubscriptionServiceListener {
            // A restored subscription triggers no action. The purchased flag is set only by
            // onSubscriptionPurchased and cleared only by onEmptyPurchasedList.
            override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {

            }

            // Any of the three ids marks the user as purchased and shows a toast. Any other sku
            // falls through the when and has no effect.
            override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
                when (purchaseInfo.sku) {
                    SUBSCRIBE_MONTHLY_PACKAGE, SUBSCRIBE_WEEKLY_PACKAGE, SUBSCRIBE_YEARLY_PACKAGE -> {
                        Preferences.prefsInstance.setPurchased(true)
                        Toast.makeText(
                            this@PremiumActivity,
                            getString(R.string.successfully_purchased),
                            Toast.LENGTH_SHORT
                        ).show()

                        // Navigation after a purchase: a fromWaterMark launch (a boolean extra)
                        // just closes. A launch whose "from" string is fromRecord sets both
                        // TranscribeApp purchase flags and closes back to the caller. Any other
                        // launch opens MainActivity and then closes this screen.
                        if (intent.getBooleanExtra("fromWaterMark", false)) {
                            finish()
                        } else {
                            if (receivedString == "fromRecord") {
                                TranscribeApp.setPurchaseing(true)
                                TranscribeApp.setPurchaseingTwoCounter(true)
                                finish()
                            } else {
                                startActivity(
                                    Intent(
                                        this@PremiumActivity, MainActivity::class.java
                                    )
                                )
                            }
                            finish()
                        }
                    }
                }
            }

            override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) { // list of avaliable products will be received here , so you can update your UI with prices
                // Each key maps to a list and only the price of its first entry is shown; keys
                // other than the three ids are ignored. If the list or the price is null, calling
                // toString on the nullable chain puts the text "null" in the view.
                for (price in iapKeyPrices) {

                    when (price.key) {
                        SUBSCRIBE_WEEKLY_PACKAGE -> {

                            Log.e(
                                "TAG",
                                "onPricesUpdated: ${iapKeyPrices[SUBSCRIBE_WEEKLY_PACKAGE]?.get(0)?.price}"
                            )

                            if (!isScreenHorizontal) {
                                binding.tvWeeklyPrice.text =
                                    iapKeyPrices[SUBSCRIBE_WEEKLY_PACKAGE]?.get(0)?.price.toString()

                            } else {
                                binding2.tvWeeklyPrice.text =
                                    iapKeyPrices[SUBSCRIBE_WEEKLY_PACKAGE]?.get(0)?.price.toString()
                            }
                        }

                        SUBSCRIBE_MONTHLY_PACKAGE -> {

                            if (!isScreenHorizontal) {
                                binding.tvMonthlyPrice.text =
                                    iapKeyPrices[SUBSCRIBE_MONTHLY_PACKAGE]?.get(0)?.price.toString()

                            } else {
                                binding2.tvMonthlyPrice.text =
                                    iapKeyPrices[SUBSCRIBE_MONTHLY_PACKAGE]?.get(0)?.price.toString()
                            }
                        }

                        SUBSCRIBE_YEARLY_PACKAGE -> {
                            if (!isScreenHorizontal) {
                                binding.tvyearlyPrice.text =
                                    iapKeyPrices[SUBSCRIBE_YEARLY_PACKAGE]?.get(0)?.price.toString()
                            } else {
                                binding2.tvyearlyPrice.text =
                                    iapKeyPrices[SUBSCRIBE_YEARLY_PACKAGE]?.get(0)?.price.toString()
                            }
                        }
                    }
                }
            }

            // Clears the stored purchased flag whenever the connector reports that no purchases
            // were found.
            override fun onEmptyPurchasedList() {
                Preferences.prefsInstance.setPurchased(false)
            }
        })
    }

    /**
     * Turns the first occurrence of text inside the TextView's current text into a clickable span
     * whose onClick runs underLineSpan.
     */
    private fun makeTextLink(
        textView: TextView,
        text: String,
        isUnderlined: Boolean,
        color: Int?,
        underLineSpan: (() -> Unit)? = null,
    ) {

        // Starts from the view's existing text, so the word to link must already be present in the
        // text the layout set.
        val spannableString = SpannableString(textView.text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                underLineSpan?.invoke()
            }

            // Applies the requested underline and colour every time the span is drawn. Callers
            // must pass a non-null color, or drawing throws NullPointerException because of the
            // !!.
            override fun updateDrawState(drawState: TextPaint) {
                super.updateDrawState(drawState)
                drawState.isUnderlineText = isUnderlined
                drawState.color = color!!
            }
        }
        // Example: for "Tap Cancel anytime" and "Cancel", indexOf gives 4 and the span covers 4
        // until 10. A missing word gives -1, which becomes 0, so the span covers the first
        // text.length characters. In that case the view's text must be at least that long, or
        // setSpan throws IndexOutOfBoundsException.
        val startIndexOfLink = spannableString.indexOf(text).takeIf { it != -1 } ?: 0

        spannableString.setSpan(
            clickableSpan,
            startIndexOfLink,
            startIndexOfLink + text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        // LinkMovementMethod is what passes taps to ClickableSpan. Without it onClick never runs.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A highlight colour of 0 is fully transparent, so tapping the link shows no selection
        // background.
        textView.setHighlightColor(0)
    }


    // Highlights the selected plan card and greys out the others
    private fun selectProduct() {
        // Each branch restyles all three cards, so the result does not depend on earlier styling.
        // The chosen card gets bg_premium_border and white text; the other two get bg_rounded_grey
        // and text_colors. The final else, reached only when every flag is false, repeats the
        // weekly styling.
        if (!isScreenHorizontal) {
            if (isWeeklySelected) {
                binding.tvWeeklyPrice.setTextColor(getColorCompat(R.color.white))
                binding.tvWeeklyDesc.setTextColor(getColorCompat(R.color.white))
                binding.weeklyText.setTextColor(getColorCompat(R.color.white))

                binding.monthlyText.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvMonthlyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvMonthlyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding.weeklyConstraint.setBackgroundResource(R.drawable.bg_premium_border)
                binding.monthlyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)
                binding.yearlyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)

                binding.tvYearlyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvyearlyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding.yearlyText.setTextColor(getColorCompat(R.color.text_colors))
            } else if (isMonthlySelected) {
                binding.tvMonthlyPrice.setTextColor(getColorCompat(R.color.white))
                binding.tvMonthlyDesc.setTextColor(getColorCompat(R.color.white))
                binding.monthlyText.setTextColor(getColorCompat(R.color.white))

                binding.weeklyText.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvWeeklyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvWeeklyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding.weeklyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)
                binding.monthlyConstraint.setBackgroundResource(R.drawable.bg_premium_border)
                binding.yearlyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)

                binding.tvYearlyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvyearlyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding.yearlyText.setTextColor(getColorCompat(R.color.text_colors))
            } else if (isYearlySelected) {
                binding.yearlyConstraint.setBackgroundResource(R.drawable.bg_premium_border)
                binding.tvYearlyDesc.setTextColor(getColorCompat(R.color.white))
                binding.tvyearlyPrice.setTextColor(getColorCompat(R.color.white))
                binding.yearlyText.setTextColor(getColorCompat(R.color.white))

                binding.monthlyText.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvMonthlyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvMonthlyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding.monthlyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)

                binding.weeklyText.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvWeeklyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvWeeklyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding.weeklyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)
            } else {
                binding.tvWeeklyPrice.setTextColor(getColorCompat(R.color.white))
                binding.tvWeeklyDesc.setTextColor(getColorCompat(R.color.white))
                binding.weeklyText.setTextColor(getColorCompat(R.color.white))

                binding.monthlyText.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvMonthlyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvMonthlyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding.weeklyConstraint.setBackgroundResource(R.drawable.bg_premium_border)
                binding.monthlyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)
                binding.yearlyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)

                binding.tvYearlyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding.tvyearlyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding.yearlyText.setTextColor(getColorCompat(R.color.text_colors))
            }
        } else {
            // Applies the same mapping to the views in binding2.
            if (isWeeklySelected) {
                binding2.tvWeeklyPrice.setTextColor(getColorCompat(R.color.white))
                binding2.tvWeeklyDesc.setTextColor(getColorCompat(R.color.white))
                binding2.weeklyText.setTextColor(getColorCompat(R.color.white))

                binding2.monthlyText.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvMonthlyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvMonthlyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding2.weeklyConstraint.setBackgroundResource(R.drawable.bg_premium_border)
                binding2.monthlyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)
                binding2.yearlyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)

                binding2.tvYearlyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvyearlyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding2.yearlyText.setTextColor(getColorCompat(R.color.text_colors))
            } else if (isMonthlySelected) {
                binding2.tvMonthlyPrice.setTextColor(getColorCompat(R.color.white))
                binding2.tvMonthlyDesc.setTextColor(getColorCompat(R.color.white))
                binding2.monthlyText.setTextColor(getColorCompat(R.color.white))

                binding2.weeklyText.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvWeeklyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvWeeklyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding2.weeklyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)
                binding2.monthlyConstraint.setBackgroundResource(R.drawable.bg_premium_border)
                binding2.yearlyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)

                binding2.tvYearlyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvyearlyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding2.yearlyText.setTextColor(getColorCompat(R.color.text_colors))
            } else if (isYearlySelected) {
                binding2.yearlyConstraint.setBackgroundResource(R.drawable.bg_premium_border)
                binding2.tvYearlyDesc.setTextColor(getColorCompat(R.color.white))
                binding2.tvyearlyPrice.setTextColor(getColorCompat(R.color.white))
                binding2.yearlyText.setTextColor(getColorCompat(R.color.white))

                binding2.monthlyText.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvMonthlyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvMonthlyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding2.monthlyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)

                binding2.weeklyText.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvWeeklyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvWeeklyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding2.weeklyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)
            } else {
                binding2.tvWeeklyPrice.setTextColor(getColorCompat(R.color.white))
                binding2.tvWeeklyDesc.setTextColor(getColorCompat(R.color.white))
                binding2.weeklyText.setTextColor(getColorCompat(R.color.white))

                binding2.monthlyText.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvMonthlyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvMonthlyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding2.weeklyConstraint.setBackgroundResource(R.drawable.bg_premium_border)
                binding2.monthlyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)
                binding2.yearlyConstraint.setBackgroundResource(R.drawable.bg_rounded_grey)

                binding2.tvYearlyDesc.setTextColor(getColorCompat(R.color.text_colors))
                binding2.tvyearlyPrice.setTextColor(getColorCompat(R.color.text_colors))
                binding2.yearlyText.setTextColor(getColorCompat(R.color.text_colors))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra returns null when the extra is missing. toString on that null gives the
        // text "null", which never equals "fromRecord".
        receivedString = intent.getStringExtra("from").toString()
        setContentView(binding.root)
        // Must run before billing callbacks reach Preferences.prefsInstance.
        Preferences.initPrefs(this)

        // Clears translucency and lets the window draw the system bar background, so the
        // statusBarColor set here takes effect.
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@PremiumActivity, R.color.app_color)
        }
        // Assigns billingServiceConnector, which the subscribe handlers below depend on.
        initBilling()
        // callback is a property initialised when the activity is constructed, so it already
        // exists when it is registered here. Passing this as the LifecycleOwner removes the
        // callback when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)
        if (!isScreenHorizontal) {
            // Each card click sets its own flag, clears the other two and then restyles the cards
            // through selectProduct.
            binding.weeklyConstraint.setSafeOnClickListener {
                isWeeklySelected = true
                isMonthlySelected = false
                isYearlySelected = false
                selectProduct()
            }
            binding.monthlyConstraint.setSafeOnClickListener {
                isWeeklySelected = false
                isMonthlySelected = true
                isYearlySelected = false
                selectProduct()
            }

            binding.yearlyConstraint.setSafeOnClickListener {
                isWeeklySelected = false
                isMonthlySelected = false
                isYearlySelected = true
                selectProduct()
            }

            // Close button routing: a launch with the fromSplash, fromPer or fromLan boolean
            // extra, checked in that order, goes to MainActivity. A fromRecord launch first sets
            // TranscribeApp's cross-purchasing flag and then opens MainActivity. Any other launch
            // just finishes back to the caller.
            binding.ivProCross.setSafeOnClickListener {

                if (intent.getBooleanExtra("fromSplash", false)){
                    startActivity(Intent(this@PremiumActivity, MainActivity::class.java))
                    finish()
                }
                else if (intent.getBooleanExtra("fromPer", false)){
                    startActivity(Intent(this@PremiumActivity, MainActivity::class.java))
                    finish()
                }
                else if (intent.getBooleanExtra("fromLan", false)) {

                    startActivity(Intent(this@PremiumActivity, MainActivity::class.java))
                    finish()
                }

                else if (receivedString == "fromRecord") {
                    TranscribeApp.setCrossPurchasing(true)
                    startActivity(Intent(this@PremiumActivity, MainActivity::class.java))
                    finish()
                }
                else {
                    finish()
                }
            }

            binding.btnSubscribe.setSafeOnClickListener {
                // The first true flag wins. The else falls back to weekly, the same default as the
                // initial flag values.
                val subscribePackage = when {

                    isWeeklySelected -> SUBSCRIBE_WEEKLY_PACKAGE

                    isMonthlySelected -> SUBSCRIBE_MONTHLY_PACKAGE

                    isYearlySelected -> SUBSCRIBE_YEARLY_PACKAGE

                    else -> SUBSCRIBE_WEEKLY_PACKAGE

                }

                // Starts the purchase flow for the chosen id. Outcomes are reported through the
                // listeners registered in initBilling.
                billingServiceConnector.subscribe(this, subscribePackage)
            }
        } else {
            // Same logic as the block above, applied to binding2: the same flag handling, close
            // routing and subscribe choice.
            binding2.weeklyConstraint.setSafeOnClickListener {
                isWeeklySelected = true
                isMonthlySelected = false
                isYearlySelected = false
                selectProduct()
            }
            binding2.monthlyConstraint.setSafeOnClickListener {
                isWeeklySelected = false
                isMonthlySelected = true
                isYearlySelected = false
                selectProduct()
            }

            binding2.yearlyConstraint.setSafeOnClickListener {
                isWeeklySelected = false
                isMonthlySelected = false
                isYearlySelected = true
                selectProduct()
            }

            binding2.ivProCross.setSafeOnClickListener {
                if (intent.getBooleanExtra("fromSplash", false)){
                    startActivity(Intent(this@PremiumActivity, MainActivity::class.java))
                    finish()
                }
                else if (intent.getBooleanExtra("fromPer", false)){
                    startActivity(Intent(this@PremiumActivity, MainActivity::class.java))
                    finish()
                }
                else if (intent.getBooleanExtra("fromLan", false)) {
                    startActivity(Intent(this@PremiumActivity, MainActivity::class.java))
                    finish()
                }
                else if (receivedString == "fromRecord") {
                    TranscribeApp.setCrossPurchasing(true)
                    startActivity(Intent(this@PremiumActivity, MainActivity::class.java))
                    finish()
                }
                else {
                    finish()
                }
            }

            binding2.btnSubscribe.setSafeOnClickListener {
                val subscribePackage = when {

                    isWeeklySelected -> SUBSCRIBE_WEEKLY_PACKAGE

                    isMonthlySelected -> SUBSCRIBE_MONTHLY_PACKAGE

                    isYearlySelected -> SUBSCRIBE_YEARLY_PACKAGE

                    else -> SUBSCRIBE_WEEKLY_PACKAGE

                }
                billingServiceConnector.subscribe(this, subscribePackage)
            }
        }
        if (!isScreenHorizontal) {
            // Makes the word "Cancel" in tvDetails an underlined premium_blue link that opens the
            // unsubscribe help URL.
            makeTextLink(binding.tvDetails, "Cancel", true, ContextCompat.getColor(this, R.color.premium_blue)) {
                howToUnsubscribe()
            }
        } else {
            makeTextLink(binding2.tvDetails, "Cancel", true, ContextCompat.getColor(this, R.color.premium_blue)) {
                howToUnsubscribe()
            }
        }
    }

    /**
     * Constructed enabled (true), so once registered it intercepts every back press. Its routing
     * matches the close button except that it has no fromLan branch, so a launch with only that
     * extra simply finishes.
     */
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {

            if (intent.getBooleanExtra("fromSplash", false)){
                startActivity(Intent(this@PremiumActivity, MainActivity::class.java))
                finish()
            }
            else if (intent.getBooleanExtra("fromPer", false)){
                startActivity(Intent(this@PremiumActivity, MainActivity::class.java))
                finish()
            }

            else if (receivedString == "fromRecord") {
                // Sets the same cross-purchasing flag as the close button before it opens
                // MainActivity.
                TranscribeApp.setCrossPurchasing(true)
                startActivity(Intent(this@PremiumActivity, MainActivity::class.java))
                finish()
            }
            else {
                finish()
            }
        }
    }
}
