/*
 * Returns hard-coded default values for preference keys, one function per value type; unknown keys
 * fall back to false, 0 or an empty string.
 */
package app.settings

import config.ConnectionMonitor

object PrefKeyRegistry {

    fun isFlagEnabled(key: String): Boolean {
        // Only the new-install alert depends on runtime state: it is enabled exactly when
        // ConnectionMonitor.isActive() returns false.
        return when(key) {
            "ALERT_NEW_APP_INSTALL_ENABLED" -> !ConnectionMonitor.isActive()
            "APPLOCK_ENABLED" -> true
            "USER_GUIDE_SET_LIMIT_TIME_SELECTED_APP_CUSTOMIZE_STEP",
            "DEBUG_AUTO_UNLOCK",
            "IS_FCM_TOKEN_ONGOING_REG_FAILED",
            "IS_ENABLE_FAKE_APP_CRASH" -> false
            else -> false
        }
    }


    /**
     * Every key, listed or not, resolves to 0.
     */
    fun getDefaultLongSetting(key: String): Long {
        return when(key) {
            "SELF_OPEN_APP_COUNT" -> 0L
            else -> 0L
        }
    }

    fun getFakeCrashAction(key: String): String {
        return when(key) {
            "FAKE_APP_CRASH_SECRET_ACTION" -> "LONG_PRESS_CLOSE"
            else -> ""
        }
    }

    fun getPermissionPlanIndex(key: String): Int {
        return when(key) {
            "ASK_NECESSARY_PERMISSION_PLAN" -> -1
            "NEXT_TURN_TO_ASK_DEVICE_ADMIN_PERMISSION" -> 2
            "CURRENT_TURN_ASKING_DEVICE_ADMIN_PERMISSION" -> 0
            else -> 0
        }
    }
}
