/*
 * Turns a call to toggleAppSelection with the item's package into a no-argument function. Unlike
 * AddAndDismissAction, it leaves every balloon untouched.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.AddAppToLimitViewModel

class AddAppAction(
    private val model: AddAppToLimitViewModel,
    private val item: AppItem
) : Function0<Unit> {
    fun addApp() {
        model.toggleAppSelection(item.pkg)
    }

    override fun invoke() = addApp()
}
