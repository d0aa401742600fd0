package com.example.transcribe_text.utils.billing

/** Hears how connecting to Google Play Billing ended: status is true only when it connected. */
interface BillingClientConnectionListener {
    fun onConnected(status: Boolean, billingResponseCode: Int)
}
