package alvirix.module.gpdr

import android.content.Context
import android.content.SharedPreferences
import app.AppContextHolder

/**
 * Reads the consent the consent form stored (IAB TCF v2 keys in the default shared preferences):
 * whether GDPR applies and which ad purposes the user allowed for Google (vendor 755).
 */
object GdprSettings {
    private const val GOOGLE_VENDOR_ID = 755

    private val prefs: SharedPreferences
        get() = AppContextHolder.context.let {
            it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
        }

    private fun bits(key: String): String = prefs.getString(key, "") ?: ""

    /** '1' at the 1-based position [index] of a TCF bit string. */
    private fun has(bits: String, index: Int): Boolean = bits.length >= index && bits[index - 1] == '1'

    private fun consentFor(purposes: List<Int>): Boolean =
        has(bits("IABTCF_VendorConsents"), GOOGLE_VENDOR_ID) && purposes.all { has(bits("IABTCF_PurposeConsents"), it) }

    /** Each purpose by consent, or by legitimate interest, of the user and of Google. */
    private fun consentOrInterestFor(purposes: List<Int>): Boolean = purposes.all {
        (has(bits("IABTCF_PurposeConsents"), it) && has(bits("IABTCF_VendorConsents"), GOOGLE_VENDOR_ID)) ||
            (has(bits("IABTCF_PurposeLegitimateInterests"), it) && has(bits("IABTCF_VendorLegitimateInterests"), GOOGLE_VENDOR_ID))
    }

    @JvmStatic
    fun isGdprEnabled(): Boolean = prefs.getInt("IABTCF_gdprApplies", 0) == 1

    /** Non-personalised ads: storage (purpose 1) plus basic ads, measurement and improvement. */
    @JvmStatic
    fun showAds(): Boolean = consentFor(listOf(1)) && consentOrInterestFor(listOf(2, 7, 9, 10))

    /** Personalised ads also need the ads profile purposes 3 and 4. */
    @JvmStatic
    fun showPersonalizedAds(): Boolean = consentFor(listOf(1, 3, 4)) && consentOrInterestFor(listOf(2, 7, 9, 10))
}
