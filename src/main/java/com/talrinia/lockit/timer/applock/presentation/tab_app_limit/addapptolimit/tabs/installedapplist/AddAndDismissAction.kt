/*
 * Builds a click handler that calls toggleAppSelection with the item's package and then dismisses
 * the given balloon. BalloonContent creates one as the click callback it hands to the balloon's
 * content.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.AddAppToLimitViewModel
import com.skydoves.balloon.compose.BalloonWindow

class AddAndDismissAction(
    private val model: AddAppToLimitViewModel,
    private val item: AppItem,
    private val balloon: BalloonWindow
) : Function0<Unit> {
    fun addAndDismiss() {
        model.toggleAppSelection(item.pkg)
        balloon.dismiss()
    }

    override fun invoke() = addAndDismiss()
}
