/*
 * Lays out a full-size transparent column in three parts: the caller's top content, a weighted
 * middle area holding the toggle pair, and a full-width bottom area holding the text pair. The
 * toggleContent and textContent lambdas are each given to AppResponsiveWrapperCompose twice, fixed
 * to true as first and to false as second.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.components.AppColumn

class VerticalLockContent(
    private val topContent: @Composable () -> Unit,
    private val toggleContent: @Composable (Boolean) -> Unit,
    private val textContent: @Composable (Boolean) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize().background(Color.Transparent)
        ) {
            // Top content
            topContent()

            // weight(1f) lets this middle column take all the height that is left after the top
            // content and the bottom text column are measured.
            AppColumn(
                modifier = Modifier
                    .weight(1.0f)
                    .fillMaxWidth(),
                content = VerticalTabRowContent(toggleContent)
            )

            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                AppResponsiveWrapperCompose(
                    second = OffTextSlot(textContent),
                    first = OnTextSlot(textContent)
                )
            }
        }
    }

}
