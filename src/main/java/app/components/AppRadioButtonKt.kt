/*
 * Draws a Material3 radio button in the theme's primary and onPrimary colors.
 */
@file:JvmName("AppRadioButtonKt")

package app.components

import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable

/** Kotlin twin of AppRadioButtonKt.java: a radio button in the theme's colors. */
@Composable
fun AppRadioButton(
    selected: Boolean,
    colors: RadioButtonColors = RadioButtonDefaults.colors(
        selectedColor = LocalAppColors.current.primary,
        unselectedColor = LocalAppColors.current.onPrimary,
    ),
    onClick: (() -> Unit)? = null,
) {
    // The lambda passed here is never null, so the radio button is always clickable. With a null
    // onClick a tap does nothing.
    RadioButton(selected, { onClick?.invoke() }, colors = colors)
}
