// Stand-in for the User Messaging Platform's consent information (see UserMessagingPlatform.java):
// the update always succeeds and consent counts as obtained.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener { void onConsentInfoUpdateSuccess(); }

    public interface OnConsentInfoUpdateFailureListener { void onConsentInfoUpdateFailure(FormError error); }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return true;
    }
}
