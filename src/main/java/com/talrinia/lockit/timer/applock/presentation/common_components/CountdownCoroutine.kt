/*
 * Waits one second, then lowers a shared passcode block countdown by 1000 on the main dispatcher,
 * so each execute call moves the timer one tick.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CountdownCoroutine(
	private val passcodeInputBlockCountdown: MutableIntState
)
{

	/**
	 * Coroutine body that waits and decrements the passcode countdown state.
	 */
	suspend fun execute()
	{
		delay(1000)
		withContext(Dispatchers.Main) {
			// Reading and writing inside the same Main block keeps the decrement together, for
			// example 5000 becomes 4000.
			writePasscodeBlockCountdown(
				passcodeInputBlockCountdown,
				readPasscodeBlockCountdown(passcodeInputBlockCountdown) - 1000
			)
		}
	}

}
