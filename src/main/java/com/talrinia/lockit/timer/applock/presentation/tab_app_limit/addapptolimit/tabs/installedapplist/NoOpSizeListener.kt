/*
 * Size callback that ignores every size it receives.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import c0.f_2

object NoOpSizeListener : Function1<f_2, Unit> {
    override fun invoke(size: f_2) {
    }
}
