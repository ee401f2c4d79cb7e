package alvirix.module.gpdr

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Asks for ad consent when the consent service requires it (GDPR regions): updates the consent
 * information, shows the consent form if needed, then reports whether ads may be requested. A
 * failed update or form still reports, with what the consent information holds.
 */
class GDPRConsent(activity: Activity, onConsentDone: (canRequestAds: Boolean) -> Unit) {
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

    init {
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                    onConsentDone(consentInformation.canRequestAds())
                }
            },
            { onConsentDone(consentInformation.canRequestAds()) }
        )
    }
}
