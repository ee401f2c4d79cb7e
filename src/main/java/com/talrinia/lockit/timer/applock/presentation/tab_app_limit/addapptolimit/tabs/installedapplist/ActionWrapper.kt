package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

/**
 * Wrapper that forwards to an action callback
 */
class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    /**
     * Every invoke runs the action once more; calls are not deduplicated.
     */
    override fun invoke() = action.invoke()
}
