/*
 * Collects a new password for the change-password flow, choosing the input widget from the
 * password type held by the shared ChangePasswordViewModel. A small header shows an icon, a title
 * and a prompt; the middle area shows a 4-digit or 6-digit entry or a pattern grid; the bottom
 * hosts PasswordTypePicker. Finished input goes through one of two helpers, which store the value
 * in passwordSlotState, move the flow to step 2 and then call onBack, in that order.
 */
package app.changepassword.steps

import alvirix.module.compose.theme.AppTextSizes
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.AppColumnCentered
import app.components.AppText
import app.components.AppIcon
import app.components.spacerHeightDp
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.common_components.PasswordInputCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.PatternInputCompose
import com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword.ChangePasswordViewModel
import com.talrinia.lockit.timer.applock.values.PasswordType
import alriZa.PasswordTypePicker

@Composable
fun EnterNewPasswordCompose(onBack: () -> Unit) {

    val viewModel: ChangePasswordViewModel = viewModel()
    // Until the LiveData emits a value, FourDigit is used, so the four-digit entry shows first.
    val passwordType by viewModel.passwordTypeState.observeAsState(PasswordType.FourDigit)

    Column(Modifier.fillMaxSize()) {

        // Weights 1, 5 and 1 split the column height, giving the header and the picker a seventh
        // each and the input area five sevenths.
        AppColumnCentered(Modifier.fillMaxWidth().weight(1f), content = {

            AppIcon(
                R.drawable.ic_activity_log,
                contentDescription = "Verify Password",
                iconSize = 30.dp,
                tint = Color.White
            )

            spacerHeightDp(4)

            AppText(
                stringResource(R.string.change_password_set_new_title),
                color = LocalAppColors.current.titlePrimaryColor,
                fontSize = AppTextSizes.title,
                fontWeight = FontWeight.Bold,
                lineHeight = 32.sp
            )

            spacerHeightDp(4)

            AppText(
                when (passwordType) {
                    // The four- and six-digit types share the passcode prompt; any other type
                    // shows an empty prompt.
                    PasswordType.FourDigit -> stringResource(R.string.password_type_enter_passcode)
                    PasswordType.SixDigit -> stringResource(R.string.password_type_enter_passcode)
                    PasswordType.Pattern -> stringResource(R.string.password_type_choose_your_pattern)
                    else -> ""
                },
                color = Color.White, fontSize = AppTextSizes.body)
        })


        AppColumnCentered(Modifier.weight(5f), content = {

            when (passwordType) {
                // The passwordLength argument follows the type's digit count: 4 here and 6 in the
                // SixDigit branch.
                PasswordType.FourDigit -> {
                    PasswordInputCompose(
                        passwordLength = 4,
                        onInput = {
                            onPasswordEntered(viewModel, onBack, it)
                        }
                    )
                }

                PasswordType.SixDigit -> {
                    PasswordInputCompose(
                        passwordLength = 6,
                        onInput = {
                            onPasswordEntered(viewModel, onBack, it)
                        }
                    )
                }

                // The pattern arrives in the callback as an Array<Int>, not a String.
                PasswordType.Pattern -> {
                    PatternInputCompose(
                        onPatternCompleted =  {
                            onPatternEntered(viewModel, onBack, it)
                        }
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        })

        Box(Modifier.weight(1f)) {

            // The picker is passed whether the view model reports a reset flow.
            PasswordTypePicker(viewModel.isResetFlow())
        }
    }
}

/**
 * The passcode is written to the slot before setStep(2), so the next step can already read it when
 * the step changes. Control then returns to the caller through onBack.
 */
private fun onPasswordEntered(viewModel: ChangePasswordViewModel, onBack: () -> Unit, password:String) {
    viewModel.passwordSlotState.value = password
    viewModel.setStep(2)

    onBack.invoke()
}

/**
 * This follows the same order as onPasswordEntered, but it stores an Array<Int>. The slot must
 * therefore accept both this and a String, and whatever reads it has to handle both kinds of
 * value.
 */
private fun onPatternEntered(viewModel: ChangePasswordViewModel, onBack: () -> Unit, pattern:Array<Int>) {
    viewModel.passwordSlotState.value = pattern
    viewModel.setStep(2)

    onBack.invoke()
}
