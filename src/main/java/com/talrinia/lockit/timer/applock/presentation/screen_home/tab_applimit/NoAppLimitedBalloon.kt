/*
 * Suspends for 500 ms in the caller's coroutine, then switches to Dispatchers.Main to call
 * showAlignTop; if the caller is cancelled during the delay, the balloon is never shown.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit

import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun showBalloonAfterDelay(balloon: BalloonWindow) {
    delay(500)
    withContext(Dispatchers.Main) {
        balloon.showAlignTop()
    }
}
