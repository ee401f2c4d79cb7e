/*
 * Builds one installed-app row as a Function4 that takes an onPositioned callback, an onClick
 * callback, the composer and change flags; invoke only forwards to content. content first merges
 * the caller's change flags with its own checks on both callbacks. It then nests an outer column,
 * a row holding the icon and a text column, and finally a check box. The icon bitmap sits in a
 * remembered MutableState that the companion helpers read and write and that LoadAppIconEffect
 * receives together with the package name. Selection is read from the shared listPkgSelected, and
 * taps on both the row and the check box reach the same onClick.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import alvirix.module.compose.theme.AppThemeKt
import android.graphics.Bitmap
import androidx.compose.foundation.A_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.I_2
import androidx.compose.foundation.layout.J_2
import androidx.compose.foundation.layout.L_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.d1_2
import androidx.compose.runtime.q1_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.layout.Q_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.w_2
import androidx.compose.ui.text.style.s_2
import com.talrinia.lockit.timer.applock.models.AppItem
import com.bumptech.glide.integration.compose.GlideImageKt
import app.components.i0_2
import app.components.t_2
import n0.f_2
import app.resource.c_2
import app.resource.h_2
import u0.i_2

/**
 * Renders one installed-app row: icon, name, package name (or an explanation for special
 * packages) and a check box showing whether the app is selected.
 */
