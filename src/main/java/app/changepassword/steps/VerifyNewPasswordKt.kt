/*
 * Shows the confirmation step for a new passcode or pattern. It reads the password type and a
 * stored slot value from the shared ChangePasswordViewModel, then renders a digit-entry or
 * pattern-entry input that checks the user's entry against that value. A completed entry is
 * written back into the slot and saved through the view model. A success toast is then shown and
 * onSuccess runs. While the slot is empty, only an empty column is drawn.
 */
package app.changepassword.steps

import alvirix.module.common.utils.ToastUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.lifecycle.viewmodel.compose.viewModel
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.presentation.common_components.PasswordInputCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.PatternInputCompose
import com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword.ChangePasswordViewModel
import com.talrinia.lockit.timer.applock.values.PasswordType
import com.google.firebase.crashlytics.FirebaseCrashlytics

@Composable
fun VerifyNewPasswordCompose(
    onSuccess: () -> Unit,
    onBack: () -> Unit = {}
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so values set by
    // earlier steps under the same owner are visible here.
    val viewModel = viewModel<ChangePasswordViewModel>()

    // Until the LiveData emits, the type counts as FourDigit, so the first frame can show a
    // 4-digit input.
    val passwordTypeState = viewModel.passwordTypeState.observeAsState(PasswordType.FourDigit)
    // With no initial value this is null until the LiveData emits, which selects the empty-column
    // branch below.
    val passwordToVerifyState = viewModel.passwordSlotState.observeAsState()
    // Read once per composition rather than observed; it feeds only the log line below.
    val changePasswordMode = viewModel.modeState.value

    val passwordType = getPasswordType(passwordTypeState)
    val passwordToVerify = getPasswordToVerify(passwordToVerifyState)
    // Runs on every recomposition, so each redraw adds another breadcrumb.
    FirebaseCrashlytics.getInstance().log(
        "log VerifyNewPasswordCompose - changePasswordMode: $changePasswordMode - passwordType: $passwordType - passwordToVerifyType: ${passwordToVerify?.let { it::class.simpleName }}"
    )
    when (passwordToVerify) {
        null -> {
            // Nothing to verify yet: an empty column is shown
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
            }
        }
        else -> {
            when (getPasswordType(passwordTypeState)) {
                PasswordType.FourDigit, PasswordType.SixDigit -> {
                    // The length is 4 for FourDigit and 6 for any other digit type.
                    PasswordInputCompose(
                        passwordLength = if (getPasswordType(passwordTypeState) == PasswordType.FourDigit) 4 else 6,
                        expectedPassword = passwordToVerify as String,
                        onInput = {
                            submitPassword(viewModel, onSuccess, passwordTypeState, it)
                        },
                    )
                }

                PasswordType.Pattern -> {
                    @Suppress("UNCHECKED_CAST")
                    PatternInputCompose(
                        correctPattern = passwordToVerify as Array<Int>,
                        onPatternCompleted = {
                            submitPattern(viewModel, onSuccess, it)
                        },
                    )
                }
            }
        }
    }
}

private fun submitPassword(
    viewModel: ChangePasswordViewModel,
    onSuccess: () -> Unit,
    passwordTypeState: State<PasswordType>,
    password: String
) {
    // Replacing the slot value makes the observed state emit, which recomposes this screen with
    // the entered password as the expected one.
    viewModel.passwordSlotState.value = password
    viewModel.savePasscode(
        password,
        if (getPasswordType(passwordTypeState) == PasswordType.FourDigit) PasswordType.FourDigit else PasswordType.SixDigit
    )
    ToastUtils.showResToast(StringResource.change_password_successful)
    runCallbackOnPasswordSuccess(onSuccess)
}

private fun getPasswordType(passwordTypeState: State<PasswordType>): PasswordType =
    passwordTypeState.value

private fun getPasswordToVerify(passwordToVerifyState: State<Any?>): Any? =
    passwordToVerifyState.value

private fun runCallbackOnPasswordSuccess(onSuccess: () -> Unit) {
    onSuccess.invoke()
}

private fun submitPattern(
    viewModel: ChangePasswordViewModel,
    onSuccess: () -> Unit,
    pattern: Array<Int>
) {
    // As with passcodes, the slot takes the drawn pattern before it is saved.
    viewModel.passwordSlotState.value = pattern
    viewModel.savePattern(pattern)
    ToastUtils.showResToast(StringResource.change_password_successful)
    runCallbackOnPasswordSuccess(onSuccess)
}

private fun runCallbackOnPattern(onBack: () -> Unit) {
    onBack.invoke()
}

private fun runCallbackOnPatternRetry(onBack: () -> Unit) {
    onBack.invoke()
}
