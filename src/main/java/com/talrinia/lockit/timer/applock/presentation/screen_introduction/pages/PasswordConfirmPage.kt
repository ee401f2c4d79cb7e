/*
 * Confirms the password chosen in the previous introduction step by asking for it again, as digits
 * or as a pattern, depending on the type held by IntroductionViewModel. The view model's password
 * type and pending value are copied into Compose state through LiveData observers that live only
 * while the page is composed. A matching entry saves the password, sets the step to 2, and then
 * either calls onComplete or finishes the activity with RESULT_OK, depending on the permission
 * plan. Failed entries raise a counter kept in the view model, and the third failure resets it,
 * goes back to step 0 and calls onMaxAttempts.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages

import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.ToastUtils
import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.common_components.PasswordInputCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.PatternInputCompose
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionActivity
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionViewModel
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.values.AskPermissionPlan
import com.talrinia.lockit.timer.applock.values.PasswordType
import app.components.AppColumnCentered
import app.components.AppIcon
import app.components.AppSpacer
import app.components.AppText
import app.components.spacerHeightDp
import app.components.spacerHeight
import kotlinx.coroutines.launch

/**
 * Both callbacks are optional and are only invoked if set: onComplete on success under the default
 * plans, onMaxAttempts after the third failed entry.
 */
