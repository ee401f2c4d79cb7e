package com.talrinia.lockit.timer.applock.presentation.dialogs

import alvirix.module.compose.extentions.clipRounded
import alvirix.module.compose.extentions.withAlpha
import alvirix.module.compose.theme.AppTextSizes
import alvirix.module.compose.theme.LocalAppColors
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.components.AnnotatedAppText
import app.components.AppButton
import app.components.AppColumn
import app.components.AppColumnCentered
import app.components.AppIcon
import app.components.AppRow
import app.components.AppText
import app.components.spacerDp
import app.components.spacerHeightDp
import app.components.spacerWithDefault
import app.resource.DrawableResources
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils

/**
 * Kotlin twin of BatteryOptimizationDialogKt.java (with BatteryOptimizationContent.java and
 * BatteryOptionText.java): the battery-optimization prompt and its option row.
 */

/**
 * Shows the dialog whose way forward is the settings button; onDismiss goes to the dialog for its
 * own dismiss requests. Back presses are consumed without closing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BatteryOptimizationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    BasicAlertDialog(
        onDismiss,
        Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
    ) {
        BackHandler(onBack = remember { {} })
        AppColumnCentered(
            Modifier.clipRounded(12.dp)
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 12.dp, vertical = 16.dp)
        ) {
            AppText(
                stringResource(StringResource.battery_optimization_dialog_title_new),
                fontSize = AppTextSizes.title,
                fontWeight = FontWeight.Bold
            )
            spacerDp(12)
            // Only the line that embeds the app name and the phrase to pick are bold; spaces are
            // appended because the three lines are separate resources.
            val boldPhrase = stringResource(StringResource.battery_optimization_dialog_desc_bold_phrase)
            val line3 = stringResource(StringResource.battery_optimization_dialog_desc_line3, boldPhrase)
            val line1 = stringResource(StringResource.battery_optimization_dialog_desc_line1)
            val line2 = stringResource(
                StringResource.battery_optimization_dialog_desc_line2,
                stringResource(StringResource.app_name)
            )
            val annotated = buildAnnotatedString {
                append(line1)
                append(" ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(line2) }
                append(" ")
                append(line3.substringBefore(boldPhrase))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(boldPhrase) }
                append(line3.substringAfter(boldPhrase))
            }
            AnnotatedAppText(
                annotated,
                fontSize = AppTextSizes.body,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
            spacerHeightDp(16)
            // Samsung devices get a guide image, other devices a card
            if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                Image(
                    painterResource(DrawableResources.ic_battery_optimize),
                    null,
                    Modifier.fillMaxWidth()
                )
            } else {
                Card(Modifier.fillMaxWidth(), RoundedCornerShape(16.dp), content = ComposableSingletons.optionsLambda)
            }
            spacerWithDefault(20.dp)
            AppButton(
                onClick = remember(context, onConfirm) {
                    {
                        // onConfirm goes to the helper as its callback instead of being called here.
                        AppLockPermissionUtils.openBatteryOptimizationsPermissionSettings(context) { onConfirm() }
                    }
                },
                modifier = Modifier.height(56.dp).fillMaxWidth(),
                content = ComposableSingletons.allowTextLambda
            )
        }
    }
}

/** One option row: an icon, the title and description, and an optional trailing info icon. */
@Composable
internal fun BatteryOption(title: String, description: String, iconRes: Int, showTrailingIcon: Boolean) {
    AppRow(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        alignment = Alignment.CenterVertically
    ) {
        AppIcon(iconRes, iconSize = 16.dp, tint = null)
        spacerDp(4)
        AppColumn(Modifier.weight(1f)) {
            // The title uses the theme text colour at body size; the description the same colour
            // at 70% alpha and caption size.
            AppText(title, color = LocalAppColors.current.textColor, fontSize = AppTextSizes.body, fontWeight = FontWeight.SemiBold)
            AppText(
                description,
                color = LocalAppColors.current.textColor.withAlpha(0.7f),
                fontSize = AppTextSizes.caption,
                fontWeight = FontWeight.Normal
            )
        }
        // When showTrailingIcon is false, nothing follows the text column.
        if (showTrailingIcon) {
            AppIcon(Icons.Default.Info, tint = LocalAppColors.current.textColor)
        }
    }
}
