/*
 * Composes one row of the app-limit list for a given position. It takes the item at that position,
 * lays it out in a column and wraps it in SwipeToDeleteContainer. The container's delete callback
 * is an ItemDeleteCallback and its content is an ItemContentLambda. The row is collapsed unless
 * getSelectedIndex(expandedIndex) equals its index, and ItemContentLambda computes the opposite
 * flag from the same state, so container and content agree. The delete callback is reused across
 * calls and rebuilt only when the invalid check below is true.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.presentation.common_components.SwipeToDeleteContainer
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import java.util.Objects
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

/**
 * Each row shares the same captured fields; items is indexed by position, while limitedAppList is
 * only passed on to ItemContentLambda.
 */
internal class AppLimitedItemContent(
    private val items: List<AppLimitTimeItem>,
    private val viewModel: HomeViewModel,
    private val expandedIndex: i0_2,
    private val toggleItemExpansion: (Int) -> Unit,
    private val context: Context,
    private val limitedAppList: List<AppLimitTimeItem>
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        var localChanged = changed
        // If the 0x6 bits of changed are clear, they are filled from composer.T(itemScope), giving
        // 4 when it is true and 2 otherwise; the 0x30 bits are filled the same way from
        // composer.c(index), giving 32 or 16.
        if ((changed and 0x6) == 0) {
            localChanged = changed or if (composer!!.T(itemScope)) 4 else 2
        }
        if ((changed and 0x30) == 0) {
            localChanged = localChanged or if (composer!!.c(index)) 32 else 16
        }
        // Example: scope bits 2, index bits 16 and bit 0x80 set with bit 1 clear gives 2+16+128 =
        // 146, so the first argument is false; when composer.n then returns false, the else branch
        // runs instead of building the row.
        if (composer!!.n(localChanged and 0x93 != 146, localChanged and 1)) {
            if (ComposerKt.J()) {
                ComposerKt.R(
                    -1091073711,
                    localChanged,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // An index outside items throws IndexOutOfBoundsException here.
            val item = items[index]
            composer.U(-452804621)
            // Column layout node wrapping the swipeable item
            val modifier = Modifier
            val measurePolicy: MeasurePolicy = ColumnKt.a(Arrangement.a.g(), Alignment.a.k(), composer, 0)
            val compositeKeyHash = ComposablesKt.a(composer, 0)
            val localMap: CompositionLocalMap = composer.p()
            val materializedModifier = ComposedModifierKt.e(composer, modifier)
            val uiNode = ComposeUiNode.q
            val nodeFactory = uiNode.a()
            if (!Objects.nonNull(composer.i())) {
                ComposablesKt.c()
            }
            composer.F()
            if (composer.e()) {
                composer.G(nodeFactory)
            } else {
                composer.q()
            }
            val updater = Updater.a(composer)
            Updater.b(updater, measurePolicy, uiNode.c())
            Updater.b(updater, localMap, uiNode.e())
            val setCompositeKeyHash = uiNode.b()
            if (updater.e() || updater.A() != compositeKeyHash) {
                updater.r(compositeKeyHash)
                updater.J(compositeKeyHash, setCompositeKeyHash)
            }
            Updater.b(updater, materializedModifier, uiNode.d())
            val collapsed = getSelectedIndex(expandedIndex) != index
            composer.U(1693380255)
            // Both sides of the first or are always evaluated. Example: index bits 32 give (0x20
            // xor 0x30) = 16, so the first test fails but (0x20) == 32 makes invalid true; index
            // bits 16 give 0x10 xor 0x30 = 32, which is not > 32, so only composer.C(viewModel)
            // can set it.
            val invalid =
                composer.C(viewModel) or (((localChanged and 0x70 xor 0x30) > 32 && composer.c(index)) ||
                        (localChanged and 0x30) == 32)
            var localOnClicked: Any? = composer.A()
            // Composer.Empty means nothing has been stored yet, so the first call always builds
            // the callback.
            if (invalid || localOnClicked === Composer.Empty) {
                localOnClicked = ItemDeleteCallback(viewModel, index, toggleItemExpansion, expandedIndex)
                composer.r(localOnClicked)
            }
            @Suppress("UNCHECKED_CAST")
            val onClicked = localOnClicked as Function1<AppLimitTimeItem, Unit>
            composer.O()
            SwipeToDeleteContainer(
                item,
                onClicked,
                0,
                collapsed,
                ComposableLambdaKt.e(
                    -134764908,
                    true,
                    ItemContentLambda(
                        index,
                        viewModel,
                        expandedIndex,
                        toggleItemExpansion,
                        context,
                        limitedAppList
                    ),
                    composer,
                    54
                ),
                composer,
                24576,
                4
            )
            composer.t()
            composer.O()
            if (ComposerKt.J()) {
                ComposerKt.Q()
            }
        } else {
            composer.K()
        }
    }
}
