package com.talrinia.lockit.timer.applock.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.filter.CameraAndSocialApps
import com.talrinia.lockit.timer.applock.values.AppType

/** Sorts an installed package into the AppType groups that decide which apps count as critical. */
object AppTypeResolver {
    fun getAppType(pm: PackageManager, pkg: String): AppType = when {
        isSystemApp(pm, pkg) -> AppType.SYSTEM
        MessagingAppDetector.instance.isMessagingApp(pm, pkg) -> AppType.MESSAGING
        EmailAppDetector.instance.isEmailApp(pm, pkg) -> AppType.EMAIL
        pkg in CameraAndSocialApps.packages -> AppType.SOCIAL
        else -> AppType.OTHER
    }

    private fun isSystemApp(pm: PackageManager, pkg: String): Boolean = try {
        pm.getApplicationInfo(pkg, 0).flags and ApplicationInfo.FLAG_SYSTEM != 0
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
