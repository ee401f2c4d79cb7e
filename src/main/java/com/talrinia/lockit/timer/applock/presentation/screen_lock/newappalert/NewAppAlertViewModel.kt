/*
 * Backs an alert about a newly seen app. fetchPackageInfo loads the app's details on the IO
 * dispatcher and publishes them through appItemData. Both buttons set actionDone to true and close
 * the activity. "Lock now" first needs a loaded item; it marks that item locked and refreshes the
 * filtered app list, then finishes on Main with a toast. "Later" finishes at once and refreshes
 * the list in the background.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert

import android.app.Activity
import android.content.Context
import alvirix.module.common.utils.ToastUtils
import com.talrinia.lockit.timer.applock.R
import app.AppContextHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.LockMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewAppAlertViewModel : ViewModel() {
    val appItemData: MutableLiveData<AppItem> by lazy {
        MutableLiveData()
    }
    val actionDone: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    fun fetchPackageInfo(context: Context, packageName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val appInfo = InstalledAppsRepository.getInstance().getAppItem(context, packageName)
            withContext(Dispatchers.Main) {
                when (appInfo) {
                    // When no item is found, the screen is closed only if the context is a
                    // NewAppAlertActivity. Any other context is left as it is, with no item
                    // posted.
                    null -> {
                        (context as? NewAppAlertActivity)?.finish()
                    }

                    else -> {
                        appItemData.postValue(appInfo)
                    }
                }
            }
        }
    }

    fun handleLockAppLaterButton(activity: NewAppAlertActivity) {
        actionDone.postValue(true)
        activity.finish()
        CoroutineScope(Dispatchers.IO).launch {
            InstalledAppsRepository.getInstance().getFilteredApps(activity, true)
        }
    }

    fun handleLockAppNowButton(activity: NewAppAlertActivity) {
        // With no loaded item there is nothing to lock, so the screen closes without setting
        // actionDone. This check also keeps the !! in the toast below from failing.
        if (appItemData.value == null) {
            activity.finish()
            return
        }
        actionDone.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            AppLockUtils.instance.updateAppLock(appItemData.value, LockMode.LOCK)
            InstalledAppsRepository.getInstance().getFilteredApps(activity, true)
            withContext(Dispatchers.Main) {
                // Only this path returns RESULT_OK; the "later" path sets no result.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                ToastUtils.showTextToast(
                    AppContextHolder.context
                        .getString(R.string.appname_locked, appItemData.value!!.name)
                )
            }
        }
    }

}
