/*
 * Builds the body of one swiped row and hands it to appLimitItem, together with viewModel,
 * context, limitedAppList and the index. The row is marked expanded when
 * getSelectedIndex(expandedIndex) equals this index. It also gets a DeleteItemAction that captures
 * the item supplied on this call. Unlike ItemDeleteCallback, which receives its item when invoked,
 * this action carries its item with it.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.i0_2
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

internal class ItemContentLambda(
    private val index: Int,
    private val viewModel: HomeViewModel,
    private val expandedIndex: i0_2,
    private val toggleItemExpansion: (Int) -> Unit,
    private val context: Context,
    private val limitedAppList: List<AppLimitTimeItem>
) : Function3<AppLimitTimeItem, Composer?, Int, Unit> {
    override fun invoke(
        item: AppLimitTimeItem,
        composer: Composer?,
        changed: Int
    ) {
        if (ComposerKt.J()) {
            ComposerKt.R(-134764908, changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit.AppLimitedList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppLimitTabCompose.kt:468)")
        }
        val viewModel2 = viewModel
        val context2 = context
        val limitedAppList2 = limitedAppList
        val index2 = index
        // This is the inverse of the collapsed flag that AppLimitedItemContent passes to the
        // container for the same index.
        val expanded = getSelectedIndex(expandedIndex) == index
        composer!!.U(-664603056)
        // The plain or evaluates all three checks, so a changed item alone is enough to rebuild
        // the action.
        val invalid = composer.C(viewModel) or composer.C(item) or composer.c(index)
        val viewModel3 = viewModel
        val index3 = index
        val toggleItemExpansion2 = toggleItemExpansion
        val expandedIndex2 = expandedIndex
        var localOnClicked = composer.A()
        if (invalid || localOnClicked === Composer.Empty) {
            localOnClicked = DeleteItemAction(viewModel3, item, index3, toggleItemExpansion2, expandedIndex2)
            composer.r(localOnClicked)
        }
        @Suppress("UNCHECKED_CAST")
        val onClicked = localOnClicked as Function0<Unit>
        composer.O()
        // changed shl 3 and 112 keeps only bits 0x70 after the shift; for example, changed 6
        // becomes 48, and changed 15 becomes 120 and 112 = 112.
        appLimitItem(
            viewModel2,
            context2,
            limitedAppList2,
            index2,
            item,
            expanded,
            onClicked,
            composer,
            changed shl 3 and 112,
            0
        )
        if (ComposerKt.J()) {
            ComposerKt.Q()
        }
    }
}
