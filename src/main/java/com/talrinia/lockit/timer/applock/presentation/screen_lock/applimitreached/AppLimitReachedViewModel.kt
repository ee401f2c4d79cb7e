package com.talrinia.lockit.timer.applock.presentation.screen_lock.applimitreached

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.utils.AppLimitUtils
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository

/**
 * State of the limit-reached page: the app whose limit is reached. Extra time is granted the same
 * way as from the overlay: added to the app's limit, the app counted again, and the page closed.
 */
class AppLimitReachedViewModel : ViewModel() {
    private val appItemData = MutableLiveData<AppItem>()

    fun appItem(): LiveData<AppItem> = appItemData

    fun loadApp(context: Context, pkg: String) {
        appItemData.value = InstalledAppsRepository.getInstance().getAppItem(context, pkg)
    }

    fun addExtraTime(context: Context, extraTime: Long) {
        val pkg = appItemData.value?.pkg ?: return
        AppLimitUtils.getInstance().addAdditionalTime(pkg, extraTime)
        AppLimitUtils.getInstance().updateCurrentPkg(pkg)
        (context as? AppLimitReachedActivity)?.finish()
    }
}
