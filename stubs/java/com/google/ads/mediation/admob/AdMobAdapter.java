/*
 * Stand-in for the Google Mobile Ads SDK's AdMob adapter (not served): the class that names the
 * network extras of a request.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
