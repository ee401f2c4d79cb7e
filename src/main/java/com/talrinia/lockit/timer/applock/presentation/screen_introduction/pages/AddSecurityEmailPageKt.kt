/*
 * Renders an onboarding page that collects a recovery email and saves it before moving on. The
 * email text lives in the recovery-email LiveData of IntroductionViewModel: the text field writes
 * to it, and the page reads it back through observeAsState. While the account-picker state is
 * true, typed edits are dropped and a transparent overlay sends taps to launchAccountPicker on the
 * hosting IntroductionActivity. Submit validates with isValidEmail, writes the address to
 * PrefsStore and then calls onSuccess; otherwise it raises an error flag that stays set until the
 * next edit.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages

import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.extentions.clipRounded
import alvirix.module.compose.theme.AppFonts
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionActivity
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionViewModel
import com.talrinia.lockit.timer.applock.utils.isValidEmail
import app.components.AppButtonText
import app.components.AppColumn
import app.components.AppColumnCentered
import app.components.AppText
import app.components.spacerDp
import app.components.spacerWithDefault
import app.components.spacerHeightDp
import app.components.spacerHeight
import prefs.PrefsStore
import com.talrinia.lockit.timer.applock.R

@Composable
fun AddSecurityEmailPage(onSuccess: () -> Unit) {
    val context = LocalContext.current
    // viewModel() resolves the instance from the nearest ViewModelStoreOwner, so this page shares
    // email and picker state with any other caller that uses the same owner.
    val introductionViewModel: IntroductionViewModel = viewModel()
    // The initial value of "" stands in until the LiveData emits, so the validity and emptiness
    // checks below always get a non-null string.
    val emailState = introductionViewModel.getRecoveryEmailState().observeAsState("")
    // This error flag is local to this composition and is not kept in the ViewModel.
    val isEmailInvalid = remember { mutableStateOf(false) }
    // The picker state defaults to false, so typing is allowed until the LiveData says otherwise.
    val isLoading = introductionViewModel.getAccountPickerState().observeAsState(false)
    // This is the only path on the page that persists the email. An invalid address leaves the
    // stored value alone and only turns on the error display.
    fun onSubmit() {
        if (emailState.value.isValidEmail()) {
            // The preference is written before onSuccess runs, so whatever onSuccess triggers can
            // already read it.
            PrefsStore.putString("RECOVERY_EMAIL", emailState.value)
            onSuccess()
        } else isEmailInvalid.value = true
    }

    fun proceedWithActivity() {
        // The cast requires this page to be hosted directly in IntroductionActivity, and it fails
        // at runtime in any other context.
        introductionViewModel.launchAccountPicker(context as IntroductionActivity)
    }
    // SpaceBetween pins the content column to the top and the button column to the bottom when
    // there is spare height. When the content is taller than the screen, verticalScroll lets the
    // page scroll instead.
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {

        Column {
            spacerHeightDp(20)
            AppColumnCentered(Modifier.fillMaxWidth()) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        Image(
                            painter = painterResource((R.drawable.img_security_email)),
                            contentDescription = stringResource(R.string.cd_security_email)
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
            spacerHeightDp(12)
            // The two hint strings are joined into one centred paragraph with ". " placed between
            // them.
            AppText(
                "${stringResource(R.string.introduction_add_email_hint_1)}. ${stringResource(R.string.introduction_add_email_hint_2)}",
                Modifier.padding(start = 16.dp, end = 16.dp),
                lineHeight = 24.sp,
                fontWeight = FontWeight.Normal,
                color = LocalAppColors.current.primaryText,
                textAlign = TextAlign.Center,
                fontSize = 16.sp
            )
            spacerHeightDp(30)
            AppText(
                stringResource(R.string.email),
                Modifier.padding(start = 16.dp, end = 16.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                color = LocalAppColors.current.primaryText,
                textAlign = TextAlign.Left,
            )
            spacerHeightDp(5)
            Box {
                AppColumn {
                    spacerDp(8)
                    // Every edit clears the error flag. The new text reaches the LiveData only
                    // while the picker state is false; when it is true, the field keeps showing
                    // the old value because its value comes solely from emailState.
                    OutlinedTextField(
                        value = emailState.value,
                        onValueChange = { email ->
                            isEmailInvalid.value = false
                            if (!isLoading.value) introductionViewModel.getRecoveryEmailState().value = email
                        },
                        textStyle = TextStyle(fontFamily = AppFonts.nunitoSans()),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                        maxLines = 1,
                        isError = isEmailInvalid.value,
                        placeholder = { Text(text = stringResource(R.string.email)) },
                        shape = RoundedCornerShape(10.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = LocalAppColors.current.inputText,
                            unfocusedTextColor = LocalAppColors.current.inputText,
                            focusedContainerColor = LocalAppColors.current.inputBackground,
                            unfocusedContainerColor = LocalAppColors.current.inputBackground,
                            cursorColor = MaterialTheme.colorScheme.primary,
                            focusedBorderColor = LocalAppColors.current.inputBorder,
                            unfocusedBorderColor = LocalAppColors.current.inputBorder,
                            focusedLabelColor = LocalAppColors.current.inputText,
                            unfocusedLabelColor = LocalAppColors.current.inputText,
                            focusedPlaceholderColor = MaterialTheme.colorScheme.primary,
                            unfocusedPlaceholderColor = MaterialTheme.colorScheme.primary,
                        )
                    )
                    spacerDp(8)
                }

                // Covers the field so a tap opens the account picker instead of typing
                if (isLoading.value)
                    // matchParentSize takes the size of the Box, which is measured from the
                    // AppColumn. The overlay therefore also covers the 8dp spacers, and because it
                    // is drawn after the column it receives the taps.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .clipRounded(8.dp)
                            .appClickable { proceedWithActivity() }
                    )
            }

            // This message only appears after a failed submit and disappears on the next keystroke
            // through onValueChange.
            if (isEmailInvalid.value) {
                AppText(
                    stringResource(R.string.invalid_email), Modifier.padding(horizontal = 36.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Left,
                )
                spacerWithDefault(5.dp)
            }
            // The note text is always shown, whether or not the error line above it is present.
            spacerDp(12)
            AppText(
                stringResource(R.string.introduction_add_email_note),
                Modifier.padding(start = 16.dp, end = 16.dp),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Normal,
                color = LocalAppColors.current.primaryText,
                textAlign = TextAlign.Center,
            )
        }

        Column {
            spacerHeightDp(16)
            // The enabled argument is emailState.value.isNotEmpty(), so an empty field cannot be
            // submitted. A non-empty but malformed address still reaches onSubmit, which then sets
            // the error.
            AppButtonText(
                stringResource(R.string.submit),
                Modifier
                    .padding(16.dp, end = 16.dp)
                    .height(52.dp)
                    .fillMaxWidth(), emailState.value.isNotEmpty()
            ) {
                // Validation happens only here on submit, not while typing.
                onSubmit()
            }
            spacerHeightDp(16)

        }
    }
}
