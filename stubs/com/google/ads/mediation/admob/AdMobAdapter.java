// Stand-in for the Google Mobile Ads SDK, not the real SDK.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
