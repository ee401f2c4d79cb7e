/*
 * Draws a card of fixed width that lists every AppFilterCondition as a tappable row, and tints and
 * check-marks the row equal to the condition passed in. The popup keeps no state of its own. A tap
 * only hands the tapped option to onConditionSelected, and the highlight moves only when the
 * caller recomposes it with a new condition. With a null condition, no row is marked.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talrinia.lockit.timer.applock.values.AppFilterCondition
import app.components.AppRow
import app.components.AppText
import ui.corner.CornerShapes
import app.resource.StringResource

/**
 * Both parameters have defaults, so a bare call shows the list with nothing selected, and taps do
 * nothing.
 */
@Composable
fun InstalledAppFilterPopup(
    condition: AppFilterCondition? = null,
    onConditionSelected: (AppFilterCondition) -> Unit = {}
) {
    // The card width is fixed at 270dp while its height wraps the rows, so a longer label is cut
    // with an ellipsis rather than widening the popup.
    Card(
        modifier = Modifier.Companion
            .width(270.dp)
            .wrapContentHeight(),
        colors = CardDefaults.cardColors(
            containerColor = LocalAppColors.current.popupBackground,
        ),
        shape = CornerShapes.allCornersDp(8.dp)
    ) {
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // A single divider sits above the first option, not between the rows.
            HorizontalDivider()
            // Rows follow the enum's declaration order, one per entry, so a new entry appears here
            // with no layout change.
            AppFilterCondition.entries.forEach { option ->
                val containerColor = if (option == condition)
                    LocalAppColors.current.popupSelectedBackground
                else
                    LocalAppColors.current.popupBackground
                Box(
                    modifier = Modifier.Companion
                        .background(containerColor)
                        .appClickable {
                            // This is invoked even when the tapped option is already the selected
                            // one, and the caller decides whether that counts as a change.
                            onConditionSelected.invoke(option)
                        },
                    contentAlignment = Alignment.CenterStart
                ) {
                    AppRow(
                        modifier = Modifier.Companion.padding(14.dp),
                        alignment = Alignment.CenterVertically
                    ) {
                        // The when has no else branch, so adding an AppFilterCondition entry fails
                        // to compile until it is given a label here.
                        val textId = when (option) {
                            AppFilterCondition.DEFAULT -> StringResource.app_filter_condition_default
                            AppFilterCondition.BY_APP_NAME -> StringResource.app_filter_condition_app_name
                            AppFilterCondition.BY_PACKAGE_NAME -> StringResource.app_filter_condition_package_name
                            AppFilterCondition.APP_LOCKED -> StringResource.app_filter_condition_locked_app
                            AppFilterCondition.APP_NOT_LOCKED -> StringResource.app_filter_condition_unlocked_app
                        }
                        AppText(
                            text = stringResource(textId),
                            modifier = Modifier.Companion.weight(1f),
                            color = LocalAppColors.current.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W200,
                            lineHeight = 20.sp,
                            overflow = TextOverflow.Ellipsis,
                        )
                        if(option == condition) {
                            Box {
                                Icon(
                                    imageVector = Icons.Default.Check,
                                    contentDescription = null
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
