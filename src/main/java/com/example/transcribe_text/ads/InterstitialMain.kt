package com.example.transcribe_text.ads

/**
 * The main interstitial's sequence counters; each screen passes its own to
 * InterstitialForSubscriptionScreen.showSubscriptionInterAd.
 */
object InterstitialMain {
    var premiumInter = 0
}
