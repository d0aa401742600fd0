package com.example.transcribe_text.utils.billing

/**
 * Hears of the subscriptions: one just bought, the ones Play already holds (or that it holds
 * none), and the prices of the subscriptions, by product id.
 */
interface SubscriptionServiceListener {
    fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo)

    fun onEmptyPurchasedList()

    fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo)

    fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>)
}
