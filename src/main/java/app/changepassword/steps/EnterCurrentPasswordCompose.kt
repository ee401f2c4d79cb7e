/*
 * Shows the first step of changing the lock secret: it asks for the current password or pattern
 * and moves on only when the entry matches the stored one. The type and secret come from
 * LockSettings, with fixed fallbacks in previews. A header sits above a larger input area. On a
 * match the shared ChangePasswordViewModel is set to step 1, then onSuccess is called. The view
 * model is scoped to the current LocalViewModelStoreOwner, so code using the same owner gets the
 * same instance.
 */
package app.changepassword.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.talrinia.lockit.timer.applock.R
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.AppColumn
import app.components.AppColumnCentered
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.presentation.common_components.PasswordInputCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.PatternInputCompose
import com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword.ChangePasswordViewModel
import com.talrinia.lockit.timer.applock.values.PasswordType

@Composable
fun enterCurrentPassword(
    onSuccess: () -> Unit,
) {
    val owner = LocalViewModelStoreOwner.current
    // Without an owner no view model can be created, so the composable fails at once instead of
    // rendering.
    if (owner == null) {
        error ("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val vm = viewModel<ChangePasswordViewModel>(
        viewModelStoreOwner = owner,
        extras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        },
    )

    // LocalInspectionMode is true in tooling previews, where LockSettings is not read for the type
    // or the digit password.
    val isInspectionMode = LocalInspectionMode.current

    val passwordType = if (isInspectionMode) {
        PasswordType.FourDigit
    } else {
        // With no stored type the screen falls back to four digits.
        LockSettings.INSTANCE.getPasswordType() ?: PasswordType.FourDigit
    }

    // Saved secret for the current type: a password string or the pattern's cell indexes
    val savedValue = when (passwordType) {
        PasswordType.FourDigit,
        PasswordType.SixDigit ->
            if (isInspectionMode)
                "0000"
            else
                LockSettings.INSTANCE.getSavedPassword()
                    ?: "0000"

        // This branch runs only outside previews, because previews always pick FourDigit; with no
        // stored pattern it falls back to cells 0, 1 and 2.
        PasswordType.Pattern ->
            LockSettings.INSTANCE.getSavedPatternDigits()
                ?: arrayOf(0, 1, 2)
    }

    AppColumn(
        Modifier.fillMaxWidth(),
        Arrangement.Top,
    ) {

        AppColumnCentered(
            Modifier
                .fillMaxHeight()
                .weight(1f),
            headerContent(),
        )

        // The input area has weight 5 against the header's 1, so it gets five sixths of the
        // column's height.
        AppColumnCentered(
            Modifier.weight(5f),
        ) {

            when(passwordType) {
                PasswordType.FourDigit,
                PasswordType.SixDigit -> {
                    val digitsAmount = if (passwordType == PasswordType.FourDigit) 4 else 6

                    // The cast holds because both digit branches above produce a String.
                    val savedPassword = savedValue as String

                    // remember keeps one callback across recompositions until vm, onSuccess or the
                    // saved password changes; a wrong entry does nothing.
                    val onTypingFinished = remember(vm, onSuccess, savedPassword) { { totalPassword: String ->
                        if (totalPassword == savedPassword) {
                            // The step is set before onSuccess, so the view model is already on
                            // step 1 when the caller reacts.
                            vm.setStep(1)
                            onSuccess()
                        }
                    } }

                    PasswordInputCompose(
                        passwordLength = digitsAmount,
                        expectedPassword = savedPassword,
                        onInput = onTypingFinished,
                    )
                }

                PasswordType.Pattern -> {
                    // The element type of Array<Int> is not checked at run time, so the cast is
                    // unchecked and the warning is suppressed.
                    @Suppress("UNCHECKED_CAST")
                    val savedPattern = savedValue as Array<Int>

                    val onPatternEntered = remember(vm, onSuccess, savedPattern) { { pattern: Array<Int> ->
                        if (pattern.contentEquals(savedPattern)) {
                            vm.setStep(1)
                            onSuccess()
                        }
                    } }

                    PatternInputCompose(
                        correctPattern = savedPattern,
                        onPatternCompleted = onPatternEntered,
                    )
                }
            }

        }
    }
}

/** Header of the current-password step: its title, as on the other two steps. */
private fun headerContent(): @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(R.string.change_password_confirm_old_password),
        color = Color.White,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
    )
}
