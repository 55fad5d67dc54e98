// Stand-in for the Google Mobile Ads SDK, not the real SDK.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
