/*
 * Posts keyword-filtered limit apps and the filter-active flag.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem

internal suspend fun filterLimitAppListByKeywordResult(
    viewModel: HomeViewModel,
    filterResult: List<AppLimitTimeItem>,
    keyword: String
) {
    viewModel.limitedApps.value = filterResult
    // A whitespace-only keyword such as "  " leaves the flag false, the same as an empty one.
    viewModel.limitFilterState.value = keyword.length > 0 && !keyword.isBlank()
}
