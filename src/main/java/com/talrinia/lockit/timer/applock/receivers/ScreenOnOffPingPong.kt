/*
 * Polls DisplayManager in a background coroutine and calls the screen-on callback when any display
 * reports STATE_ON, or else the screen-off callback, repeating until stopped. One shared instance
 * comes from getInstance(). startListenForEvent() sets isListening and stores the job;
 * stopListenForEvent() clears the flag and cancels that job.
 */
package com.talrinia.lockit.timer.applock.receivers

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScreenOnOffPingPong {

    companion object {
        /**
         * The nested holder object is initialised on the first call to getInstance(), so the
         * single instance is created lazily.
         */
        private object Holder {
            val INSTANCE = ScreenOnOffPingPong()
        }

        fun getInstance(): ScreenOnOffPingPong {
            return Holder.INSTANCE
        }
    }

    private fun isAnyDisplayOn(displayManager: DisplayManager): Boolean {
        // With no displays the list is empty and any() returns false, so the off callback runs.
        return displayManager.displays.any {
            it.state == Display.STATE_ON
        }
    }

    private var isListening = true

    private var job: Job? = null

    fun startListenForEvent(
        context: Context,
        onEventTriggeredScreenOn: (() -> Unit)?,
        onEventTriggeredScreenOff: (() -> Unit)?
    ) {

        val displayManager =
            context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

        isListening = true
        // Callbacks fire on every poll, not only when the state changes: every 8 s while a display
        // is on and every 2 s while all are off.
        job = CoroutineScope(Dispatchers.Default).launch {
            // Poll the display state until stopped
            while (isListening) {
                if (isAnyDisplayOn(displayManager)) {
                    onEventTriggeredScreenOn?.invoke()
                    delay(8000L)
                } else {
                    onEventTriggeredScreenOff?.invoke()
                    delay(2000L)
                }
            }
        }
    }

    fun stopListenForEvent() {
        isListening = false
        // Cancelling interrupts the current delay, so the loop ends without waiting out the rest
        // of its 8 or 2 seconds.
        job?.cancel()
        job = null
    }
}
