package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composable

class VerticalTabRowContent(
    private val toggleContent: @Composable (Boolean) -> Unit
) : @Composable i_2.() -> Unit {

    @Composable
    override fun invoke(scope: i_2) {
        // Both layouts render the same toggle content. Only its Boolean differs: false for
        // portrait and true for landscape.
        AppResponsiveWrapper(
            PortraitLayout = OffToggleSlot(toggleContent),
            LandscapeLayout = OnToggleSlot(toggleContent)
        )
    }
}
