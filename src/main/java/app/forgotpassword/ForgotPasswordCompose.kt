/*
 * Builds the forgot-password screen as a scaffold with a close-icon top bar, a banner-ad bottom
 * bar and a body that shows one of three steps. The body checks the stored recovery email and the
 * view model's LiveData in turn. With no email it shows a notice. Otherwise it shows the send-code
 * step until emailSentState turns true, and then the code-entry step. Each step calls viewModel()
 * again and so gets the same instance from the current ViewModelStoreOwner, which lets a button in
 * a child step move the parent to the next step. While verifyingEmailState is true, a loading
 * dialog covers the body.
 */
package app.forgotpassword

import alvirix.module.compose.extentions.PreviewAssist
import alvirix.module.compose.extentions.withAlpha
import alvirix.module.compose.theme.AppDimens
import alvirix.module.compose.theme.AppFontSizes
import alvirix.module.compose.theme.LocalAppColors
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.ImageBasedOnGlideCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.ProgressLoadingDialog
import com.talrinia.lockit.timer.applock.presentation.common_components.appClickableAlpha
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.ConfigSource
import prefs.PrefsStore
import app.components.AppBoxCentered
import app.components.AppColumn
import app.components.AppSpacer
import app.components.spacerHeightDp
import app.components.AppText

/**
 * Entry composable for the screen. onBack defaults to an empty lambda, so unless the caller passes
 * one, the system back gesture does nothing here.
 */
@Composable
fun ForgotPasswordCompose(onBack: () -> Unit = {}) {
    val context = LocalContext.current
    // This is the same instance that SendCodeStep and EnterSentCodeStep obtain, because all three
    // use the default key under one owner.
    val viewModel: ForgotPasswordViewModel = viewModel()
    // observeAsState(false) gives false until the LiveData first emits, so the first frame always
    // starts on the send-code step when an email is stored.
    val isCodeSent by viewModel.emailSentState.observeAsState(false)
    val isSending by viewModel.verifyingEmailState.observeAsState(false)

    Scaffold(
        topBar = {
            BaseTopAppBarContent(
                title = stringResource(R.string.lock_screen_more_menu_forgot_password),
                navigationIcon = { CloseIconContent(context) }
            )
        },
        bottomBar = {
            val navBarHeight = SizeUtils.px2dp(DisplayUtils.getNavigationBarHeight(context).toFloat()).dp
            // Bottom bar with banner ad
            Column {
                // The tag is passed through to the banner composable and names this screen as the
                // ad's caller.
                AdmobBannerCompose(
                   tag = "ForgotPasswordCompose",
                )
                // The spacer is added only when PreviewAssist.initialized is false and the
                // IS_HIDE_SYSTEM_NAV_BAR config is off. It pads below the banner by the navigation
                // bar height worked out above.
                if (!PreviewAssist.initialized && !ConfigSource.getBoolean("IS_HIDE_SYSTEM_NAV_BAR")) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(navBarHeight)
                            .background(MaterialTheme.colorScheme.background)
                    )
                }
            }
        }
    ) { innerPadding ->
        // Apply inner padding to the entire content area
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .imePadding()
                .fillMaxSize()
        ) {
            // Branch order matters. A missing email wins over everything else, so even with
            // isCodeSent true and RECOVERY_EMAIL empty, NoEmailNotice is shown rather than the
            // code entry.
            when {
                PrefsStore.getString("RECOVERY_EMAIL").isEmpty() -> {
                    NoEmailNotice()
                }
                !isCodeSent -> {
                    SendCodeStep()
                }
                else -> {
                    EnterSentCodeStep()
                }
            }
        }

        // The dialog is declared after the Box inside the scaffold content, so it is composed on
        // top of whichever step is showing.
        if (isSending) {
            ProgressLoadingDialog(
                text = stringResource(R.string.reset_password_sending_email)
            )
        }
    }
    // BackHandler takes over the system back press for as long as this composable is in the
    // composition and forwards it to onBack.
    BackHandler { onBack() }
}

@Composable
fun NoEmailNotice() {
    // Static two-line message with no actions. It is reached only when the stored recovery email
    // is an empty string.
    AppColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Shown when no recovery email is set
        Text(
            text = stringResource(R.string.forgot_password_havent_set_email),
            color = LocalAppColors.current.textColor
        )
        // This second text holds the longer explanation, shown below the heading line in the same
        // colour.
        Text(
            text = stringResource(R.string.forgot_password_havent_set_email_desc),
            color = LocalAppColors.current.textColor
        )
    }
}

/**
 * Draws length fixed-width slots, where slot i shows character i of text or stays blank. For
 * example, text "12" with length 6 fills slots 0–1 and leaves slots 2–5 empty, and any characters
 * past length are never drawn.
 */
