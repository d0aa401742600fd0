/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): only the members the
 * app calls. No ad ever loads: every load reports a failure (no fill) on the main thread.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain frame, so that layouts naming it inflate. */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
