/*
 * Renders a numeric keypad and a row of dots that shows how many digits have been entered. Digits
 * build up in remembered state until passwordLength is reached. The entry is then either handed to
 * onInput as is, or compared with expectedPassword first. A mismatch calls onInputAction,
 * vibrates, and starts a coroutine that turns every dot to the error color for
 * wrongIndicatorShowDuration and then clears the entry. PasswordDot draws each dot from the filled
 * and error flags that PasswordInputCompose computes on each recomposition.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.components.AppRowCentered
import app.components.spacerHeight
import app.components.spacerHeightDp
import app.components.spacerWithDefault
import com.talrinia.lockit.timer.applock.utils.VibrationUtils
import com.talrinia.lockit.timer.applock.values.VibrationGeneral
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Numeric password input with dots indicator, grid keypad, optional biometric button. */
@Composable
fun PasswordInputCompose(
    modifier: Modifier = Modifier,
    passwordLength: Int = 4,
    expectedPassword: String? = null,
    showBiometric: Boolean = false,
    buttonWidth: Float = 68f,
    buttonHeight: Float = 32f,
    verticalSpacing: Float = 24f,
    dotSize: Int = 16,
    onInput: (String) -> Unit = {},
    onKeyPress: (String) -> Unit = {},
    onInputAction: () -> Unit = {},
    onBiometricPress: () -> Unit = {},
    wrongIndicatorShowDuration: Long = 500L
) {
    // The reset coroutine is launched in this owner's lifecycleScope rather than a composition
    // scope, so leaving the composition does not cancel it; it is cancelled only when the owner is
    // destroyed.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The digit handler's length guard keeps this no longer than passwordLength, as long as
    // passwordLength does not change while digits are entered.
    var currentPassword by remember { mutableStateOf("") }
    // true = can enter, false = showing the wrong password indicator
    var verifyState by remember { mutableStateOf(true) }

    // Keyed on passwordLength, so a new length from the caller discards partly entered digits. It
    // also runs once on first composition, when the string is already empty.
    LaunchedEffect(passwordLength) {
        currentPassword = ""
    }

    val onDigitClick: (String) -> Unit = onDigitClick@{ digit ->
        // Report the pressed key to the caller
        onKeyPress(digit)
        
        // Haptic feedback for every key press
        VibrationUtils.getInstance().vibrate(VibrationGeneral.TICK)

        // The press has already been reported and vibrated above, so during the error window keys
        // still give feedback but add nothing.
        if (!verifyState) return@onDigitClick // Ignore keypress while password is on an invalid status (wrong password)
        // With expectedPassword null, a full entry stays in place after onInput, so later digits
        // are dropped here until the user deletes one or passwordLength changes.
        if (currentPassword.length == passwordLength) return@onDigitClick // Ignore keypress if the password is already full in length

        currentPassword = currentPassword + digit

        // For example, with passwordLength 4 and expectedPassword "1234", pressing 1, 2, 3 and 5
        // makes "1235" on the fourth press and takes the mismatch branch below.
        if (currentPassword.length == passwordLength) {
            if (expectedPassword == null) {
                onInput(currentPassword)
            } else {
                if (expectedPassword == currentPassword) {
                    onInput(currentPassword)
                } else {
                    // Wrong password handling
                    onInputAction()
                    // Emit haptic feedback for wrong password
                    VibrationUtils.getInstance().vibrate(VibrationGeneral.LONG)
                    // verifyState is set false first, which blocks input and turns the dots red.
                    // The entry is cleared only after the delay, so the full attempt stays shown
                    // in error color for the whole window.
                    lifecycleOwner.lifecycleScope.launch {
                        verifyState = false
                        delay(wrongIndicatorShowDuration)
                        verifyState = true
                        currentPassword = "" // Clear entered password
                    }
                }
            }
        }
    }
    // This does not check verifyState, so a delete during the error window still removes a digit
    // before the timed reset clears the rest.
    val deleteLastDigit = {
        if (currentPassword.length > 0) {
            currentPassword = currentPassword.dropLast(1)
        }
    }
    // Layout ---------------------------------------------
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ---- Password indicator ----
        AppRowCentered(modifier = Modifier.fillMaxWidth()) {
            // A dot counts as filled when its index is below the entry length. For example, with 2
            // digits entered, dots 0 and 1 are filled and dots 2 and 3 are outlined.
            repeat(passwordLength) { i ->
                PasswordDot(
                    isFilled = i <= currentPassword.length - 1,
                    isActive = !verifyState,
                    dotSize = dotSize
                )
            }
        }
        spacerHeight(verticalSpacing.dp)

        // ---- Keypad ----
        val keys = listOf(
            arrayOf("1", "2", "3"),
            arrayOf("4", "5", "6"),
            arrayOf("7", "8", "9"),
            arrayOf("bio", "0", "del")
        )

        // Four rows of three keys. "bio" and "del" are marker strings that get their own buttons,
        // and every other key is sent to onDigitClick as a digit.
        keys.forEach { row ->
            spacerHeightDp(20)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                row.forEach { key ->
                    when (key) {
                        "del" -> PasswordDeleteButton(buttonWidth) {
                            // Log the delete press, then remove the last digit
                            FirebaseCrashlytics.getInstance().log("PasswordDeleteButton clicked")
                            // Delete is reported through onKeyPress even when the entry is empty.
                            // Removing the digit is then a no-op.
                            onKeyPress("del")
                            deleteLastDigit()
                            // Emit haptic feedback for delete
                            VibrationUtils.getInstance().vibrate(VibrationGeneral.TICK)
                        }
                        "bio" -> if (showBiometric) {
                            BiometricButtonPasswordInput(buttonWidth) {
                                // Log biometric button press
                                FirebaseCrashlytics.getInstance().log("BiometricButtonPasswordInput clicked")
                                // This key and its callbacks exist only when showBiometric is
                                // true.
                                onKeyPress("bio")
                                onBiometricPress()
                                // Emit haptic feedback for biometric button
                                VibrationUtils.getInstance().vibrate(VibrationGeneral.TICK)
                            }
                        } else {
                            // A spacer as wide as a button takes the empty slot, so "0" and delete
                            // stay in line with the columns above.
                            spacerWithDefault(buttonWidth.dp)
                        }
                        else -> PasswordInputButton(key, buttonWidth, buttonHeight) {
                            onDigitClick(key)
                        }
                    }
                }
            }
        }
    }
}

/** One dot of the password indicator: error colored while active, filled or outlined otherwise. */
@Composable
fun PasswordDot(
    isFilled: Boolean,
    isActive: Boolean,
    dotSize: Int = 16
) {
    val errorColor = MaterialTheme.colorScheme.error
    val dotColor = LocalAppColors.current.primary
    // isActive is checked first, so the error color covers every dot whether filled or not.
    // isFilled then chooses a solid dot or an outline in the app's primary color.
    when {
        isActive -> Box(
            Modifier
                .padding(horizontal = 8.dp)
                .size(dotSize.dp)
                .clip(CircleShape)
                .background(errorColor)
                .border(1.dp, errorColor, CircleShape)
        )
        isFilled -> Box(
            Modifier
                .padding(horizontal = 8.dp)
                .size(dotSize.dp)
                .clip(CircleShape)
                .background(dotColor)
                .border(1.dp, dotColor, CircleShape)
        )
        !isFilled -> Box(
            Modifier
                .padding(horizontal = 8.dp)
                .size(dotSize.dp)
                .clip(CircleShape)
                .border(1.dp, dotColor, CircleShape)
        )
        else -> {}
    }
}
