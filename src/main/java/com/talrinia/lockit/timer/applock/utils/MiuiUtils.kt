package com.talrinia.lockit.timer.applock.utils

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process

/**
 * Xiaomi MIUI helpers: detects MIUI and reads/opens its "start in background" permission
 * (MIUI app-op 10021), which an app locker needs to show its lock screen over other apps.
 */
object MiuiUtils {
    /** MIUI's app-op code for "open new windows while running in the background". */
    private const val OP_BACKGROUND_START_ACTIVITY = 10021

    @SuppressLint("PrivateApi")
    private fun systemProperty(name: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, name) as? String ?: ""
    } catch (e: Exception) {
        ""
    }

    /** True on a MIUI ROM (it sets ro.miui.ui.version.name, e.g. "V12"). */
    @JvmStatic
    fun isMiui(): Boolean = systemProperty("ro.miui.ui.version.name").isNotEmpty()

    /** MIUI 12 and later ("V12", "V125", "V14"...). */
    @JvmStatic
    fun isNewVersion(): Boolean =
        systemProperty("ro.miui.ui.version.name").removePrefix("V").take(2).toIntOrNull()?.let { it >= 12 } == true

    /** The app-op of the background-start permission. */
    @JvmStatic
    fun getPermission(): Int = OP_BACKGROUND_START_ACTIVITY

    /** Whether MIUI allows [op] for this app; false where the op does not exist. */
    @JvmStatic
    fun checkPermission(context: Context, op: Int): Boolean = try {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = AppOpsManager::class.java
            .getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            .invoke(ops, op, Process.myUid(), context.packageName) as Int
        mode == AppOpsManager.MODE_ALLOWED
    } catch (e: Exception) {
        false
    }

    /** MIUI's permission editor for this app. */
    @JvmStatic
    fun createPermissionSettingsIntent(context: Context): Intent =
        Intent("miui.intent.action.APP_PERM_EDITOR").apply {
            setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            putExtra("extra_pkgname", context.packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
}
