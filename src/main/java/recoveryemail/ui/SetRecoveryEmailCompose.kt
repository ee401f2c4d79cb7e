/*
 * Shows a screen where the user enters or picks a recovery email and submits it.
 * SetRecoveryEmailCompose gets the view model from the current ViewModelStoreOwner and observes
 * its email, mode and verified LiveData as Compose state. It also keeps a local error flag and
 * passes plain values plus callbacks to the stateless SetRecoveryEmailContent. Typed edits go back
 * through onEmailEntered into the view model's email LiveData, which then feeds the field again.
 * Submit validates the current value and hands it to the view model with the hosting activity.
 * While the verified state is true, an overlay over the field sends taps to the account picker
 * instead of the keyboard.
 */
package recoveryemail.ui

import appupdate.InAppUpdateActivity
import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.extentions.clipRounded
import alvirix.module.compose.theme.AppFonts
import alvirix.module.compose.theme.LocalAppColors
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.ImageBasedOnGlideCompose
import com.talrinia.lockit.timer.applock.presentation.tab_settings.setrecoveryemail.SetRecoveryEmailActivity
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import com.talrinia.lockit.timer.applock.utils.isValidEmail
import com.blankj.utilcode.util.SizeUtils
import app.components.AppButtonText
import app.components.AppColumn
import app.components.AppText
import app.components.spacerDp
import app.components.spacerHeight
import app.components.spacerHeightDp
import app.components.spacerWithDefault
import config.ConfigSource

/**
 * Connects the view model to the content. All state is read here during composition, so an
 * emission from any observed LiveData or a change to the error flag recomposes the screen.
 */
@Composable
fun SetRecoveryEmailCompose() {
    val context = LocalContext.current
    // The elvis turns a missing owner into an immediate IllegalStateException, so the view model
    // lookup below never runs without a store.
    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // With a null key the instance is keyed by class only, so every recomposition under the same
    // owner gets the same view model. The extras come from the owner when it has a default
    // factory, otherwise they are empty.
    val viewModel: SetRecoveryEmailViewModel = viewModel(
        SetRecoveryEmailViewModel::class,
        owner,
        null,
        null,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )
    // These are the initial values used until each LiveData emits: an empty email, mode 0 and not
    // pickerAvailable. Mode 0 shows the "change" title, not the "add" one.
    val email = viewModel.getEmailState().observeAsState("")
    val mode = viewModel.getModeState().observeAsState(0)
    // The error flag lives only in remembered Compose state, not in the view model. It starts
    // false each time this composable enters composition.
    val emailError = remember { mutableStateOf(false) }
    // True here both shows the click overlay and makes onEmailEntered ignore keyboard input.
    val pickerAvailable = viewModel.getVerifiedState().observeAsState(false)
    SetRecoveryEmailContent(
        email = getEmail(email),
        mode = getMode(mode),
        isError = isEmailError(emailError),
        showOverlay = isPickerAvailable(pickerAvailable),
        onEmailChanged = { onEmailEntered(viewModel, emailError, pickerAvailable, it) },
        onSubmit = { onSubmit(context, email, viewModel, emailError) },
        onOverlayClick = { launchAccountPicker(viewModel, context) },
        onBack = { finishActivity(context) }
    )
}

/**
 * Called during composition it subscribes the screen to the state. Called from onSubmit it reads
 * whatever value the state holds at the moment of the click.
 */
private fun getEmail(email: State<String>): String {
    return email.value
}

/**
 * The hard cast makes hosting in SetRecoveryEmailActivity a precondition for opening the picker;
 * any other context throws ClassCastException.
 */
private fun launchAccountPicker(viewModel: SetRecoveryEmailViewModel, context: Context) {
    viewModel.launchAccountPicker(context as SetRecoveryEmailActivity)
}

/**
 * With the as? cast, back does nothing when the context is not an InAppUpdateActivity.
 */
private fun finishActivity(context: Context) {
    (context as? InAppUpdateActivity)?.finish()
}

private fun getMode(mode: State<Int>): Int {
    return mode.value
}

private fun isEmailError(emailError: MutableState<Boolean>): Boolean {
    return emailError.value
}

/**
 * Writing the remembered state recomposes the screen, which toggles both the field's error styling
 * and the invalid-email text below it.
 */
private fun setEmailError(emailError: MutableState<Boolean>, show: Boolean) {
    emailError.value = show
}

private fun isPickerAvailable(pickerAvailable: State<Boolean>): Boolean {
    return pickerAvailable.value
}

private fun onSubmit(
    context: Context,
    email: State<String>,
    viewModel: SetRecoveryEmailViewModel,
    emailError: MutableState<Boolean>
) {
    // Validation uses the LiveData value, not a separate text buffer, so it checks exactly what
    // the field shows. Empty input never reaches here because the submit button is disabled while
    // the email is empty.
    if (getEmail(email).isValidEmail()) {
        (context as? SetRecoveryEmailActivity)?.let { activity ->
            viewModel.saveRecoveryEmail(activity, getEmail(email))
        }
    } else {
        // The flag stays true until the next edit, because only onEmailEntered clears it.
        setEmailError(emailError, true)
    }
}

private fun onEmailEntered(
    viewModel: SetRecoveryEmailViewModel,
    emailError: MutableState<Boolean>,
    pickerAvailable: State<Boolean>,
    email: String
) {
    // Any edit clears the error, even one that is then dropped because pickerAvailable is set.
    setEmailError(emailError, false)
    // Typed input is dropped while the flag is set
    if (!isPickerAvailable(pickerAvailable)) {
        // The field is controlled: new text appears only after this LiveData value is set and
        // observeAsState emits it back. If this line is skipped, the field keeps its old text.
        // Assigning value requires getEmailState to return a mutable LiveData, and the assignment
        // runs on the main thread because onValueChange is called there.
        viewModel.getEmailState().value = email
    }
}

