/*
 * Composes one row of an installed-app list inside a category and is used as the item lambda of a
 * lazy indexed list. For each index it remembers an interaction source, builds a ripple and
 * creates a FuncRenderItem for items[index]. In the first category, the guide row hands that
 * FuncRenderItem to a balloon as its anchor. Every other row invokes it directly with a default
 * positioned callback and an OnAppItemClick bound to the view model and item. After the row it may
 * add a divider and a closing spacer depending on the index.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import alvirix.module.compose.theme.AppThemeKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.t_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.AddAppToLimitViewModel
import com.talrinia.lockit.timer.applock.values.AppCategory
import com.skydoves.balloon.a_2
import com.skydoves.balloon.compose.BalloonKt
import app.components.K_2
import app.components.a0_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * Content of one installed-app row inside a category. The guide row of the first category is
 * wrapped in a balloon; the other rows render directly. A divider follows every row but the last,
 * and a spacer follows the last one.
 */
class ItemContent(
    private val items: List<AppItem>,
    private val listAppByCategory: List<AppItem>,
    private val category: AppCategory,
    private val cateIdx: Int,
    private val balloonBuilderGuide: a_2.a_3,
    private val coroutineScope: CoroutineScope,
    private val viewModel: AddAppToLimitViewModel,
    private val installedAppsListCategorized: State<Map<AppCategory, List<AppItem>>>,
    private val listPkgSelected: SnapshotStateList<String>,
    private val balloonWindowGuide: MutableState<Any?>,
    private val isRtl: Boolean,
    private val screenWidthDp: Int,
    private val itemOffsetWillBeShownGuidePointer: MutableState<Int>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        // As in FuncRenderItem, bits 1–2 of dirty describe the item scope and bits 4–6 describe
        // the index. For example, p4 = 0 with both checks true gives dirty = 4 | 32 = 36.
        var dirty = if ((p4 and 6) == 0) {
            p4 or (if (p3.T(p1)) 4 else 2)
        } else {
            p4
        }
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if (p3.c(p2)) 32 else 16)
        }
        // When p3.n returns false, nothing below runs and only p3.K() is called at the end.
        if (p3.n((dirty and 0x93) != 146, dirty and 1)) {
            if (ComposerKt.J()) {
                ComposerKt.R(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            // p2 must be a valid index into items; any other value throws
            // IndexOutOfBoundsException before anything is drawn.
            val item = items[p2]
            p3.U(-1181783434)
            p3.U(-730868694)
            var interactionSlot = p3.A()
            // One interaction source is kept per row slot and reused across recompositions, so
            // pressed state is not lost when the row redraws.
            if (interactionSlot === Composer.a.a()) {
                interactionSlot = androidx.compose.foundation.interaction.j_2.a()
                p3.r(interactionSlot)
            }
            val interactionSource = interactionSlot as MutableInteractionSource
            p3.O()

            val rippleTheme = t_2.a.a(p3, t_2.b).U()
            val ripple = androidx.compose.material3.RippleKt.c(
                true,
                0f,
                rippleTheme,
                2,
                null
            )
            // The guide balloon is anchored to the second row when there is one, otherwise to the first.
            val guideIndex = if (listAppByCategory.size < 2) 0 else 1
            val isFirst = p2 == 0
            // isLast takes the size from the categorized state, not from items or
            // listAppByCategory. The cast assumes the map has an entry for category; a missing
            // entry makes the cast fail.
            val isLast = p2 == (InstalledAppListComposeKt.readInstalledAppsListCategorized(installedAppsListCategorized)[category] as List<*>).size - 1
            // The row is built once here and used in one of two ways: handed to GuideBalloonAnchor
            // in the guide branch, or invoked directly with its callbacks in the other branch.
            val funcRenderItem: Function4<Any?, Any?, Any?, Any?, Any?> = androidx.compose.runtime.internal.b_2.e(
                -985473277,
                true,
                FuncRenderItem(interactionSource, ripple, isFirst, isLast, item, listPkgSelected),
                p3,
                54
            )
            // Only one row across the whole list gets the balloon. For example, a first category
            // with 5 apps uses index 1, and one with a single app uses index 0. All rows of later
            // categories take the plain branch.
            if (cateIdx == 0 && guideIndex == p2) {
                p3.U(-1176263606)
                val builder = balloonBuilderGuide
                p3.U(-730679940)
                val scopeChanged = p3.C(coroutineScope)
                var initializedSlot = p3.A()
                // The initialization callback is rebuilt whenever the coroutine scope changes, so
                // it never launches work in a scope that is no longer current.
                if (scopeChanged || initializedSlot === Composer.a.a()) {
                    initializedSlot = OnGuideBalloonInitialized(coroutineScope, balloonWindowGuide)
                    p3.r(initializedSlot)
                }
                val onBalloonWindowInitialized = initializedSlot as Function1<Any?, Unit>
                p3.O()
                BalloonKt.j(
                    null,
                    builder,
                    null,
                    null,
                    onBalloonWindowInitialized,
                    androidx.compose.runtime.internal.b_2.e(
                        1743186471,
                        true,
                        GuideBalloonContent(isRtl, screenWidthDp, itemOffsetWillBeShownGuidePointer, viewModel, item, balloonWindowGuide),
                        p3,
                        54
                    ),
                    androidx.compose.runtime.internal.b_2.e(
                        887824975,
                        true,
                        GuideBalloonAnchor(funcRenderItem, viewModel, item, itemOffsetWillBeShownGuidePointer),
                        p3,
                        54
                    ),
                    p3,
                    1769472,
                    13
                )
                p3.O()
            } else {
                p3.U(-1171917406)
                p3.U(-730539239)
                var positionedSlot = p3.A()
                if (positionedSlot === Composer.a.a()) {
                    // Plain rows get the shared DefaultOnPositioned instance, created once per
                    // slot.
                    positionedSlot = DefaultOnPositioned.INSTANCE
                    p3.r(positionedSlot)
                }
                val onPositioned = positionedSlot as Function1<Any?, Unit>
                p3.O()
                p3.U(-730539076)
                // OnAppItemClick is rebuilt when either viewModel or item changes, so a tap always
                // acts on the current app.
                val clickChanged = p3.C(viewModel) or p3.C(item)
                var clickSlot = p3.A()
                if (clickChanged || clickSlot === Composer.a.a()) {
                    clickSlot = OnAppItemClick(viewModel, item)
                    p3.r(clickSlot)
                }
                val onClick = clickSlot as Function0<Unit>
                p3.O()
                funcRenderItem.invoke(onPositioned, onClick, p3, 390)
                p3.O()
            }
            p3.U(-730535881)
            // With 3 apps in the category, dividers follow rows 0 and 1, and row 2 gets the spacer
            // below instead.
            if (p2 < listAppByCategory.size - 1) {
                K_2.e(
                    BackgroundKt.d(
                        SizeKt.h(Modifier.a, 0.0f, 1, null),
                        (p3.m(AppThemeKt.o()) as alvirix.module.compose.theme.a_2).M(),
                        null,
                        2,
                        null
                    ),
                    null,
                    b_2.a_4.b(),
                    p3,
                    384,
                    2
                )
            }
            p3.O()
            p3.U(-730516250)
            if (p2 == listAppByCategory.size - 1) {
                a0_2.u(20, p3, 6)
            }
            p3.O()
            p3.O()
            if (ComposerKt.J()) {
                ComposerKt.Q()
            }
            return
        }
        // Reached only when the body was skipped above.
        p3.K()
    }
}