@Composable
fun PasswordConfirmPage(
    onComplete: (() -> Unit)? = null,
    onMaxAttempts: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // The safe cast gives null when the page is hosted by another context, such as a preview, so
    // the activity calls in the DMB branches are then skipped.
    val activity = LocalContext.current as? IntroductionActivity
    val isLocalInspection = LocalInspectionMode.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModel = viewModel<IntroductionViewModel>()
    val scope = rememberCoroutineScope()

    // Seeded from the LiveData's current value so the first frame shows the right input before any
    // observer fires, with FourDigit as the fallback while the type is unset.
    val passwordTypeState = remember { mutableStateOf(viewModel.getPasswordTypeStateView().value ?: PasswordType.FourDigit) }
    // The pending value is untyped: the digit branch reads it as a String and the pattern branch
    // as an Array<Int>, so a mismatched type becomes null or an empty array there.
    val pendingValueState = remember { mutableStateOf(viewModel.getPendingValueStateView().value) }
    // Preview rendering uses PLAN_DEFAULT so it never reads AppLockPermissionUtils.
    val askingPlan = if (isLocalInspection)
        AskPermissionPlan.PLAN_DEFAULT
    else
        AppLockPermissionUtils.askPermissionPlan

    // Register observers while this page is in composition
    DisposableEffect(lifecycleOwner) {
        val typeObserver = Observer<PasswordType> { passwordTypeState.value = it }
        val pendingObserver = Observer<Any?> { pendingValueState.value = it }
        viewModel.getPasswordTypeStateView().observe(lifecycleOwner, typeObserver)
        viewModel.getPendingValueStateView().observe(lifecycleOwner, pendingObserver)
        // Removing both observers on dispose, or when lifecycleOwner changes and the effect
        // restarts, keeps old observers from piling up and writing into state of a page that has
        // left composition.
        onDispose {
            viewModel.getPasswordTypeStateView().removeObserver(typeObserver)
            viewModel.getPendingValueStateView().removeObserver(pendingObserver)
        }
    }

    // Drives the subtitle text and colour: set to false by a failure and back to true by a
    // successful entry.
    var isFirstEntry by remember { mutableStateOf(true) }
    // failedCount lives in the view model, so it persists across recompositions of this page. For
    // example, three wrong entries in a row take it 1, 2, 3, and the third hits the limit and
    // resets it to 0.
    val onVerifyFailed = {
        viewModel.failedCount = viewModel.failedCount + 1
        isFirstEntry = false
        // Three failed attempts: reset and ask to set the password again
        if (viewModel.failedCount >= 3) {
            viewModel.failedCount = 0
            // Moves the introduction flow back to step 0 before the toast and the callback.
            viewModel.setCurrentStep(0)
            ToastUtils.showResToast(R.string.introduction_set_password_again_on_verify_failed_3_times, Toast.LENGTH_SHORT)
            onMaxAttempts?.invoke()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The weights 1, 5 and 1 give the header about 1/7 of the height, the input area 5/7 and
        // the bottom spacer 1/7.
        AppColumnCentered(modifier = Modifier.fillMaxWidth().weight(1f)) {
            AppIcon(
                icon = R.drawable.ic_activity_log,
                iconSize = 30.dp,
                contentDescription = "Verify Password",
                tint = Color.White
            )

            spacerHeightDp(4)

            AppText(
                text = stringResource(R.string.introduction_verify_password_title),
                fontSize = AppFontSize.fontSize24sp,
                color = LocalAppColors.current.textOnSecondary,
                fontWeight = FontWeight.Bold,
                lineHeight = 32.sp
            )

            spacerHeightDp(4)

            AppText(
                text = if (isFirstEntry) stringResource(R.string.please_re_enter_your_password) else stringResource(R.string.incorrect_password_please_try_again),
                fontSize = AppFontSize.fontSizeSmall,
                color = if (isFirstEntry) Color.White else Color.Red
            )
        }

        Column(
            modifier = Modifier.weight(5f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            when (passwordTypeState.value) {
                PasswordType.FourDigit, PasswordType.SixDigit -> {
                    // Only FourDigit and SixDigit reach this branch, so any type other than
                    // FourDigit gives 6 digits.
                    val digitCount = if (passwordTypeState.value == PasswordType.FourDigit) 4 else 6
                    // A null expectedPassword results when the pending value is not a String.
                    // Accepted input goes to onInput, and onInputAction is routed to the shared
                    // failure handler.
                    PasswordInputCompose(
                        passwordLength = digitCount,
                        expectedPassword = pendingValueState.value as? String,
                        onInput = { password ->
                            isFirstEntry = true

                            AnalyticsHelper.getInstance().logCustomEvent("tutorial_page_verify_pass_completed", null)
                            viewModel.setPendingValue(password)

                            val nextChange = if (passwordTypeState.value == PasswordType.FourDigit)
                                PasswordType.FourDigit
                            else
                                PasswordType.SixDigit
                            viewModel.savePassword(password, nextChange)

                            when (askingPlan) {
                                // These plans hand control back to the caller through onComplete.
                                // In every plan, setCurrentStep(2) still runs after this when
                                // block.
                                AskPermissionPlan.PLAN_DEFAULT,
                                AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION -> {
                                    onComplete?.invoke()
                                }

                                AskPermissionPlan.PLAN_NEW_DMB,
                                AskPermissionPlan.PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN -> {
                                    // The activity result and navigation run in the page's
                                    // remembered coroutine scope, and both calls are skipped when
                                    // the page is not inside an IntroductionActivity.
                                    scope.launch {
                                        activity?.setResult(Activity.RESULT_OK)
                                        activity?.proceedToNext()
                                    }
                                }
                            }

                            viewModel.setCurrentStep(2)
                        },
                        onInputAction = { onVerifyFailed() }
                    )
                }

                // The pattern path stores the entry through storePasswordPattern instead of
                // savePassword, but otherwise follows the same plan switch and step change as the
                // digit path.
                PasswordType.Pattern -> {
                    // When the pending value is not an Array<Int>, the expected pattern falls back
                    // to an empty array.
                    PatternInputCompose(
                        correctPattern = (pendingValueState.value as? Array<Int>) ?: emptyArray(),
                        onPatternCompleted = { password ->
                            isFirstEntry = true

                            AnalyticsHelper.getInstance().logCustomEvent("tutorial_page_verify_pass_completed", null)
                            viewModel.setPendingValue(password)
                            viewModel.storePasswordPattern(password)

                            when (askingPlan) {
                                // As in the digit branch, these plans finish through onComplete
                                // rather than the activity.
                                AskPermissionPlan.PLAN_DEFAULT,
                                AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION -> {
                                    onComplete?.invoke()
                                }

                                AskPermissionPlan.PLAN_NEW_DMB,
                                AskPermissionPlan.PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN -> {
                                    // This mirrors the digit branch: the activity result is set
                                    // before proceedToNext, and the step is set to 2 right after
                                    // this when block.
                                    scope.launch {
                                        activity?.setResult(Activity.RESULT_OK)
                                        activity?.proceedToNext()
                                    }
                                }
                            }

                            viewModel.setCurrentStep(2)
                        },
                        onPatternReset = { onVerifyFailed() }
                    )
                }
            }
        }

        // Flexible spacing
        AppSpacer(modifier = Modifier.weight(1f))
    }
}
