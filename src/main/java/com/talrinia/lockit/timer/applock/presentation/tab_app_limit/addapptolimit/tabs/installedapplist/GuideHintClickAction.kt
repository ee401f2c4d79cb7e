/*
 * Click handler for the guide's hand icon. It calls toggleAppSelection with the item's package,
 * then dismisses whatever popup readPopupState returns from the holder, and does nothing further
 * when that is null.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import androidx.compose.runtime.l0_2
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.AddAppToLimitViewModel

class GuideHintClickAction(
    private val model: AddAppToLimitViewModel,
    private val item: AppItem,
    private val balloonState: l0_2
) : Function0<Unit> {
    fun addAndDismiss() {
        model.toggleAppSelection(item.pkg)
        readPopupState(balloonState)?.dismiss()
    }

    override fun invoke() = addAndDismiss()
}
