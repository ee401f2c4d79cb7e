package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AppText
import app.components.spacerWidthDp
import app.resource.DrawableResources
import app.resource.StringResource

/**
 * Kotlin twin of PatternInputComposeLambdas.java (with PatternInputBiometricButtonLambda.java):
 * holder of the pattern input's biometric button content.
 */
object PatternInputComposeLambdas {
    /**
     * An icon, a spacer of 12, then the localized label; icon and label both take the theme's
     * iconTint. The icon is 36, larger than the 32 of the keypad's biometric icon.
     */
    private val biometricUseButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(DrawableResources.ic_biometric_locking),
            "Biometric",
            Modifier.size(36.dp),
            LocalAppColors.current.iconTint
        )
        spacerWidthDp(12)
        AppText(
            stringResource(StringResource.biometric_use_button_text),
            color = LocalAppColors.current.iconTint,
            fontSize = 14.sp
        )
    }

    fun getBiometricUseButtonLambda() = biometricUseButtonLambda
}
