/*
 * Column content that hands the toggle slot to AppResponsiveWrapperCompose twice, fixed to true as
 * first and to false as second.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class VerticalTabRowContent(
    private val toggleContent: @Composable (Boolean) -> Unit
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        AppResponsiveWrapperCompose(
            second = OffToggleSlot(toggleContent),
            first = OnToggleSlot(toggleContent)
        )
    }
}
