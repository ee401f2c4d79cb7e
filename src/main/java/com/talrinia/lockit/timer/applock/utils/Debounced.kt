package com.talrinia.lockit.timer.applock.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.delay

/**
 * Hands the value to action once it has stayed the same for delayMillis; a newer value restarts
 * the wait, so quick typing reports only the last text.
 */
@Composable
fun <T> T.debounced(delayMillis: Long = 300L, action: (T) -> Unit) {
    val currentAction by rememberUpdatedState(action)
    val value = this
    LaunchedEffect(value) {
        delay(delayMillis)
        currentAction(value)
    }
}
