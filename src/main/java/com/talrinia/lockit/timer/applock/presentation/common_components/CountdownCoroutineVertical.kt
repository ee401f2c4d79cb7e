package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Counts down vertical passcode entry blocks.
 */
class CountdownCoroutineVertical(
	private val passcodeInputBlockCountdown: MutableIntState
)
{

	/**
	 * Counts down the passcode lock seconds for the vertical UI.
	 */
	suspend fun execute()
	{
		// One tick per call: waits 1000 ms, then takes 1000 off, e.g. 5000 becomes 4000.
		delay(1000)
		// The read and the write share one main-thread block, so the state changes on the main
		// thread.
		withContext(Dispatchers.Main) {
			writePasscodeCountdown(
				passcodeInputBlockCountdown,
				readVerticalPasscodeCountdown(passcodeInputBlockCountdown) - 1000
			)
		}
	}

}
