package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.runtime.Composable

/**
 * Displays landscape nested true content.
 */
class LandscapeNestedTrueContent(
	private val content: @Composable (isLandscape: Boolean) -> Unit
) {

	/**
	 * Renders the content with a true landscape flag.
	 */
	@Composable
	fun renderContent()
	{
		// Always passes true, whatever the device's actual orientation is.
		content(true)
	}

}
