/*
 * Holds two prebuilt composable content lambdas for the dialogs in this package: a bold Allow
 * label for any slot typed as RowScope content, and a column of battery optimization choices for a
 * ColumnScope slot. Because both are vals in one object, each lambda is created once and callers
 * pass the same instance every time.
 */
package com.talrinia.lockit.timer.applock.presentation.dialogs

import alvirix.module.compose.theme.AppTextSize
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.components.AppText
import app.resource.DrawableResources
import app.resource.StringResource

internal object ComposableSingletons {

    /**
     * Color comes from the LocalAppColors composition local and size from AppTextSize, so the
     * label follows the current theme. The RowScope receiver means it can only be invoked inside a
     * row-scoped slot.
     */
    val allowTextLambda: @Composable RowScope.() -> Unit = {
        AppText(
            text = stringResource(StringResource.new_stres_allow),
            color = LocalAppColors.current.buttonTextColor,
            fontSize = AppTextSize.button,
            fontWeight = FontWeight.Bold
        )
    }
    /**
     * The options are stacked top to bottom and start aligned, so their order in the code is the
     * order the user sees.
     */
    val optionsLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only this first, no restrictions option shows the trailing icon and has its own
            // icon. The three restrictive options below share the restricted icon and set
            // showTrailingIcon to false.
            BatteryOption(
                title = stringResource(StringResource.battery_optimization_option_no_restrictions),
                description = stringResource(StringResource.battery_optimization_option_no_restrictions_desc),
                iconRes = DrawableResources.svg_ic_battery_optimize_no_restrictions,
                showTrailingIcon = true,
            )
            BatteryOption(
                title = stringResource(StringResource.battery_optimization_option_battery_saver),
                description = stringResource(StringResource.battery_optimization_option_battery_saver_desc),
                iconRes = DrawableResources.svg_ic_battery_optimize_restricted,
                showTrailingIcon = false,
            )
            BatteryOption(
                title = stringResource(StringResource.battery_optimization_option_restrict_bg_apps),
                description = stringResource(StringResource.battery_optimization_option_restrict_bg_apps_desc),
                iconRes = DrawableResources.svg_ic_battery_optimize_restricted,
                showTrailingIcon = false,
            )
            BatteryOption(
                title = stringResource(StringResource.battery_optimization_option_restrict_bg_activity),
                description = stringResource(StringResource.battery_optimization_option_restrict_bg_activity_desc),
                iconRes = DrawableResources.svg_ic_battery_optimize_restricted,
                showTrailingIcon = false,
            )
        }
    }
}
