/*
 * Filters installed apps by the current keyword and the view model's condition, using DEFAULT if
 * it is unset and leaving out the installer and system UI, then posts the result on the main
 * thread.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import android.content.Context
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.AppFilterCondition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun filterInstalledAppsByKeyword(context: Context, viewModel: HomeViewModel) {
    // The keyword is captured before filtering so that a later change can be detected.
    val usedKeyword = viewModel.keyword
    val result = InstalledAppsRepository.getInstance()
        .filterApps(
            context,
            viewModel.filterCondition.value ?: AppFilterCondition.DEFAULT,
            usedKeyword,
            false,
            emptyArray(),
            arrayOf("com.google.android.packageinstaller", "com.android.systemui")
        )

    // Move results to Main thread
    withContext(Dispatchers.Main) {
        filterInstalledAppsByKeywordResult(viewModel, result)
    }
    viewModel.appKeywordFiltering = false
    // Apply a keyword that arrived while this filter was running
    if (viewModel.keyword != usedKeyword) {
        viewModel.filterInstalledAppsByKeyword(context, viewModel.keyword)
    }
}
