/*
 * Searches the limit items by keyword, delivers the result on the main thread, then clears the
 * view model's filtering flag.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import com.talrinia.lockit.timer.applock.utils.AppLimitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun filterLimitAppListByKeyword(viewModel: HomeViewModel, keyword: String) {
    // A null search result is treated as an empty list.
    val filteredItems = AppLimitUtils.getInstance().searchItems(keyword) ?: emptyList()
    withContext(Dispatchers.Main) {
        filterLimitAppListByKeywordResult(viewModel, filteredItems, keyword)
    }
    viewModel.limitKeywordFiltering = false
}
