/*
 * Drives the app's subscriptions through one Play Billing client, which it builds and connects to
 * as it is constructed. When setup succeeds, it fetches the product details of every id in
 * subscriptionIdList and the subscriptions Play already holds. Both purchases made through
 * subscribe and those found by the query pass through one verification and acknowledgement path,
 * and they differ only in which listener callback announces them. subscribe works only after the
 * price query has filled productDetails. Connection listeners also hear the stored result when
 * they are added late.
 */
package com.example.transcribe_text.utils.billing

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.example.transcribe_text.R
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * The app's subscriptions over Google Play Billing. It connects at once and tells its connection
 * listeners how that ended; once connected it reports the subscriptions' prices and the purchases
 * Play holds. A purchase counts only when Play's signature on it verifies with the Play Console
 * licence public key, base64Encoded.
 */
class IapConnector(
    context: Context,
    private val subscriptionIdList: List<String>,
    private val base64Encoded: String
) {
    /**
     * Declared above the init block, so these lists and the client exist before startConnection
     * can call back into them.
     */
    private val connectionListeners = mutableListOf<BillingClientConnectionListener>()
    private val subscriptionListeners = mutableListOf<SubscriptionServiceListener>()
    /**
     * Filled by queryPrices and keyed by product id; subscribe needs an entry here and has none
     * until prices arrive.
     */
    private val productDetails = mutableMapOf<String, ProductDetails>()
    /** How connecting ended, kept so that a listener added afterwards hears it too. */
    private var connectionResult: BillingResult? = null

    /**
     * Purchases made through launchBillingFlow arrive here; any result other than OK, such as the
     * user cancelling, is dropped without a callback.
     */
    private val billingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) purchases?.forEach { handlePurchase(it, restored = false) }
        }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                connectionResult = result
                // Listeners are iterated over a copy, so one that adds or removes a listener while
                // being called does not break the loop.
                connectionListeners.toList().forEach { it.onConnected(result.isOk(), result.responseCode) }
                if (result.isOk()) {
                    queryPrices()
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Stored, so a connection listener added after the disconnect hears false with
                // SERVICE_DISCONNECTED.
                connectionResult = BillingResult.newBuilder().setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED).build()
                connectionListeners.toList().forEach { it.onConnected(false, BillingResponseCode.SERVICE_DISCONNECTED) }
            }
        })
    }

    fun addBillingClientConnectionListener(listener: BillingClientConnectionListener) {
        connectionListeners.add(listener)
        connectionResult?.let { listener.onConnected(it.isOk(), it.responseCode) }
    }

    fun addSubscriptionListener(listener: SubscriptionServiceListener) {
        subscriptionListeners.add(listener)
    }

    fun removeSubscriptionListener(listener: SubscriptionServiceListener) {
        subscriptionListeners.remove(listener)
    }

    /** Opens Play's purchase of sku; without its product details from Play, says billing is unavailable. */
    fun subscribe(activity: Activity, sku: String) {
        val details = productDetails[sku]
        // Only the first offer Play lists is bought. If a product lists a trial offer before its
        // base plan, the trial is chosen.
        val offerToken = details?.subscriptionOfferDetails?.firstOrNull()?.offerToken
        if (details == null || offerToken == null || !billingClient.isReady) {
            Toast.makeText(activity, R.string.billing_unavailable, Toast.LENGTH_SHORT).show()
            return
        }
        val product = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offerToken)
            .build()
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build())
    }

    private fun queryPrices() {
        // One SUBS product is requested for each configured id; ids that Play does not know are
        // simply missing from the reply.
        val products = subscriptionIdList.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(ProductType.SUBS).build()
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, detailsList ->
            if (!result.isOk()) return@queryProductDetailsAsync
            // Details are stored before the listeners run, so a listener can call subscribe from
            // inside onPricesUpdated.
            detailsList.forEach { productDetails[it.productId] = it }
            // Each offer's price is its last pricing phase, the recurring one after any trial.
            val prices = detailsList.associate { details ->
                details.productId to details.subscriptionOfferDetails.orEmpty().map { offer ->
                    val phase = offer.pricingPhases.pricingPhaseList.last()
                    DataWrappers.ProductDetails(phase.formattedPrice, phase.priceCurrencyCode)
                }
            }
            subscriptionListeners.toList().forEach { it.onPricesUpdated(prices) }
        }
    }

    private fun queryPurchases() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()) { result, purchases ->
            if (!result.isOk()) return@queryPurchasesAsync
            // An empty list means Play holds no subscription. A failed query tells the listeners
            // nothing at all.
            if (purchases.isEmpty()) subscriptionListeners.toList().forEach { it.onEmptyPurchasedList() }
            else purchases.forEach { handlePurchase(it, restored = true) }
        }
    }

    private fun handlePurchase(purchase: Purchase, restored: Boolean) {
        // Pending purchases and purchases whose signature fails are ignored, and no listener is
        // told of them.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || !isSignedByPlay(purchase)) return
        // Play refunds a purchase that is not acknowledged within three days.
        if (!purchase.isAcknowledged) {
            // The acknowledgement's result is not checked, and the listeners below are told
            // whether it succeeds or not.
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            ) { }
        }
        // One purchase can hold several products, and each of them gets its own callback.
        purchase.products.forEach { sku ->
            val info = DataWrappers.PurchaseInfo(sku)
            subscriptionListeners.toList().forEach {
                if (restored) it.onSubscriptionRestored(info) else it.onSubscriptionPurchased(info)
            }
        }
    }

    /** Play signs the purchase's JSON with SHA1withRSA; a key that does not decode verifies nothing. */
    private fun isSignedByPlay(purchase: Purchase): Boolean = try {
        // The key is decoded again for every purchase, and any decoding or verification exception
        // makes the purchase count as unsigned.
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(base64Encoded, Base64.DEFAULT)))
        Signature.getInstance("SHA1withRSA").run {
            initVerify(key)
            // The signature covers the purchase's original JSON text exactly as Play sent it, so
            // it is checked against those bytes.
            update(purchase.originalJson.toByteArray())
            verify(Base64.decode(purchase.signature, Base64.DEFAULT))
        }
    } catch (e: Exception) {
        false
    }

    private fun BillingResult.isOk() = responseCode == BillingResponseCode.OK
}
