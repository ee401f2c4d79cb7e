/*
 * Draws the header shown above one category's group in a lazy list: a background box holding a
 * row. The row contains the category title followed by a weighted spacer that fills the rest. As a
 * four-argument item function it receives the item scope, index, composer and change flags, but
 * the scope and index are never read. The title is chosen from the category value, and every
 * unlisted category falls back to the all-apps label.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import alvirix.module.compose.theme.AppColors
import alvirix.module.compose.theme.AppTextSizes
import alvirix.module.compose.theme.AppThemeKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.I_2
import androidx.compose.foundation.layout.J_2
import androidx.compose.foundation.layout.L_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.b_2
import androidx.compose.material3.t_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.q1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.w_2
import com.talrinia.lockit.timer.applock.values.AppCategory
import app.components.AppSpacerKt
import app.components.AppTextKt
import n0.f_2
import res.Strings
import u0.i_2

class CategoryHeaderItem(private val category: AppCategory) : Function4<b_2, Int, Composer, Int, Unit> {
    fun renderCategoryHeader(itemScope: b_2, index: Int, composer: Composer, changed: Int) {
        // Skips the body only when the masked flags equal 128 and composer.h() returns true.
        // Changed 128 can skip, while changed 129 gives 129 and is always drawn.
        if ((changed and 129) == 128 && composer.h()) {
            composer.K()
            return
        }
        if (l_2.J()) {
            l_2.R(
                -682937562,
                changed,
                -1,
                "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist.InstalledAppListCompose.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InstalledAppListCompose.kt:171)",
            )
        }
        val modifierCompanion = Modifier.a
        // The background color comes from t_2.a.a(composer, t_2.b).a() and is applied to the
        // size-adjusted companion modifier.
        val boxModifier = BackgroundKt.d(
            SizeKt.h(modifierCompanion, 0.0f, 1, null),
            t_2.a.a(composer, t_2.b).a(),
            null,
            2,
            null
        )
        val alignmentCompanion = Alignment.a

        // Full-width background box
        val boxPolicy = BoxKt.g(alignmentCompanion.o(), false)
        val boxKeyHash = g_2.a(composer, 0)
        val boxLocals = composer.p()
        val boxMaterialized = ComposedModifierKt.e(composer, boxModifier)
        val nodeCompanion = ComposeUiNode.q
        val boxFactory = nodeCompanion.a()
        // g_2.c() is called only when composer.i() returns null, before any node of the box is
        // opened.
        if (composer.i() == null) {
            g_2.c()
        }
        composer.F()
        // composer.e() chooses between building a node from boxFactory with G and the q path. The
        // row below repeats the same choice.
        if (composer.e()) {
            composer.G(boxFactory)
        } else {
            composer.q()
        }
        val boxUpdater = q1_2.a(composer)
        q1_2.b(boxUpdater, boxPolicy, nodeCompanion.c())
        q1_2.b(boxUpdater, boxLocals, nodeCompanion.e())
        val boxSetKeyHash = nodeCompanion.b()
        // The key hash is written only when the updater reports e() or its A() value differs from
        // boxKeyHash, so an unchanged hash is not rewritten.
        if (boxUpdater.e() || boxUpdater.A() != boxKeyHash) {
            boxUpdater.r(boxKeyHash)
            boxUpdater.J(boxKeyHash, boxSetKeyHash)
        }
        // The materialized modifier is set last, after policy, locals and hash, in the same order
        // the row uses.
        q1_2.b(boxUpdater, boxMaterialized, nodeCompanion.d())
        val boxScope = BoxScopeInstance.a

        // Row holding the title and a trailing weighted spacer
        val rowModifier = PaddingKt.k(modifierCompanion, 0.0f, i_2.g(16f), 1, null)
        val verticalAlignment = alignmentCompanion.i()
        val rowPolicy = I_2.b(Arrangement.a.d(), verticalAlignment, composer, 54)
        val rowKeyHash = g_2.a(composer, 0)
        val rowLocals = composer.p()
        val rowMaterialized = ComposedModifierKt.e(composer, rowModifier)
        val rowFactory = nodeCompanion.a()
        if (composer.i() == null) {
            g_2.c()
        }
        composer.F()
        if (composer.e()) {
            composer.G(rowFactory)
        } else {
            composer.q()
        }
        val rowUpdater = q1_2.a(composer)
        q1_2.b(rowUpdater, rowPolicy, nodeCompanion.c())
        q1_2.b(rowUpdater, rowLocals, nodeCompanion.e())
        val rowSetKeyHash = nodeCompanion.b()
        if (rowUpdater.e() || rowUpdater.A() != rowKeyHash) {
            rowUpdater.r(rowKeyHash)
            rowUpdater.J(rowKeyHash, rowSetKeyHash)
        }
        q1_2.b(rowUpdater, rowMaterialized, nodeCompanion.d())
        val rowScope = L_2.a
        // CRITICAL, OTHER, LOCKED and UNLOCKED each get their own label. Any other category value
        // shows the all-apps label.
        val titleRes = when (category) {
            AppCategory.CRITICAL -> Strings.app_filter_critical_cate
            AppCategory.OTHER -> Strings.app_filter_other_cate
            AppCategory.LOCKED -> Strings.app_filter_condition_locked_app
            AppCategory.UNLOCKED -> Strings.app_filter_condition_unlocked_app
            else -> Strings.app_filter_all_cate
        }
        val title = f_2.a(titleRes, composer, 0)
        val fontSize = AppTextSizes.INSTANCE.headerTextSize()
        // The title takes the theme's header text size and reads headerTextColor from the colors
        // returned by composer.m(AppThemeKt.localAppColors()).
        AppTextKt.AppTextImpl(
            title,
            null,
            (composer.m(AppThemeKt.localAppColors()) as AppColors).headerTextColor(),
            fontSize,
            null,
            w_2.b.l(),
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            196608,
            0,
            131026
        )
        // Weight 1.0f lets the spacer take whatever row width the title leaves.
        AppSpacerKt.modifiedSpacer(J_2.a(rowScope, modifierCompanion, 1.0f, false, 2, null), composer, 0)
        // The two t calls pair with the two F calls above, the row first and then the box.
        composer.t()
        composer.t()
        if (l_2.J()) {
            l_2.Q()
        }
    }

    override fun invoke(p1: b_2, p2: Int, p3: Composer, p4: Int) = renderCategoryHeader(
        p1,
        p2,
        p3,
        p4
    )
}
