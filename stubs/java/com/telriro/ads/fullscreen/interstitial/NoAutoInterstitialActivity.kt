/* Stand-in for the ads SDK's marker: an activity that implements it gets no automatic interstitial. */
package com.telriro.ads.fullscreen.interstitial

interface NoAutoInterstitialActivity
