package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.runtime.Composable

/**
 * Displays landscape nested false content.
 */
class LandscapeNestedFalseContent(
	private val content: @Composable (isLandscape: Boolean) -> Unit
) {

	/**
	 * Renders the content with a false landscape flag.
	 */
	@Composable
	fun renderContent()
	{
		// Always passes false, whatever the device's actual orientation is.
		content(false)
	}

}
