package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AppBoxCentered
import app.components.AppText
import app.resource.DrawableResources
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Kotlin twin of PasswordButtonCompose.java: keypad buttons for password entry; every variant goes
 * through PasswordButtonWrapper, which supplies the clickable square background with 10-unit
 * rounded corners.
 */
@Composable
fun PasswordButtonWrapper(onClick: () -> Unit, buttonSize: Float, content: @Composable () -> Unit) {
    // The click handler is remembered and only rebuilt when onClick changes
    val actionCallback = remember(onClick) {
        {
            onClick()
            // Logged only after onClick returns; an exception from onClick means this line is
            // never written.
            FirebaseCrashlytics.getInstance().log("PasswordButtonWrapper onClick")
        }
    }
    AppBoxCentered(
        Modifier.appClickableAlpha(actionCallback)
            .background(LocalAppColors.current.buttonBackgroundColor, RoundedCornerShape(10.dp))
            .size(buttonSize.dp)
    ) {
        content()
    }
}

@Composable
fun PasswordInputButton(value: String, buttonSize: Float, textSize: Float, onClick: () -> Unit) {
    PasswordButtonWrapper(onClick, buttonSize) {
        AppText(
            value,
            color = LocalAppColors.current.buttonTextColor,
            fontSize = textSize.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center
        )
    }
}

/** Delete variant: a 24 backspace icon; "DeleteButton" is a fixed, unlocalized description. */
@Composable
fun PasswordDeleteButton(buttonSize: Float, onClick: () -> Unit) {
    PasswordButtonWrapper(onClick, buttonSize) {
        Icon(
            Icons.AutoMirrored.Filled.Backspace,
            "DeleteButton",
            Modifier.size(24.dp),
            LocalAppColors.current.iconTint
        )
    }
}

/** Same layout as PasswordDeleteButton, with the 32 biometric icon. */
@Composable
fun BiometricButtonPasswordInput(buttonSize: Float, onClick: () -> Unit) {
    PasswordButtonWrapper(onClick, buttonSize) {
        Icon(
            painterResource(DrawableResources.ic_biometric_locking),
            "BiometricButton",
            Modifier.size(32.dp),
            LocalAppColors.current.iconTint
        )
    }
}
