/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): only the members the
 * app calls. No ad ever loads: every load reports a failure (no fill) on the main thread.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
