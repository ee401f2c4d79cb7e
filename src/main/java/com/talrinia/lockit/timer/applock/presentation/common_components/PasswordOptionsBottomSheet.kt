package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.extentions.applyIfElse
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AppBox
import app.components.AppColumn
import app.components.AppIcon
import app.components.AppRadioButton
import app.components.AppRow
import app.components.AppText
import app.components.spacerHeightDp
import app.resource.DrawableResources
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.values.PasswordType

/**
 * Kotlin twin of PasswordOptionsBottomSheetKt.java: composables of the password type selection
 * bottom sheet.
 */

/**
 * PasswordOptionsScreen - Password options bottom sheet screen. The sheet body in order: spacing,
 * header, spacing, a full-width divider, spacing, the option list, and final spacing; every gap is
 * 16 dp.
 */
@Composable
fun PasswordOptionsScreen(
    selectedType: PasswordType,
    isContinueEnabled: Boolean = false,
    onTypeSelected: (PasswordType) -> Unit = {}
) {
    AppColumn(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The state is seeded from selectedType only once. A later selectedType from the caller
        // does not reset an existing selection.
        var typeState by remember { mutableStateOf(selectedType) }
        spacerHeightDp(16)
        PasswordHeader()
        spacerHeightDp(16)
        HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, LocalAppColors.current.divider)
        spacerHeightDp(16)
        // Options get 16 dp horizontal padding and 12 dp between items.
        AppColumn(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            PasswordType.entries.forEach { type ->
                PasswordOption(
                    title = stringResource(
                        when (type) {
                            PasswordType.FourDigit -> StringResource.password_type_pin_4
                            PasswordType.SixDigit -> StringResource.password_type_pin_6
                            PasswordType.Pattern -> StringResource.password_type_pattern
                        }
                    ),
                    description = stringResource(
                        when (type) {
                            PasswordType.FourDigit -> StringResource.password_type_subtitle_enter_4_numbers_to_unlock
                            PasswordType.SixDigit -> StringResource.password_type_subtitle_enter_6_numbers_to_unlock
                            PasswordType.Pattern -> StringResource.password_type_subtitle_draw_pattern_to_unlock
                        }
                    ),
                    iconRes = if (type == PasswordType.Pattern) DrawableResources.ic_pattern else DrawableResources.ic_passcode_represent,
                    isSelected = typeState == type,
                    isEnabled = isContinueEnabled,
                    onClick = {
                        typeState = type
                        onTypeSelected(type)
                    }
                )
            }
        }
        spacerHeightDp(16)
    }
}

/** PasswordHeader - Password screen header: the sheet's title centred in the accent colour. */
@Composable
fun PasswordHeader() {
    AppColumn(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        AppBox(Modifier.fillMaxWidth()) {
            AppText(
                stringResource(StringResource.password_option_button),
                Modifier.align(Alignment.Center),
                color = LocalAppColors.current.accent,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * PasswordOption - Single password option card. The card and its radio button both call onClick;
 * isEnabled picks the press effect (dimming when true, a ripple when false). An omitted isEnabled
 * gives the ripple variant.
 */
@Composable
fun PasswordOption(
    title: String,
    description: String,
    iconRes: Int,
    isSelected: Boolean,
    isEnabled: Boolean = false,
    onClick: () -> Unit
) {
    val optionModifier = Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(LocalAppColors.current.surface)
        .applyIfElse(isEnabled, { appClickableAlpha { onClick() } }, { appClickable { onClick() } })
        .padding(16.dp)
    // Each row holds the icon-and-text block followed by the radio button.
    AppRow(optionModifier, Arrangement.SpaceBetween, Alignment.CenterVertically) {
        AppRow(Modifier, Arrangement.spacedBy(16.dp), Alignment.CenterVertically) {
            // The icon has no content description and no tint.
            AppIcon(iconRes, iconSize = 36.dp, contentDescription = null, tint = null)
            AppColumn {
                AppText(title, color = LocalAppColors.current.title, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                AppText(description, color = LocalAppColors.current.subtitle, fontSize = 12.sp)
            }
        }
        AppRadioButton(
            isSelected,
            RadioButtonDefaults.colors(
                selectedColor = LocalAppColors.current.primary,
                unselectedColor = LocalAppColors.current.onSurface
            ),
            onClick
        )
    }
}
