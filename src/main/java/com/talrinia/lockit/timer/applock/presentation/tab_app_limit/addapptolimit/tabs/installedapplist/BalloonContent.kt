/*
 * Renders an app item's balloon by passing the wrapped content function two callbacks. The first
 * is a size listener that writes into the shared holder. The second is a click action that toggles
 * the item and dismisses the balloon. Both are kept in composer slots between calls. The size
 * listener is built only once, while the click action is rebuilt when the balloon, model or item
 * changes.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.l0_2
import androidx.compose.runtime.l_2
import c0.f_2
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.AddAppToLimitViewModel
import com.skydoves.balloon.compose.BalloonWindow

class BalloonContent(
    private val content: Function4<Function1<f_2, Unit>, Function0<Unit>, Composer, Int, Unit>,
    private val model: AddAppToLimitViewModel,
    private val item: AppItem,
    private val balloonHolder: l0_2
) : Function3<BalloonWindow, Composer, Int, Unit> {
    fun renderBalloon(balloon: BalloonWindow, composer: Composer, changed: Int) {
        var inputChange = changed
        // When the balloon's low flag bits are unset, they are filled from composer.T(balloon): 4
        // if it returns true, else 2. For example, changed 0 with T true gives inputChange 4.
        if ((inputChange and 6) == 0) {
            val score = if (composer.T(balloon)) 4 else 2
            inputChange = score or inputChange
        }
        // Returns early only when the masked bits equal 18 and composer.h() also returns true. For
        // example, inputChange 18 gives 18 and 19 = 18, while inputChange 4 gives 4 and is drawn.
        if ((inputChange and 19) == 18 && composer.h()) {
            composer.K()
            return
        }
        if (l_2.J()) {
            l_2.R(
                887824975,
                inputChange,
                -1,
                "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist.InstalledAppListCompose.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InstalledAppListCompose.kt:375)",
            )
        }
        val itemContent = content
        composer.U(1674741216)
        val onShow = balloonHolder
        var sizeListener = composer.A()
        val composerCompanion = Composer.a
        // The listener is created only when the slot holds the Composer.a.a() sentinel, so it
        // keeps the holder it was first built with.
        if (sizeListener == composerCompanion.a()) {
            sizeListener = SizeChangeListener(onShow)
            composer.r(sizeListener)
        }
        @Suppress("UNCHECKED_CAST")
        val onSizeChanged = sizeListener as Function1<f_2, Unit>
        composer.O()
        composer.U(1674743764)
        // The balloon argument counts as changed when its dirty bits say so
        val balloonChanged = (inputChange and 14) == 4
        val inputsChanged = balloonChanged or (composer.C(model) or composer.C(item))
        val addAppModel = model
        val addAppItem = item
        var clickAction = composer.A()
        // The action is rebuilt when the balloon, model or item changed, or when the slot is
        // empty. With inputChange 4, the balloon check alone forces a new action.
        if (inputsChanged || clickAction == composerCompanion.a()) {
            clickAction = AddAndDismissAction(addAppModel, addAppItem, balloon)
            composer.r(clickAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = clickAction as Function0<Unit>
        composer.O()
        // Content receives the size listener first and the click action second.
        itemContent.invoke(onSizeChanged, onClick, composer, 390)
        if (l_2.J()) {
            l_2.Q()
        }
    }

    override fun invoke(p1: BalloonWindow, p2: Composer, p3: Int) = renderBalloon(p1, p2, p3)
}
