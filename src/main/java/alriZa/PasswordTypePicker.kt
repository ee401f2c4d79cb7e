package alriZa

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.common_components.appClickableAlpha
import com.talrinia.lockit.timer.applock.presentation.common_components.passwordOptionsScreen
import com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword.ChangePasswordViewModel
import com.talrinia.lockit.timer.applock.values.PasswordType
import alvirix.module.common.utils.LogFacade
import alvirix.module.compose.extentions.appHeight
import alvirix.module.compose.extentions.appPadding
import alvirix.module.compose.extentions.appWidth
import alvirix.module.compose.extentions.clickableEffect
import alvirix.module.compose.extentions.ifElse
import alvirix.module.compose.theme.AppDimens
import components.AppRowCentered

/**
 * Shows a tap target that opens a sheet of password types. The choice is written straight into the
 * view model's passwordTypeState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PasswordTypePicker(openSetting: Boolean = false) {
    val context = LocalContext.current

    // Scoped to the nearest ViewModelStoreOwner, so it shares state with anything else using that
    // owner.
    val viewModel: ChangePasswordViewModel = viewModel()

    // FourDigit is shown until the LiveData holds a value.
    val state = viewModel.passwordTypeState.observeAsState(PasswordType.FourDigit)

    // The sheet opens fully expanded, with no half-height stop.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var isSheetVisible by remember { mutableStateOf(false) }


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
    ) {
        // Each open sends notifyListener(true), and each dismiss or selection sends false, so the
        // calls stay paired.
        if (isSheetVisible) {
            ModalBottomSheet(
                onDismissRequest = {
                    isSheetVisible = false
                    (context as? BaseActivity)?.notifyListener(false)
                },
                sheetState = modalSheetState
            ) {
                passwordOptionsScreen(
                    state.value ?: PasswordType.FourDigit,
                    openSetting,
                    onTypeSelected = {
                        isSheetVisible = false
                        viewModel.passwordTypeState.value = it
                        LogFacade.log("PasswordTypePicker: ${state.value}")
                        (context as? BaseActivity)?.notifyListener(false)
                    },
                )
            }
        }

        // openSetting only picks the click effect; both branches open the sheet.
        Modifier
            .appWidth(135.dp)
            .appHeight(AppDimens.getDimen48())
            .ifElse(
                openSetting,
                {
                    appClickableAlpha {
                        isSheetVisible = true
                        (context as? BaseActivity)?.notifyListener(true)
                    }
                },
                {
                    clickableEffect {
                        isSheetVisible = true
                        (context as? BaseActivity)?.notifyListener(true)
                    }
                }
            )
            .appPadding(8.dp)
            .run {
                AppRowCentered(
                    modifier = this,
                ) {

                }
            }
    }
}
