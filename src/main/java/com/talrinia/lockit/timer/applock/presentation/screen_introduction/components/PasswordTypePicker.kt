/*
 * Shows a tappable row with the selected-passcode label and a dropdown icon, and opens a modal
 * bottom sheet of password options when the row is tapped. viewModel() returns the
 * IntroductionViewModel held by the nearest ViewModelStoreOwner, so the type chosen here is the
 * one other screens under that owner read. A local copy of the password type is kept in sync with
 * the view model through a LiveData observer. Picking a type writes it to the view model, updates
 * the local copy and closes the sheet. Opening and closing the sheet each send
 * notifyListener(true) or notifyListener(false) to a BaseActivity, in the same way the view
 * model's sheet methods do.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.components

import alvirix.module.compose.extentions.appClickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import alvirix.module.compose.theme.LocalAppColors
import alvirix.module.compose.theme.AppDimens
import alvirix.module.compose.theme.AppColors2
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.AppIcon
import app.components.AppRowCentered
import app.components.AppText
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.common_components.PasswordOptionsScreen
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionViewModel
import com.talrinia.lockit.timer.applock.values.PasswordType
import androidx.compose.ui.res.stringResource
import com.talrinia.lockit.timer.applock.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordTypePicker() {
    val context = LocalContext.current

    val viewModel: IntroductionViewModel = viewModel<IntroductionViewModel>()

    // Seeds the local copy from the current LiveData value; later changes arrive through the
    // observer below.
    var passwordTypeState: PasswordType? by remember { mutableStateOf(viewModel.getPasswordTypeStateView().value) }

    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A remember is not kept across configuration changes, so an open sheet closes when the
    // activity is recreated.
    var isSheetOpen by remember { mutableStateOf(false) }

    // Keeps the local selection in sync with the view model.
    viewModel.getPasswordTypeStateView().observe(
        LocalLifecycleOwner.current,
        remember {
            // The observer is remembered so every recomposition passes the same instance. LiveData
            // ignores re-registering the same observer with the same owner, so this avoids adding
            // a new observer on each recomposition.
            Observer<PasswordType> { type -> passwordTypeState = (type) }
        }
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
    ) {
        if (isSheetOpen) {
            // Swiping the sheet away or tapping outside it closes the sheet through removeSheet,
            // which also sends notifyListener(false).
            ModalBottomSheet(
                onDismissRequest = { removeSheet(context) {
                    isSheetOpen = it
                } },
                sheetState = modalBottomSheetState

            ) {
                // Falls back to FourDigit when the local copy is null.
                PasswordOptionsScreen(
                    passwordTypeState ?: PasswordType.FourDigit,
                    onTypeSelected = remember(viewModel, context) {
                        fun(type: PasswordType) {
                            viewModel.setPasswordType(type)
                            passwordTypeState = type
                            isSheetOpen = false
                            (context as? BaseActivity)?.notifyListener(false)
                        }
                    }
                )
            }
        }
        // The padding comes after appClickable in the modifier chain, so the padded area also
        // responds to taps.
        AppRowCentered(
            modifier = Modifier.heightIn(135.dp).height(AppDimens.dimen48)
                .appClickable(onClick = { openSheet(context) {
                    isSheetOpen = it
                } })
                .padding(8.dp)
        ) {
            Row {
                AppText(
                    text = stringResource(R.string.password_type_option_selected_passcode),
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyle.Default.copy(fontSize = AppColors2.tone14)
                )

                AppIcon(
                    modifier = Modifier
                        .size(16.dp),
                    icon = painterResource(R.drawable.ic_select),
                    contentDescription = null,
                    tint = LocalAppColors.current.onSurfaceVariant
                )

            }
        }
    }
}

/**
 * Sets the sheet to closed through the callback, then notifies a BaseActivity if the context is
 * one.
 */
private fun removeSheet(context: Context, onStateChange: (Boolean) -> Unit) {
    onStateChange(false)
    (context as? BaseActivity)?.notifyListener(false)
}

/**
 * The opening counterpart of removeSheet: it marks the sheet open and then sends
 * notifyListener(true).
 */
private fun openSheet(context: Context, setOpen: (Boolean) -> Unit) {
    setOpen(true)
    (context as? BaseActivity)?.notifyListener(true)
}
