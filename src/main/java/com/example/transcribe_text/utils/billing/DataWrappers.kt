package com.example.transcribe_text.utils.billing

/** What the connector hands on from Play Billing's purchases and product details. */
class DataWrappers {
    /** A verified purchase of the subscription sku. */
    data class PurchaseInfo(val sku: String)

    /** One offer of a subscription: its price as Play formats it, and the currency code. */
    data class ProductDetails(val price: String?, val priceCurrencyCode: String?)
}
