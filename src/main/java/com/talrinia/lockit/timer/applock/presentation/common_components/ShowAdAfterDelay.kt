package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

class ShowAdAfterDelay(
	private val isShowAd: MutableState<Boolean>
)
{

	/**
	 * Wait 500 milliseconds, then mark the ad as ready to display.
	 */
	suspend fun execute()
	{
		// If cancelled during this wait, the flag is never set.
		delay(500)
		writeFlagForLandscape(isShowAd, true)
	}

}
