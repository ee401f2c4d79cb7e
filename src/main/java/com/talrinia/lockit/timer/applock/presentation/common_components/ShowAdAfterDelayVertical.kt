package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

/**
 * Displays ad after delay in vertical orientation.
 */
class ShowAdAfterDelayVertical(
	private val isShowAd: MutableState<Boolean>
)
{

	/**
	 * Waits 500 ms then flags the vertical ad for display.
	 */
	suspend fun execute()
	{
		// If cancelled during this wait, the vertical ad flag stays unchanged.
		delay(500)
		writeMenuVisible(isShowAd, true)
	}

}
