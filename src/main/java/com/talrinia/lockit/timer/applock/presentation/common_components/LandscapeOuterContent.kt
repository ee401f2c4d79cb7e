package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.foundation.layout.ColumnScope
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
	fun renderContent(padding: ColumnScope)
	{
		// The wrapper chooses the layout, and content gets a flag matching that choice.
		AppResponsiveWrapperCompose(
			second = {
				content(false)
			},
			first = {
				content(true)
			}
		)
	}

}
