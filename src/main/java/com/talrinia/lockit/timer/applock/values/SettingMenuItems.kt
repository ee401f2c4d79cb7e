/*
 * Holds two enums of menu entries, one per section, and each entry carries a title string, an icon
 * drawable and optionally a description string. An entry given no description keeps the default
 * null, so code drawing a row must allow for a missing subtitle. Only SecurityMenuItems has
 * isProFeature, and no entry here sets it, so it is false for all of them.
 */
package com.talrinia.lockit.timer.applock.values

import com.talrinia.lockit.timer.applock.R

/** Rows of the settings tab, one enum per section ([SettingSections]), in display order. */
object SettingMenuItems {
    /**
     * Each constant passes its arguments by position: title, then icon, then an optional
     * description.
     */
    enum class SecurityMenuItems(
        val titleResId: Int,
        val iconRes: Int,
        val descriptionResId: Int? = null,
        val isProFeature: Boolean = false,
    ) {
        AppLockStatus(R.string.home_tab_settings_applock_status, R.drawable.ic_app_setting_app_lock_status, R.string.home_tab_settings_applock_status_desc),
        NewAppAlert(R.string.home_tab_settings_new_app_alert, R.drawable.ic_app_setting_new_app_alert, R.string.home_tab_settings_new_app_alert_desc),
        BiometricFingerprint(R.string.home_tab_settings_biometric_fingerprint, R.drawable.ic_app_setting_biometric, R.string.home_tab_settings_biometric_fingerprint_desc),
        AdvancedProtection(R.string.home_tab_settings_advanced_protections, R.drawable.ic_app_setting_advanced_protection, R.string.home_tab_settings_advanced_protections_desc),
        RelockTime(R.string.home_tab_settings_relock_time, R.drawable.ic_app_setting_relock_time, R.string.home_tab_settings_relock_time_desc),
        ChangePassword(R.string.home_tab_settings_change_password, R.drawable.ic_app_setting_change_password, R.string.home_tab_settings_change_password_desc),
        UpdateEmail(R.string.home_tab_settings_update_email, R.drawable.ic_app_setting_update_email, R.string.home_tab_settings_update_email_desc),
        /**
         * From this row on no description is passed, so descriptionResId is null for
         * AdvancedFeatures, Themes and GoPremium.
         */
        AdvancedFeatures(R.string.home_tab_settings_advances_features, R.drawable.ic_app_setting_advanced),
        Themes(R.string.home_tab_settings_themes, R.drawable.ic_app_setting_theme),
        GoPremium(R.string.go_premium, R.drawable.ic_go_premium_icon),
    }

    /**
     * There is no isProFeature field here, so code that handles both enums alike cannot read that
     * flag from these rows.
     */
    enum class DeveloperMenuItems(
        val titleResId: Int,
        val iconRes: Int,
        val descriptionResId: Int? = null,
    ) {
        /**
         * Feedback is the only developer row with a description; the four rows below it take null.
         */
        Feedback(R.string.home_tab_settings_feedback, R.drawable.ic_app_setting_feedback, R.string.home_tab_settings_feedback_desc),
        Share(R.string.label_share_app, R.drawable.ic_app_setting_share),
        PrivacyPolicy(R.string.privacy_policy, R.drawable.ic_app_setting_privacy_policy),
        Rate(R.string.home_tab_settings_rate_us, R.drawable.ic_app_setting_rate_us),
        AppVersion(R.string.home_tab_settings_version, R.drawable.ic_app_setting_version),
    }
}
