/*
 * Shows the introduction page where the user enters a first passcode or pattern. The password type
 * and pending value start from the shared IntroductionViewModel's live data and are kept in step
 * with it by observers added on entry and removed on disposal. When input is accepted, the page
 * stores it as the pending value, sets the step to 1, calls onComplete and then logs an analytics
 * event. Below the input sits PasswordTypePicker.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages

import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.ToastUtils
import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.AppColumnCentered
import app.components.AppIcon
import app.components.spacerHeightDp
import app.components.AppText
import app.resource.DrawableResources
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.presentation.common_components.PasswordInputCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.PatternInputCompose
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionViewModel
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.components.PasswordTypePicker
import com.talrinia.lockit.timer.applock.values.PasswordType

@Composable
fun PasswordInputPage(
    onComplete: (() -> Unit)? = null
) {
    val context: Context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModel: IntroductionViewModel = viewModel()
    // The initial value comes from the live data so the first frame already has a type; FourDigit
    // is used while the live data holds null.
    val passwordType = remember { mutableStateOf(viewModel.getPasswordTypeStateView().value ?: PasswordType.FourDigit) }
    // This is seeded the same way, so composition starts from whatever pending value the view
    // model already holds.
    val pendingValue = remember { mutableStateOf(viewModel.getPendingValueStateView().value) }

    // Mirror the view model's live data into local Compose state while this page is in composition
    DisposableEffect(lifecycleOwner) {
        val typeObserver = Observer<PasswordType> { value -> passwordType.value = value }
        val pendingObserver = Observer<Any?> { value -> pendingValue.value = value }
        // The observers are tied to lifecycleOwner, and the effect is keyed on it, so a new owner
        // disposes the old pair and registers a fresh one.
        viewModel.getPasswordTypeStateView().observe(lifecycleOwner, typeObserver)
        viewModel.getPendingValueStateView().observe(lifecycleOwner, pendingObserver)
        // Removing the observers here stops them from writing into state that belongs to a
        // composition that has left the screen, even while the lifecycle owner is still active.
        onDispose {
            viewModel.getPasswordTypeStateView().removeObserver(typeObserver)
            viewModel.getPendingValueStateView().removeObserver(pendingObserver)
        }
    }

    // The weights 1, 5 and 1 split the height into sevenths: the title area gets one, the input
    // gets five and the picker gets one.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
    ) {
        // Title and description
        AppColumnCentered(modifier = Modifier.fillMaxWidth().weight(1f)) {
            AppIcon(
                icon = DrawableResources.ic_activity_log,
                iconSize = 30.dp,
                contentDescription = "Verify Password",
                tint = Color.White
            )
            spacerHeightDp(4)
            AppText(
                text = stringResource(StringResource.introduction_set_password_title),
                color = LocalAppColors.current.textTitle,
                fontSize = AppFontSize.title,
                fontWeight = FontWeight.Bold,
                lineHeight = 32.sp,
            )

            spacerHeightDp(4)

            // FourDigit and SixDigit share the passcode hint; only Pattern gets a separate prompt.
            val hintText = when (passwordType.value) {
                PasswordType.FourDigit -> stringResource(StringResource.password_type_enter_passcode)
                PasswordType.SixDigit -> stringResource(StringResource.password_type_enter_passcode)
                PasswordType.Pattern -> stringResource(StringResource.password_type_choose_your_pattern)
            }
            AppText(
                text = hintText,
                color = Color.White,
                fontSize = AppFontSize.body,
            )
        }

        // Input based on password type
        AppColumnCentered(modifier = Modifier.weight(5f)) {
            // A change to passwordType recomposes this branch, which replaces the input widget
            // with the one for the new type.
            when (passwordType.value) {
                PasswordType.FourDigit, PasswordType.SixDigit -> {
                    // The length is picked from the type: FourDigit gives 4, and SixDigit, the
                    // only other value that reaches this branch, gives 6.
                    PasswordInputCompose(
                        passwordLength = if (passwordType.value == PasswordType.FourDigit) 4 else 6,
                        onInput = { password ->
                            viewModel.setPendingValue(password)
                            viewModel.setStep(1)
                            onComplete?.invoke()
                            AnalyticsHelper.getInstance()
                                .logClickButtonEvent("tutorial_page_input_pass_completed")
                        }
                    )
                }

                PasswordType.Pattern -> {
                    // The same lambda is reused by the pattern callback below, so the toast is the
                    // only effect of a rejected pattern.
                    val onTooShort = {
                            ToastUtils.showResToast(
                                StringResource.introduction_pattern_need_at_least_4_points, Toast.LENGTH_SHORT
                            )
                    }
                    PatternInputCompose(
                        onPatternCompleted = { pattern -> if (pattern.size < 4) onTooShort() else {
                            viewModel.setPendingValue(pattern)
                            viewModel.setStep(1)
                            onComplete?.invoke()
                            AnalyticsHelper.getInstance()
                                .logClickButtonEvent("tutorial_page_input_pass_completed")
                        } }
                    )
                }
            }
        }
        // The picker gets the last seventh of the height and takes no arguments, so this page does
        // not pass it the current type.
        Box(modifier = Modifier.weight(1f)){
            PasswordTypePicker()
        }
    }
}
