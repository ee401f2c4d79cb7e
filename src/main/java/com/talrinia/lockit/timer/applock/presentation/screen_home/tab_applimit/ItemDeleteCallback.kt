package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit

import androidx.compose.runtime.MutableIntState
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel

internal class ItemDeleteCallback(
    private val viewModel: HomeViewModel,
    private val index: Int,
    private val toggleItemExpansion: (Int) -> Unit,
    private val expandedIndex: MutableIntState
) : Function1<AppLimitTimeItem, Unit> {
    /**
     * Deletes the passed item, then sends -1 to toggleItemExpansion only when this row's index is
     * the selected one.
     */
    override fun invoke(p1: AppLimitTimeItem) {
        viewModel.updateAppLimitTime(p1)
        if (getSelectedIndex(expandedIndex) == index) {
            toggleItemExpansion(-1)
        }
    }
}
