package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

/**
 * Wrapper that runs an action callback for a Boolean change, ignoring the value
 */
class ToggleCallback(private val callback: () -> Unit) : (Boolean) -> Unit {
    /**
     * True and false both run the same action.
     */
    override fun invoke(checked: Boolean) = callback.invoke()
}