/**
 * Holds no state of its own besides the scroll position. Everything shown comes from parameters,
 * and every user action leaves through one of the four callbacks.
 */
@Composable
fun SetRecoveryEmailContent(
    email: String,
    mode: Int,
    isError: Boolean,
    showOverlay: Boolean,
    onEmailChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onOverlayClick: () -> Unit,
    onBack: () -> Unit
) {
    // Used only to measure the system navigation bar height for the bottom spacer.
    val context = LocalContext.current
    Scaffold(
        topBar = {
            BaseTopAppBarContent(
                title = if (mode == 1) {
                    stringResource(R.string.introduction_add_security_email_title)
                } else {
                    stringResource(R.string.change_recovery_email_security_email_title)
                },
                onNavigationClick = onBack
            )
        },
        bottomBar = {
            val navBarHeight = SizeUtils.px2dp(DisplayUtils.getNavigationBarHeight(context).toFloat()).dp
            Column {
                // The banner sits above the optional spacer, so when the spacer is shown the ad
                // stays clear of the system navigation bar.
                AdmobBannerCompose(tag = "SetRecoveryEmailCompose")
                // The spacer's height is the navigation bar height converted from pixels to dp. It
                // is added only when the config flag says the system bar is not hidden.
                if (!ConfigSource.getBoolean("IS_HIDE_SYSTEM_NAV_BAR")) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(navBarHeight)
                            .background(MaterialTheme.colorScheme.background)
                    )
                }
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .background(LocalAppColors.current.background),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                spacerHeightDp(16)
                // A height of 160dp with this aspect ratio gives a width of about 161.9dp, since
                // 160 × 1.011976 ≈ 161.92. The image is centered within the start-aligned column.
                ImageBasedOnGlideCompose(
                    modifier = Modifier
                        .height(160.dp)
                        .aspectRatio(1.011976f)
                        .align(Alignment.CenterHorizontally),
                    imageSource = R.drawable.ic_email_security_new,
                )
                spacerHeightDp(16)
                // The two hint strings are joined with a period and a space, so they read as one
                // centered paragraph.
                AppText(
                    text = "${stringResource(R.string.change_recovery_email_hint_1)}. ${stringResource(R.string.change_recovery_email_hint_2)}",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = LocalAppColors.current.titleText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
                spacerHeight(30.dp)
                AppText(
                    text = stringResource(R.string.email),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = LocalAppColors.current.labelText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start
                )
                spacerWithDefault(5.dp)
                // The Box stacks the optional overlay on top of the field's column, so both share
                // the same bounds.
                Box(contentAlignment = Alignment.Center) {
                    AppColumn(content = {
                        spacerDp(8)
                        val textFieldColors =
                            OutlinedTextFieldDefaults.colors(
                                focusedTextColor = LocalAppColors.current.inputText,
                                unfocusedTextColor = LocalAppColors.current.inputText,
                                focusedContainerColor = LocalAppColors.current.background,
                                unfocusedContainerColor = LocalAppColors.current.background,
                                cursorColor = MaterialTheme.colorScheme.background,
                                focusedBorderColor = LocalAppColors.current.border,
                                unfocusedBorderColor = LocalAppColors.current.border,
                                focusedLabelColor = LocalAppColors.current.hintText,
                                unfocusedLabelColor = LocalAppColors.current.hintText,
                                disabledLabelColor = LocalAppColors.current.hintText,
                                focusedPlaceholderColor = LocalAppColors.current.hintText,
                                unfocusedPlaceholderColor = LocalAppColors.current.hintText,
                                disabledPlaceholderColor = LocalAppColors.current.hintText
                            )
                        OutlinedTextField(
                            value = email,
                            onValueChange = onEmailChanged,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp),
                            textStyle = TextStyle(fontFamily = AppFonts.nunitoSans()),
                            placeholder = {},
                            isError = isError,
                            maxLines = 1,
                            shape = RoundedCornerShape(10.dp),
                            colors = textFieldColors,
                        )
                        spacerDp(8)
                    })
                    // While showOverlay is set, taps on the field go to onOverlayClick
                    if (showOverlay) {
                        // matchParentSize sizes the overlay to the Box after the column is
                        // measured. It therefore covers the text field, its 16dp side padding and
                        // the 8dp spacers above and below.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .clipRounded(8.dp)
                                .appClickable(onClick = onOverlayClick)
                        )
                    }
                }

                // The message appears only while isError is true. Its 36dp padding indents it
                // further than the 16dp field padding.
                if (isError) {
                    AppText(
                        text = stringResource(R.string.invalid_email),
                        modifier = Modifier.padding(horizontal = 36.dp),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                    spacerWithDefault(5.dp)
                }
                spacerDp(12)
                AppText(
                    text = stringResource(R.string.change_recovery_email_note),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = LocalAppColors.current.noteText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            }
            Column {
                spacerHeightDp(16)
                // The button is enabled for any non-empty text, including whitespace only. Such
                // input still reaches onSubmit, where isValidEmail decides whether the error is
                // shown.
                AppButtonText(
                    text = stringResource(R.string.submit),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(52.dp)
                        .fillMaxWidth(),
                    enabled = email.isNotEmpty(),
                    onClick = {
                        onSubmit()
                    }
                )
                // A fixed 16dp gap below the button keeps it off the bottom bar's banner.
                spacerHeightDp(16)
            }
        }
    }
}
