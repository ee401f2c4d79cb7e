/*
 * Draws a guide overlay that points at a pending item and lets the user add it by tapping a hand
 * icon. A full-size box always opens, but its content appears only while getPendingSelection
 * returns a value for the balloonSize holder, and that value supplies the x and y anchor. A column
 * holding the hand and an arrow is offset from the anchor, with x adjusted by balloonOffset only
 * when the balloon is shown. A description text is placed 60 below the anchor's y. Tapping the
 * hand runs GuideHintClickAction, which toggles the item and dismisses the popup held in
 * balloonState.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import alvirix.module.compose.theme.AppColors
import alvirix.module.compose.theme.AppTextSizes
import alvirix.module.compose.theme.AppThemeKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g_2
import androidx.compose.runtime.l0_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.q1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.w_2
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.AddAppToLimitViewModel
import com.blankj.utilcode.util.s_2
import app.components.AppSpacerKt
import app.components.AppTextKt
import n0.f_2
import res.Drawables
import res.Strings
import u0.i_2
import u0.x_2

class GuideHintContent(
    private val showBalloon: Boolean,
    private val balloonOffset: Int,
    private val balloonSize: l0_2,
    private val model: AddAppToLimitViewModel,
    private val item: AppItem,
    private val balloonState: l0_2
) : Function2<Composer, Int, Unit> {
    fun renderGuideHint(composer: Composer, changed: Int) {
        // Skips the body only when the low two flags equal 2 and composer.h() returns true.
        // Changed 2 can skip, while changed 0 or 3 is always drawn.
        if ((changed and 3) == 2 && composer.h()) {
            composer.K()
            return
        }
        if (l_2.J()) {
            l_2.R(
                1743186471,
                changed,
                -1,
                "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist.InstalledAppListCompose.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InstalledAppListCompose.kt:321)",
            )
        }
        val modifierCompanion = Modifier.a
        val boxModifier = SizeKt.f(modifierCompanion, 0.0f, 1, null)
        // offsetX starts at balloonOffset and is changed only inside the pending-selection branch.
        var offsetX = balloonOffset
        val alignmentCompanion = Alignment.a

        // Full-size box hosting the guide overlay
        val boxPolicy = BoxKt.g(alignmentCompanion.o(), false)
        val boxKeyHash = g_2.a(composer, 0)
        val boxLocals = composer.p()
        val boxMaterialized = ComposedModifierKt.e(composer, boxModifier)
        val nodeCompanion = ComposeUiNode.q
        val boxFactory = nodeCompanion.a()
        if (composer.i() == null) {
            g_2.c()
        }
        composer.F()
        if (composer.e()) {
            composer.G(boxFactory)
        } else {
            composer.q()
        }
        val boxUpdater = q1_2.a(composer)
        q1_2.b(boxUpdater, boxPolicy, nodeCompanion.c())
        q1_2.b(boxUpdater, boxLocals, nodeCompanion.e())
        val boxSetKeyHash = nodeCompanion.b()
        if (boxUpdater.e() || boxUpdater.A() != boxKeyHash) {
            boxUpdater.r(boxKeyHash)
            boxUpdater.J(boxKeyHash, boxSetKeyHash)
        }
        q1_2.b(boxUpdater, boxMaterialized, nodeCompanion.d())
        val boxScope = BoxScopeInstance.a
        // The U(757364299) group wraps the conditional content and is closed by O afterwards,
        // whether or not the content ran.
        composer.U(757364299)
        // Each later getPendingSelection(balloonSize)!! inside this branch relies on the holder
        // still returning a value, because the anchor is re-read for every coordinate.
        if (getPendingSelection(balloonSize) != null) {
            // Anchor coordinates are packed as two floats: x in the high bits, y in the low bits
            val anchorX = s_2.b(Float.fromBits((getPendingSelection(balloonSize)!!.u() shr 32).toInt()))
            // Example: anchorX 200 and balloonOffset 150 with the balloon shown give offsetX 44,
            // so the column x is 200 + 44 - 6 = 238. Without the balloon, offsetX is 0 and x is
            // 194.
            if (showBalloon) {
                offsetX -= 106
            } else {
                offsetX = 0
            }
            // The column's y is the anchor's low-bits value minus 40, so an anchor y of 300 gives
            // 260.
            val columnModifier = OffsetKt.d(
                modifierCompanion,
                i_2.g((anchorX + offsetX - 6).toFloat()),
                i_2.g((s_2.b(Float.fromBits((getPendingSelection(balloonSize)!!.u() and 0xffffffffL).toInt())) - 40).toFloat())
            )

            // Column with the hand icon and the arrow below it
            val columnPolicy = androidx.compose.foundation.layout.g_2.a(Arrangement.a.g(), alignmentCompanion.k(), composer, 0)
            val columnKeyHash = g_2.a(composer, 0)
            val columnLocals = composer.p()
            val columnMaterialized = ComposedModifierKt.e(composer, columnModifier)
            val columnFactory = nodeCompanion.a()
            if (composer.i() == null) {
                g_2.c()
            }
            composer.F()
            if (composer.e()) {
                composer.G(columnFactory)
            } else {
                composer.q()
            }
            val columnUpdater = q1_2.a(composer)
            q1_2.b(columnUpdater, columnPolicy, nodeCompanion.c())
            q1_2.b(columnUpdater, columnLocals, nodeCompanion.e())
            val columnSetKeyHash = nodeCompanion.b()
            if (columnUpdater.e() || columnUpdater.A() != columnKeyHash) {
                columnUpdater.r(columnKeyHash)
                columnUpdater.J(columnKeyHash, columnSetKeyHash)
            }
            q1_2.b(columnUpdater, columnMaterialized, nodeCompanion.d())
            val columnScope = androidx.compose.foundation.layout.j_2.a
            val handPainter = n0.c_2.c(Drawables.ic_guide_hand_point_2_no_touch_point, composer, 0)
            val handSize = 48f
            // The hand is square at 48f and the arrow square at 36f; each passes the same value to
            // SizeKt.v and then to SizeKt.i.
            val handModifier = SizeKt.i(SizeKt.v(modifierCompanion, i_2.g(handSize)), i_2.g(handSize))
            composer.U(-635167205)
            val changeInput = composer.C(model) or composer.C(item)
            var enterResult = composer.A()
            // The action is rebuilt when composer.C reports that the model or item changed, or
            // when the slot holds the Composer.a.a() sentinel. balloonState is not part of that
            // check, so a cached action keeps the holder it captured.
            if (changeInput || enterResult == Composer.a.a()) {
                enterResult = GuideHintClickAction(model, item, balloonState)
                composer.r(enterResult)
            }
            @Suppress("UNCHECKED_CAST")
            val callback = enterResult as Function0<Unit>
            composer.O()
            // Only the hand image gets the clickable modifier; the arrow image below has none.
            ImageKt.a(
                handPainter,
                "IcUserHandGuideClick",
                ClickableKt.f(handModifier, false, null, null, callback, 7, null),
                null,
                null,
                0.0f,
                null,
                composer,
                48,
                120
            )
            // An 8 spacer separates the hand and the arrow inside the column.
            AppSpacerKt.always(8, composer, 6)
            val arrowPainter = n0.c_2.c(Drawables.ic_guide_weird_arrow_down, composer, 0)
            val arrowSize = 36f
            ImageKt.a(
                arrowPainter,
                "IcUserHandGuideClick",
                SizeKt.i(SizeKt.v(modifierCompanion, i_2.g(arrowSize)), i_2.g(arrowSize)),
                null,
                null,
                0.0f,
                null,
                composer,
                432,
                120
            )
            // This t pairs with the column's F call, so the description that follows is emitted
            // into the box rather than the column.
            composer.t()
            // The description's y is the anchor's low-bits value plus 60, so an anchor y of 300
            // gives 360. PaddingKt.k applies 16f, and no x offset is set.
            val descriptionModifier = PaddingKt.k(
                OffsetKt.e(
                    modifierCompanion,
                    0.0f,
                    i_2.g((s_2.b(Float.fromBits((getPendingSelection(balloonSize)!!.u() and 0xffffffffL).toInt())) + 60).toFloat()),
                    1,
                    null
                ),
                i_2.g(16f),
                0.0f,
                2,
                null
            )
            val description = f_2.a(Strings.app_guide_add_app_to_limit_desc, composer, 0)
            val fontSize = AppTextSizes.INSTANCE.guideTextSize()
            AppTextKt.AppTextImpl(
                description,
                descriptionModifier,
                (composer.m(AppThemeKt.localAppColors()) as AppColors).guideTextColor(),
                fontSize,
                null,
                w_2.b.k(),
                null,
                0L,
                null,
                null,
                x_2.f(24),
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                196608,
                6,
                130000
            )
        }
        // O closes the group opened by U(757364299), and t then closes the box.
        composer.O()
        composer.t()
        if (l_2.J()) {
            l_2.Q()
        }
    }

    override fun invoke(composer: Composer, changed: Int) = renderGuideHint(composer, changed)
}
