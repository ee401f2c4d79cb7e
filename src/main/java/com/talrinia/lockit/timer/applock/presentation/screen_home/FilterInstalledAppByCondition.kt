/*
 * Filters installed apps by condition and by the view model's keyword, leaving out the package
 * installer and system UI, and writes the category map to appLockTimeMap on the main thread. With
 * willUpdateApart false, the whole map is posted once. Otherwise categories are posted one by one
 * as a growing map. In both cases appKeywordFiltering is cleared at the end.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import android.content.Context
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.AppCategory
import com.talrinia.lockit.timer.applock.values.AppFilterCondition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun filterInstalledAppByCondition(
    context: Context,
    condition: AppFilterCondition,
    viewModel: HomeViewModel,
    willUpdateApart: Boolean
) {
    val finalResult = InstalledAppsRepository.getInstance()
        .filterApps(
            context,
            condition,
            viewModel.keyword,
            false,
            emptyArray(),
            arrayOf("com.google.android.packageinstaller", "com.android.systemui")
        )

    if (!willUpdateApart) {
        withContext(Dispatchers.Main) {
            filterInstalledAppByConditionResult(viewModel, finalResult)
        }
        viewModel.appKeywordFiltering = false
        return
    }

    // Sequential updates
    val tmp: MutableMap<AppCategory, List<AppItem>> =
        LinkedHashMap<AppCategory, List<AppItem>>()
    for (entry in finalResult.entries) {
        val category: AppCategory = entry.key
        val items: List<AppItem> = entry.value

        if (!tmp.containsKey(category)) {
            tmp.put(category, items)
            // Update UI immediately
            withContext(Dispatchers.Main) {
                // The same tmp instance is posted each time, so observers see one map that grows.
                // For example, three categories give three posts of sizes 1, 2 and 3.
                filterInstalledAppByConditionUpdate(
                    viewModel,
                    tmp
                )
            }
        }
    }
    viewModel.appKeywordFiltering = false
}
