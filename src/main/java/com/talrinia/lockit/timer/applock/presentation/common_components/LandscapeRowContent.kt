/*
 * Composes up to two columns for one app row: an icon-and-label column and an action column. The
 * icon column is drawn unless isAppLockedUnlockType is true, with a 68dp icon when locked and 52dp
 * otherwise. The action column is drawn only when readFlagForLandscape returns true for
 * cachedAppIconNewState. The two checks are independent, so one call can draw both columns, one of
 * them or neither.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.talrinia.lockit.timer.applock.models.AppItem
import app.components.AppColumn

class LandscapeRowContent(
    private val isAppLockedUnlockType: Boolean,
    private val isLocked: Boolean,
    private val shouldUseLockIconFallbackNew: Boolean,
    private val appIconPainter: MutableState<Bitmap?>,
    private val item: AppItem,
    private val displayName: String,
    private val textColor: Color,
    private val cachedAppIconNewState: MutableState<Boolean>,
    private val configurationOrientation: Int,
    private val onAction: () -> Unit,
    private val context: Context?,
    private val actionContentColor: Color,
    private val expandedState: MutableState<Boolean>
) : @Composable f_2.() -> Unit {

    @Composable
    override fun invoke(scope: f_2) {
        if (!isAppLockedUnlockType) {
            AppColumn(
                content = AppIconLabelContent(
                    if (isLocked) 68 else 52,
                    shouldUseLockIconFallbackNew,
                    appIconPainter,
                    item,
                    isLocked,
                    displayName,
                    textColor
                )
            )
        }
        // The orientation, action callback, context, content color and expanded state are passed
        // unchanged to LandscapeActionContent.
        if (readFlagForLandscape(cachedAppIconNewState)) {
            AppColumn(
                content = LandscapeActionContent(
                    configurationOrientation,
                    onAction,
                    context,
                    actionContentColor,
                    expandedState
                )
            )
        }
    }
}