class FuncRenderItem(
    val interactionSource: MutableInteractionSource,
    val indication: A_2,
    val isFirst: Boolean,
    val isLast: Boolean,
    val item: AppItem,
    val listPkgSelected: SnapshotStateList<String>
) : Function4<Function1<Any?, Unit>, Function0<Unit>, Composer, Int, Unit> {

    companion object {
        /**
         * The access helpers only delegate to the plain getter and setter, so reading or writing
         * the icon state has one code path through state.value.
         */
        @JvmStatic
        fun accessGetIconBitmap(state: MutableState<Bitmap?>): Bitmap? {
            return getIconBitmap(state)
        }

        @JvmStatic
        fun accessSetIconBitmap(state: MutableState<Bitmap?>, bitmap: Bitmap?) {
            setIconBitmap(state, bitmap)
        }

        @JvmStatic
        fun getIconBitmap(state: MutableState<Bitmap?>): Bitmap? {
            return state.value
        }

        @JvmStatic
        fun setIconBitmap(state: MutableState<Bitmap?>, bitmap: Bitmap?) {
            state.value = bitmap
        }
    }

    /**
     * The outer column, the row and the text column are each opened in turn and closed by the
     * composer.t() calls, in reverse order, after the subtitle and after the check box. Moving a
     * child between those calls changes which container it lands in.
     */
    fun content(onPositioned: Function1<Any?, Unit>, onClick: Function0<Unit>, composer: Composer, changed: Int) {
        // Bits 1–2 of changed describe onPositioned and bits 4–6 describe onClick. Only when the
        // caller left a pair at zero does this method fill it, with 4 or 32 when composer.C is
        // true and with 2 or 16 otherwise. For example, changed = 0 with both checks true gives
        // dirty = 4 | 32 = 36.
        var dirty = if ((changed and 6) == 0) {
            changed or (if (composer.C(onPositioned)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.C(onClick)) 32 else 16)
        }
        // 0x93 masks bit 1, both "unchanged" markers and bit 128. For example, changed = 0x80 with
        // both checks false gives dirty = 0x80 | 2 | 16 = 146, so the whole body may be skipped
        // when composer.h() also holds.
        if ((dirty and 0x93) == 146 && composer.h()) {
            composer.K()
            return
        }
        if (ComposerKt.J()) {
            ComposerKt.R(
                -985473277, dirty, -1,
                "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist.InstalledAppListCompose.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InstalledAppListCompose.kt:229)"
            )
        }
        val modifier = Modifier.a
        composer.U(1674461027)
        // onClickDirty equal to 32 means onClick was reported as changed. Both the row lambda here
        // and the check box lambda further down are rebuilt on that condition, so neither keeps
        // calling a stale onClick.
        val onClickDirty = dirty and 0x70
        var rowClickSlot = composer.A()
        if (onClickDirty == 32 || rowClickSlot === Composer.a.a()) {
            rowClickSlot = { onClick() }
            composer.r(rowClickSlot)
        }
        val rowClick = rowClickSlot as Function0<Unit>
        composer.O()
        // rowClick, interactionSource and indication all feed clickableModifier, which becomes the
        // outer column's modifier. A tap anywhere in the row therefore reaches onClick.
        val clickableModifier = ClickableKt.d(modifier, interactionSource, indication, false, null, null, rowClick, 28, null)

        // Outer column holding the row
        val arrangement = Arrangement.a
        val vertical = arrangement.g()
        val alignment = e_2.a
        val columnPolicy = g_2.a(vertical, alignment.k(), composer, 0)
        val columnKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
        val columnLocals = composer.p()
        val columnModifier = ComposedModifierKt.e(composer, clickableModifier)
        val node = ComposeUiNode.q
        val columnFactory = node.a()
        if (composer.i() == null) {
            androidx.compose.runtime.g_2.c()
        }
        composer.F()
        if (composer.e()) {
            composer.G(columnFactory)
        } else {
            composer.q()
        }
        val columnUpdater = q1_2.a(composer)
        q1_2.b(columnUpdater, columnPolicy, node.c())
        q1_2.b(columnUpdater, columnLocals, node.e())
        val setColumnKeyHash = node.b()
        if (columnUpdater.e() || columnUpdater.A() != columnKeyHash) {
            columnUpdater.r(columnKeyHash)
            columnUpdater.J(columnKeyHash, setColumnKeyHash)
        }
        q1_2.b(columnUpdater, columnModifier, node.d())
        val columnScope = androidx.compose.foundation.layout.j_2.a

        // Row background rounds the top corners of the first item and the bottom corners of the last one
        val fillWidth = SizeKt.h(modifier, 0.0f, 1, null)
        val background = (composer.m(AppThemeKt.o()) as alvirix.module.compose.theme.a_2).M()
        val topStart = if (isFirst) i_2.g(8f) else i_2.g(0f)
        val topEnd = if (isFirst) i_2.g(8f) else i_2.g(0f)
        val bottomStart = if (isLast) i_2.g(8f) else i_2.g(0f)
        // Corner values follow isFirst and isLast. A row that is both first and last gets 8f on
        // all four corners, a middle row gets 0f on all four, and a first-only row rounds just the
        // top two.
        val rowModifier = PaddingKt.i(
            BackgroundKt.c(fillWidth, background, N.g_2.d(topStart, topEnd, i_2.g(if (isLast) 8f else 0f), bottomStart)),
            i_2.g(15f)
        )
        val centerVertically = alignment.i()
        val rowPolicy = I_2.b(arrangement.f(), centerVertically, composer, 48)
        val rowKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
        val rowLocals = composer.p()
        val rowContentModifier = ComposedModifierKt.e(composer, rowModifier)
        val rowFactory = node.a()
        if (composer.i() == null) {
            androidx.compose.runtime.g_2.c()
        }
        composer.F()
        if (composer.e()) {
            composer.G(rowFactory)
        } else {
            composer.q()
        }
        val rowUpdater = q1_2.a(composer)
        q1_2.b(rowUpdater, rowPolicy, node.c())
        q1_2.b(rowUpdater, rowLocals, node.e())
        val setRowKeyHash = node.b()
        if (rowUpdater.e() || rowUpdater.A() != rowKeyHash) {
            rowUpdater.r(rowKeyHash)
            rowUpdater.J(rowKeyHash, setRowKeyHash)
        }
        q1_2.b(rowUpdater, rowContentModifier, node.d())
        val rowScope = L_2.a

        // App icon, loaded again whenever the package changes
        composer.U(-635344454)
        var iconSlot = composer.A()
        if (iconSlot === Composer.a.a()) {
            // The state is seeded from item.icon only when the slot is first filled and is not
            // reset here when item changes. Later updates can only come through the code that
            // holds iconState.
            iconSlot = d1_2.h(item.icon, null, 2, null)
            composer.r(iconSlot)
        }
        val iconState = iconSlot as MutableState<Bitmap?>
        composer.O()
        val pkg = item.pkg
        composer.U(-635341041)
        val itemChanged = composer.C(item)
        var loadIconSlot = composer.A()
        // LoadAppIconEffect is rebuilt whenever composer.C(item) reports a different item, so a
        // recycled row does not keep working with the previous item and its state.
        if (itemChanged || loadIconSlot === Composer.a.a()) {
            loadIconSlot = LoadAppIconEffect(item, iconState, null)
            composer.r(loadIconSlot)
        }
        val loadIcon = loadIconSlot as Function2<Any?, Any?, Any?>
        composer.O()
        // pkg travels with loadIcon, so the same effect object is tied to the current package
        // name.
        androidx.compose.runtime.I_2.d(pkg, loadIcon, composer, 0)
        val iconModifier = SizeKt.r(PaddingKt.m(modifier, 0.0f, 0.0f, i_2.g(10f), 0.0f, 11, null), i_2.g(40f))
        // While the bitmap is null, for example before loading finishes or when item.icon was
        // null, the placeholder resource is shown in its place. The same placeholder is passed as
        // the Glide fallback.
        val icon = getIconBitmap(iconState)
        t_2.f(
            icon ?: c_2.ic_app_placeholder, iconModifier, null, null, null, 0.0f, null,
            GlideImageKt.i(c_2.ic_app_placeholder), null, null, null, composer,
            (com.bumptech.glide.integration.compose.g_2.a shl 21) or 0x30, 0, 1916
        )

        // Name and package texts
        val textColumnModifier = J_2.a(rowScope, modifier, 1.0f, false, 2, null)
        val textColumnPolicy = g_2.a(arrangement.g(), alignment.k(), composer, 0)
        val textColumnKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
        val textColumnLocals = composer.p()
        val textColumnContentModifier = ComposedModifierKt.e(composer, textColumnModifier)
        val textColumnFactory = node.a()
        if (composer.i() == null) {
            androidx.compose.runtime.g_2.c()
        }
        composer.F()
        if (composer.e()) {
            composer.G(textColumnFactory)
        } else {
            composer.q()
        }
        val textColumnUpdater = q1_2.a(composer)
        q1_2.b(textColumnUpdater, textColumnPolicy, node.c())
        q1_2.b(textColumnUpdater, textColumnLocals, node.e())
        val setTextColumnKeyHash = node.b()
        if (textColumnUpdater.e() || textColumnUpdater.A() != textColumnKeyHash) {
            textColumnUpdater.r(textColumnKeyHash)
            textColumnUpdater.J(textColumnKeyHash, setTextColumnKeyHash)
        }
        q1_2.b(textColumnUpdater, textColumnContentModifier, node.d())
        val name = item.name
        val nameColor = (composer.m(AppThemeKt.o()) as alvirix.module.compose.theme.a_2).s0()
        val textSizes = alvirix.module.compose.theme.c_2.a
        val nameSize = textSizes.a()
        val fontWeight = w_2.b.h()
        val textOverflow = s_2.a
        i0_2.g(
            name, null, nameColor, nameSize, null, fontWeight, null, 0L, null, null, 0L, textOverflow.b(), false, 1, 0,
            null, null, composer, 196608, 3120, 120786
        )
        val subtitleModifier = PaddingKt.m(modifier, 0.0f, i_2.g(3f), 0.0f, 0.0f, 13, null)
        val pkgName = item.pkg
        val subtitle: String
        // Two package names get an explanatory string resource instead of their package name.
        // Every other app, including an unknown one, shows item.pkg as is.
        if (pkgName == "com.android.systemui") {
            composer.U(1910671038)
            subtitle = f_2.a(h_2.app_lock_system_ui_explain_prevent_recent_app, composer, 0)
            composer.O()
        } else if (pkgName == "com.google.android.packageinstaller") {
            composer.U(1910676083)
            subtitle = f_2.a(h_2.app_lock_package_installer_explain, composer, 0)
            composer.O()
        } else {
            composer.U(1910680054)
            composer.O()
            subtitle = item.pkg
        }
        val subtitleColor = (composer.m(AppThemeKt.o()) as alvirix.module.compose.theme.a_2).g0()
        val subtitleOverflow = textOverflow.b()
        i0_2.g(
            subtitle, subtitleModifier, subtitleColor, textSizes.f(), null, null, null, 0L, null, null, 0L,
            subtitleOverflow, false, 1, 0, null, null, composer, 48, 3120, 120816
        )
        composer.t()

        // Selection check box
        composer.U(-635261897)
        // Bits 1–3 of dirty equal to 4 mean onPositioned was reported as changed. The forwarding
        // lambda is rebuilt only then or when the slot is empty.
        val positionedChanged = (dirty and 0xe) == 4
        var positionedSlot = composer.A()
        if (positionedChanged || positionedSlot === Composer.a.a()) {
            positionedSlot = { coordinates: Any? -> onPositioned(coordinates) }
            composer.r(positionedSlot)
        }
        val onGloballyPositioned = positionedSlot as Function1<Any?, Unit>
        composer.O()
        // The positioned callback is attached to the check box modifier, not to the outer column.
        val checkModifier = Q_2.a(modifier, onGloballyPositioned)
        // listPkgSelected is a SnapshotStateList, so reading it here during composition makes the
        // row recompose when a package is added or removed. A duplicate entry still only yields
        // true.
        val contains = listPkgSelected.contains(item.pkg)
        val checkedIcon = c_2.ic_square_check_2
        val uncheckedIcon = c_2.ic_square_uncheck_2
        val spacing = i_2.g(0f)
        composer.U(-635253067)
        var checkSlot = composer.A()
        if (onClickDirty == 32 || checkSlot === Composer.a.a()) {
            // The check box ignores the value it reports and just calls onClick. Toggling is
            // therefore decided by onClick's owner, exactly as for a row tap.
            checkSlot = { _: Any? -> onClick() }
            composer.r(checkSlot)
        }
        val onCheckedChange = checkSlot as Function1<Any?, Unit>
        composer.O()
        InstalledAppListComposeKt.AppCheckBox(
            contains, onCheckedChange, checkModifier, checkedIcon, uncheckedIcon, 0.0f, spacing, composer, 1572864, 32
        )
        composer.t()
        composer.t()
        if (ComposerKt.J()) {
            ComposerKt.Q()
        }
    }

    /**
     * Lets the row be passed wherever a composable lambda of this shape is expected.
     */
    override fun invoke(p1: Function1<Any?, Unit>, p2: Function0<Unit>, p3: Composer, p4: Int) {
        content(p1, p2, p3, p4)
    }
}
