/*
 * Shows a tappable row with the selected-passcode label and an icon, and opens a full-height modal
 * bottom sheet of password options when tapped. The chosen type is written into the view model's
 * LiveData, which is observed back as Compose state and fed to the sheet as its current selection.
 * The surrounding BaseActivity, if there is one, is told true when the sheet opens and false when
 * it closes, either by dismissal or by a selection. openSetting picks the click modifier and is
 * also passed through to the options screen.
 */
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
import com.talrinia.lockit.timer.applock.presentation.common_components.PasswordOptionsScreen
import com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword.ChangePasswordViewModel
import com.talrinia.lockit.timer.applock.values.PasswordType
import alvirix.module.common.utils.LogFacade
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.extentions.applyIfElse
import alvirix.module.compose.theme.AppDimens
import app.components.AppRowCentered
import app.components.AppIcon
import app.components.AppText
import alvirix.module.compose.theme.AppColors2
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.talrinia.lockit.timer.applock.R

/**
 * ModalBottomSheet and rememberModalBottomSheetState are experimental Material3 APIs, so the
 * opt-in is needed for this to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PasswordTypePicker(openSetting: Boolean = false) {
    val context = LocalContext.current

    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so other
    // composables using the same owner see the type written here.
    val viewModel: ChangePasswordViewModel = viewModel()

    // The initial value only covers the first composition; once observed, the LiveData value can
    // still be null, which is why the sheet falls back to FourDigit again.
    val state = viewModel.passwordTypeState.observeAsState(PasswordType.FourDigit)

    // Skipping the partially expanded state makes the sheet open straight to full height.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The flag is kept with remember, so it is not restored after a configuration change and the
    // sheet starts closed again.
    var isSheetVisible by remember { mutableStateOf(false) }


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
    ) {
        // The sheet exists in composition only while the flag is true, so closing it means
        // clearing the flag, not hiding the sheet.
        if (isSheetVisible) {
            ModalBottomSheet(
                onDismissRequest = {
                    isSheetVisible = false
                    (context as? BaseActivity)?.notifyListener(false)
                },
                sheetState = modalSheetState
            ) {
                // A selection closes the sheet before storing the type, and then reports the
                // closing to the activity just as a dismissal does.
                PasswordOptionsScreen(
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

        // The size is set before the click modifier and the padding after it, so the whole 135dp
        // by dimen48 box is the touch target and the padding only insets the content.
        Modifier
            .width(135.dp)
            .height(AppDimens.dimen48)
            .applyIfElse(
                openSetting,
                {
                    // Both branches run the same action; they differ only in which click modifier
                    // is used, chosen by openSetting.
                    appClickableAlpha {
                        isSheetVisible = true
                        (context as? BaseActivity)?.notifyListener(true)
                    }
                },
                {
                    appClickable {
                        isSheetVisible = true
                        (context as? BaseActivity)?.notifyListener(true)
                    }
                }
            )
            .padding(8.dp)
            .run {
                // run passes the built modifier chain in as this, so it becomes the row's
                // modifier.
                AppRowCentered(
                    modifier = this,
                ) {
                    // Drawn on the change-password screen's dark background, hence white.
                    AppText(
                        text = stringResource(R.string.password_type_option_selected_passcode),
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = AppColors2.tone14
                    )
                    AppIcon(R.drawable.ic_select, Modifier.size(16.dp), tint = Color.White)
                }
            }
    }
}
