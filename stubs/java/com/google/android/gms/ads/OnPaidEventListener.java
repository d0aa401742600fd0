/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): only the members the
 * app calls. No ad ever loads: every load reports a failure (no fill) on the main thread.
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
