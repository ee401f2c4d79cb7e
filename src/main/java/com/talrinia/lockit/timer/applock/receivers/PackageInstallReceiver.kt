/*
 * Reacts to package broadcasts by their action. A full removal unlocks the package if it was
 * locked and regroups the installed apps. A fresh install may open NewAppAlertActivity for the new
 * package. Both branches run on Dispatchers.Default in a new coroutine scope, so onReceive returns
 * before the work is done. The install branch passes a chain of filters (not a replacement, app
 * info found, not a system or updated system app, launchable and, on Android 11+, has an installer
 * or originating package) before it checks the alert preference and the known-package list.
 */
package com.talrinia.lockit.timer.applock.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert.NewAppAlertActivity
import com.talrinia.lockit.timer.applock.services.AppOpenDetectService
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.LockMode
import prefs.PrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PackageInstallReceiver : BroadcastReceiver() {
    private val tag = PackageInstallReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        val packageData = intent.data ?: return
        // The package name is the scheme-specific part of the data URI, so "package:com.example"
        // yields "com.example"; a broadcast without data or without that part is ignored.
        val pkg = packageData.encodedSchemeSpecificPart ?: return

        val isUninstalling = intent.action == Intent.ACTION_PACKAGE_FULLY_REMOVED

        val isNewApp = intent.action == Intent.ACTION_PACKAGE_ADDED

        if (isUninstalling) {
            CoroutineScope(Dispatchers.Default).launch {
                if (AppLockUtils.instance.isAppLocked(pkg)) {
                    // Only locked packages are switched to UNLOCK; groupByCriticality runs in
                    // either case.
                    AppLockUtils.instance.updateAppLockByPkg(pkg, LockMode.UNLOCK)
                }
                InstalledAppsRepository.getInstance()
                    .groupByCriticality(context, true)
            }
        }
        if (isNewApp) {
            CoroutineScope(Dispatchers.Default).launch {
                // An ADDED broadcast with EXTRA_REPLACING set is an update of a package that was
                // already installed, so no alert is shown.
                if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return@launch
                }

                val pm = context.packageManager

                /** ---------------- BASIC FILTERS ---------------- */
                val appInfo = try {
                    pm.getApplicationInfo(pkg, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    return@launch
                }
                val flags = appInfo.flags

                // Không phải system app
                if (flags and ApplicationInfo.FLAG_SYSTEM != 0) return@launch
                // Each check tests one bit of the flags mask; if either bit is set the coroutine
                // ends without an alert.
                if (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0) return@launch

                /** ---------------- LAUNCHABLE CHECK ---------------- */
                val launchIntent = pm.getLaunchIntentForPackage(pkg)
                if (launchIntent == null) return@launch

                /** ---------------- INSTALLED FROM STORE ---------------- */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val info = try {
                        pm.getInstallSourceInfo(pkg)
                    } catch (e: PackageManager.NameNotFoundException) {
                        return@launch
                    }
                    val installer = info.installingPackageName
                    val originating = info.originatingPackageName

                    // Below Android R this block is skipped, so there an app with no install
                    // source can still reach the alert.
                    if (installer == null && originating == null) {
                        // sideload / system / ADB
                        return@launch
                    }
                }

                /** ---------------- TOGGLE + MEMBERSHIP ---------------- */
                val isEnableAlert =
                    PrefsStore.getBoolean("ALERT_NEW_APP_INSTALL_ENABLED")

                // The alert shows only when the preference is on and the package is not already in
                // the known list.
                val isMemberShipAlert =
                    InstalledAppsRepository.getInstance()
                        .getKnownPackageNames(context)
                        .contains(pkg)

                /** ---------------- SHOW ALERT ---------------- */
                if (isEnableAlert && !isMemberShipAlert) {

                    // ignoreLockUntil is set 15,000 ms ahead, so now = 1,000,000 gives 1,015,000;
                    // it is set before the activity is started.
                    AppOpenDetectService.ignoreLockUntil = System.currentTimeMillis() + 15_000

                    // The activity is started on the main thread, and FLAG_ACTIVITY_NEW_TASK is
                    // needed because the receiver's context is not an activity.
                    withContext(Dispatchers.Main) {
                        val alert = Intent(context, NewAppAlertActivity::class.java).apply {
                            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("pkg_name", pkg)
                        }
                        context.startActivity(alert)
                    }
                }
            }
        }
    }
}
