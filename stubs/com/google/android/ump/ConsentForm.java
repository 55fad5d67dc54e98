// Stand-in for the Google User Messaging Platform (UMP) SDK, not the real SDK.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
