/*
 * Holds the lock screen's state: the locked app's item and whether biometric unlock may be
 * offered. loadLockedPackageInfo must fill appItemState first, because checkAppLimit and
 * executeBiometricAuth return without doing anything while it is null. The package name is looked
 * up on an IO coroutine, and the result is posted on the main thread. updateBiometricAvailability
 * combines a stored preference with the device check.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.lockactivity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.utils.AppLimitUtils
import com.talrinia.lockit.timer.applock.utils.BiometricHelper
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.AppType
import prefs.PrefsStore
import app.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LockActivityViewModel : ViewModel() {

    /**
     * Starts false, so observers see no biometric option until updateBiometricAvailability has
     * run.
     */
    val biometricState: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }
    val appItemState: MutableLiveData<AppItem> by lazy {
        MutableLiveData<AppItem>()
    }


    fun checkAppLimit() {
        if(appItemState.value == null){
            return
        }
        val pkg = appItemState.value!!.pkg
        // Time left and limit reached both make the same addAdditionalTime call with 0L for this
        // package, while no item makes no call.
        AppLimitUtils.getInstance().checkLimit(
            pkg,
            onNoItem = {
            },
            onTimeLeft = {
                AppLimitUtils.getInstance()
                    .addAdditionalTime(appItemState.value!!.pkg, 0L)
            },
            onLimit = {
                AppLimitUtils.getInstance()
                    .addAdditionalTime(appItemState.value!!.pkg, 0L)
            }
        )
    }

    fun executeBiometricAuth(activity: LockActivity, onAuthSuccess: () -> Unit) {
        if (appItemState.value == null) {
            return
        }
        // The 200 ms wait runs off the main thread, then the code switches to Main before handing
        // the activity to BiometricHelper.
        CoroutineScope(Dispatchers.IO).launch {
            delay(200L)
            withContext(Dispatchers.Main) {
                BiometricHelper.instance.authenticate(
                    activity = activity,
                    title = appItemState.value!!.name,
                    subtitle = activity.getString(StringResource.biometric_dialog_subtitle),
                    onSuccess = {
                        onAuthSuccess.invoke()
                    },
                    onError = { errorCode, errorMsg ->

                    },
                )
            }
        }
    }

    fun updateBiometricAvailability() {
        val isAvailable = BiometricHelper.instance.isAvailable()
        val isEnabled = PrefsStore.getBoolean("BIOMETRIC_ENABLED")
        // True only when both hold; for example, enabled in prefs but unavailable on the device
        // gives false. Setting value directly means this must run on the main thread.
        biometricState.value = isEnabled && isAvailable
    }

    fun loadLockedPackageInfo(activity: LockActivity, pkgName: String? = null) {
        // An explicit pkgName wins over the "pkg_name" intent extra; with neither, the activity is
        // finished and nothing is loaded.
        val packageName = if (pkgName != null) pkgName else {
            val value = activity.intent.getStringExtra("pkg_name")
            if (value != null) {
                value
            } else {
                activity.finish()
                return
            }
        }

        // Using Dispatchers.IO for querying package info
        CoroutineScope(Dispatchers.IO).launch {
            // The app's own package skips the repository and gets an item built from the app title
            // string with type OTHER.
            if (packageName == AppContextHolder.context.packageName) {
                withContext(Dispatchers.Main) {
                    val appItem = AppItem(
                        activity.getString(StringResource.app_title),
                        packageName,
                        AppType.OTHER
                    )
                    appItemState.value = appItem
                }
            } else {
                val appItem = InstalledAppsRepository.getInstance().getAppItem(activity, packageName)
                withContext(Dispatchers.Main) {
                    // LiveData.value can only be set on the main thread, so the IO result is
                    // posted from Main.
                    appItemState.value = appItem
                }
            }
        }
    }
}
