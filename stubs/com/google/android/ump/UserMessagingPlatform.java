// Stand-in for the Google User Messaging Platform (UMP) SDK, not the real SDK.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static final Consent CONSENT = new Consent();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT;
    }

    // No consent form is needed here: the update already gathered consent, so the form is dismissed at once.
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    private static class Consent implements ConsentInformation {
        private boolean gathered;

        @Override
        public boolean canRequestAds() {
            return gathered;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            gathered = true;
            onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public void reset() {
            gathered = false;
        }
    }
}
