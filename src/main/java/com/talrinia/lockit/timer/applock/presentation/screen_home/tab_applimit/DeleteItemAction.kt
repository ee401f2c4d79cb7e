package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit

import androidx.compose.runtime.MutableIntState
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel

internal class DeleteItemAction(
    private val viewModel: HomeViewModel,
    private val item: AppLimitTimeItem,
    private val index: Int,
    private val toggleItemExpansion: (Int) -> Unit,
    private val expandedIndex: MutableIntState
) : Function0<Unit> {
    /**
     * Like ItemDeleteCallback, but deletes the item captured at construction; -1 is sent only if
     * this row is selected.
     */
    override fun invoke() {
        viewModel.updateAppLimitTime(item)
        if (getSelectedIndex(expandedIndex) == index) {
            toggleItemExpansion(-1)
        }
    }
}