@Composable
fun OtpDigitBoxes(
    text: String,
    length: Int = 6,
    isError: Boolean = false
) {
    val accent = LocalAppColors.current.primary
    val secondary = LocalAppColors.current.surface
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        modifier = Modifier.fillMaxSize()
    ) {
        repeat(length) { i ->
            val ch = text.getOrNull(i)?.toString() ?: ""
            // Precedence is error, then empty, then filled. With isError true, every slot is red,
            // including the blank ones. Otherwise, blank slots use the surface colour and filled
            // ones use the primary colour at 68% alpha.
            val borderColor = when {
                isError -> Color.Red
                ch.isEmpty() -> secondary
                else -> accent.withAlpha(0.68f)
            }
            // Each slot is 48 dp wide, and fillMaxHeight takes its height from the parent, which
            // is the 60 dp Box in EnterSentCodeStep.
            AppBoxCentered(
                modifier = Modifier
                    .width(48.dp)
                    .fillMaxHeight()
                    .border(
                        width = 2.dp,
                        color = borderColor,
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                AppText(
                    text = ch,
                    color = accent,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * First step, which shows the stored recovery email in the description and a button that asks the
 * view model to send the code.
 */
@Composable
fun SendCodeStep() {
    val context = LocalContext.current
    val viewModel: ForgotPasswordViewModel = viewModel()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // AppSpacer and spacerHeightDp both take a plain Int of dp, which sets the vertical
            // gaps in this layout.
            AppSpacer(16)

            ImageBasedOnGlideCompose(
                modifier = Modifier
                    .width(179.dp)
                    .height(200.dp),
                imageSource = R.drawable.ic_forget_password_step_send_otp
            )

            // Description
            AppText(
                text = stringResource(
                    R.string.forgot_password_send_code_to,
                    PrefsStore.getString("RECOVERY_EMAIL")
                ),
                modifier = Modifier.padding(top = 16.dp),
                color = LocalAppColors.current.onSurface,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        }

        Column {
            spacerHeightDp(16)

            // Send button
            AppBoxCentered(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(52.dp)
                    .background(
                        color = LocalAppColors.current.buttonBackground,
                        shape = RoundedCornerShape(AppDimens.cornerRadius)
                    )
                    .appClickableAlpha {
                        // Nothing here changes the step directly. The parent switches to
                        // EnterSentCodeStep only when the view model's emailSentState emits true,
                        // and it shows the sending dialog while verifyingEmailState is true.
                        viewModel.sendRecoveryEmail(context)
                        FirebaseCrashlytics.getInstance().log("GetTheCodeButton onClick")
                    }
                    .fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.forgot_password_get_code),
                    color = LocalAppColors.current.primary
                )
            }

            spacerHeightDp(16)
        }
    }
}

/**
 * Second step, which collects a six-digit code through an invisible text field drawn beneath
 * OtpDigitBoxes and sends it to the view model for checking.
 */
@Composable
fun EnterSentCodeStep() {
    val context = LocalContext.current
    val viewModel: ForgotPasswordViewModel = viewModel()
    // rememberSaveable keeps the typed digits across configuration changes such as rotation, so
    // the boxes do not reset.
    var otpState by rememberSaveable { mutableStateOf("") }
    // When this is true, OtpDigitBoxes paints every slot red. It is read from the view model, so
    // it stays set until the view model changes it.
    val isOtpInvalid by viewModel.otpErrorState.observeAsState(false)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppSpacer(16)

            // errorSource points to the same drawable as imageSource, so a failed load still shows
            // the step illustration.
            ImageBasedOnGlideCompose(
                modifier = Modifier
                    .width(193.dp)
                    .height(200.dp),
                imageSource = R.drawable.ic_forget_password_step_type_otp,
                errorSource = R.drawable.ic_forget_password_step_type_otp
            )

            AppSpacer(16)

            // Description
            AppText(
                text = stringResource(R.string.forgot_password_enter_code_to_reset_password),
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColors.current.onBackground,
                fontSize = AppFontSizes.title,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Left
            )

            spacerHeightDp(12)

            // The 60 dp height of this Box becomes the slot height in OtpDigitBoxes, and the text
            // field at alpha 0 fills the same area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .clickable { }
            ) {
                // Invisible text field capturing the OTP input
                BasicTextField(
                    value = otpState,
                    onValueChange = { new ->
                        val digits = new.filter { it.isDigit() }
                        otpState = digits.take(6)
                        if (otpState.length == 6) {
                            // Input is filtered to digits and cut to six before it is stored. For
                            // example, a paste of "12a3-4567" becomes "1234567" and then "123456",
                            // which triggers verification at once. Deleting a digit and typing it
                            // again triggers another call.
                            viewModel.verifyOtp(context, otpState)
                        }
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(0f),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    singleLine = true
                )

                // 6 separate boxes showing entered digits
                OtpDigitBoxes(text = otpState, length = 6, isError = isOtpInvalid)
            }
        }

        Column {
            spacerHeightDp(16)

            // Verify button
            AppBoxCentered(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(52.dp)
                    .background(
                        color = LocalAppColors.current.buttonBackground,
                        shape = RoundedCornerShape(AppDimens.cornerRadius)
                    )
                    .appClickableAlpha {
                        // Unlike the auto-trigger, this button sends whatever is currently typed,
                        // even fewer than six digits or an empty string.
                        viewModel.verifyOtp(context, otpState)
                        FirebaseCrashlytics.getInstance().log("VerifyOtpButton onClick")
                    }
                    .fillMaxWidth()
            ) {
                // The label uses the primary colour over the buttonBackground fill, the same
                // styling as the send-code button.
                Text(
                    text = stringResource(R.string.forgot_password_verify),
                    color = LocalAppColors.current.primary
                )
            }

            // A bottom gap mirrors the top spacer, so the button has 16 dp of space on both sides.
            spacerHeightDp(16)
        }
    }
}
