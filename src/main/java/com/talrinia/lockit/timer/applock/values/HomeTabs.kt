package com.talrinia.lockit.timer.applock.values

import com.talrinia.lockit.timer.applock.R

/** The tabs of the home screen's bottom bar, in page order. */
enum class HomeTabs(val titleResId: Int, val icon: Int, val iconActive: Int) {
    APP_LOCK(R.string.home_tab_app_lock, R.drawable.svg_tab_ic_app_lock_inactive, R.drawable.svg_tab_ic_app_lock_active),
    APP_LIMIT(R.string.home_tab_app_limits, R.drawable.svg_tab_ic_app_limit_inactive, R.drawable.svg_tab_ic_app_limit_active),
    VAULT(R.string.home_tab_vault, R.drawable.svg_tab_ic_vault_inactive, R.drawable.svg_tab_ic_vault_active),
    SETTINGS(R.string.home_tab_settings, R.drawable.svg_tab_ic_settings_inactive, R.drawable.svg_tab_ic_settings_active);

    /** The pager's pages, in the same order as the tabs. */
    enum class DisplayOrder { APP_LOCK, SELF_CONTROL, HOME_TAB_NOTICE, HOME_TAB_SETTINGS }
}
