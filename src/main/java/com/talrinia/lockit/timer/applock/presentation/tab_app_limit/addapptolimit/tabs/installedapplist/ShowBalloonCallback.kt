package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import com.skydoves.balloon.compose.r_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the balloon window in state and, after a 500 ms delay,
 * calls it with default offsets on the main dispatcher.
 */
class ShowBalloonCallback(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val popupState: androidx.compose.runtime.MutableState<r_2?>
) : (r_2) -> Unit {
    /**
     * Stored before the delay, so the state holds the window even if the scope is cancelled before
     * it is shown.
     */
    override fun invoke(p1: r_2) {
        popupState.value = p1
        scope.launch {
            kotlinx.coroutines.delay(500)
            // Showing the window must happen on the main thread.
            withContext(Dispatchers.Main) {
                r_2.a_2.b(p1, 0, 0, 3, null)
            }
        }
    }
}
