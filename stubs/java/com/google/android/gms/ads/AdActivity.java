/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): only the members the
 * app calls. No ad ever loads: every load reports a failure (no fill) on the main thread.
 */
package com.google.android.gms.ads;

import android.app.Activity;

/** The SDK's activity that full-screen ads show in. */
public class AdActivity extends Activity {
}
