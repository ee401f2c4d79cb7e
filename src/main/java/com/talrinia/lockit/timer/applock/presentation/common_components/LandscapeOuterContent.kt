package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composable

/**
 * Displays landscape outer content.
 */
class LandscapeOuterContent(
	private val content: @Composable (isLandscape: Boolean) -> Unit
) {

	/**
	 * Renders content by selecting a landscape or portrait layout.
	 */
	@Composable
	fun renderContent(padding: i_2)
	{
		// The wrapper chooses the layout, and content gets a flag matching that choice.
		AppResponsiveWrapper(
			portrait = {
				content(false)
			},
			landscape = {
				content(true)
			}
		)
	}

}
