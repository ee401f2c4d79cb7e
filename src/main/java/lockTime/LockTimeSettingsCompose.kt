/*
 * Builds a screen for choosing how the current app is time-locked, either everyday or custom, and
 * for saving that choice. State comes from three LiveData fields on LockTimeSettingsViewModel,
 * each observed with a default that applies until it emits a value. The system back key and the
 * toolbar back arrow both go through onBackPressed. It opens the unsaved-changes prompt when
 * viewModel.changed is set, and otherwise finishes the activity. Saving can start from the
 * toolbar, the bottom button or the prompt, and each one calls viewModel.save, but only when the
 * screen is hosted by LockTimeSettingsActivity.
 */
package lockTime

import android.content.Context
import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.LocalAppColors
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.AppButtonText
import app.components.AppText
import app.components.spacerHeightDp
import app.resource.StringResource
import appupdate.InAppUpdateActivity
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarActionsText
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.ConfirmDialog
import com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.LockTimeSettingsActivity
import com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.components.CurrentAppToSetLock
import com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.components.LockTimeTypeSelect
import com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.components.SetLockTimeCustom
import com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.components.SetLockTimeEveryday
import com.talrinia.lockit.timer.applock.values.LockTimeType

/**
 * Reads LocalContext so the helpers below can cast it to the hosting activity type they need.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LockTimeSettingsCompose() {
    val context = LocalContext.current

    // viewModel() returns the instance owned by the nearest ViewModelStoreOwner, so edits survive
    // recomposition and configuration changes.
    val viewModel: LockTimeSettingsViewModel = viewModel()

    // Until each LiveData emits, these defaults apply: no dialog, type EVERYDAY and lock enabled,
    // so the everyday editor shows first.
    val unsavedState by viewModel.dialogState.observeAsState(false)
    val lockTypeState by viewModel.lockTypeState.observeAsState(LockTimeType.EVERYDAY)
    val lockEnabledState by viewModel.enabledState.observeAsState(true)

    // Back handling
    BackHandler {
        // This intercepts the system back key so that pending edits can be confirmed instead of
        // the screen closing at once.
        onBackPressed(viewModel, context)
    }

    Scaffold(
        topBar = {
            BaseTopAppBarContent(
        title = stringResource(StringResource.customise_time_lock_title),
        onNavigationClick = {
            onBackPressed(viewModel, context)
        },
        actions = {
            BaseTopAppBarActionsText(
                text = stringResource(StringResource.save),
                onClick = {
                    onSaveClicked(context, viewModel)
                }
            )
        }
    )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
            ) {
                // Scrollable content area
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Top spacing
                    spacerHeightDp(12)
                    CurrentAppToSetLock()
                    spacerHeightDp(12)
                    LockTimeTypeSelect(
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    spacerHeightDp(12)
                    // When enabledState is false, the explanation text and both editors are left
                    // out, but the save button below is still shown.
                    if (isLockEnabled(lockEnabledState)) {
                        AppText(
                            text = stringResource(StringResource.customise_time_list_details),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(start = 4.dp),
                            color = LocalAppColors.current.titleTextColor,
                            fontSize = AppColors2.titleFontSize,
                            lineHeight = 24.sp
                        )
                        spacerHeightDp(12)
                        // Time lock configuration
                        when (getCurrentLockTimeType(lockTypeState)) {
                            LockTimeType.CUSTOM -> {
                                SetLockTimeCustom()
                            }
                            else -> {
                                SetLockTimeEveryday()
                            }
                        }
                    }
                }

                // Fixed spacing after scrollable content
                spacerHeightDp(16)

                // Fixed save button at bottom
                AppButtonText(
                    text = stringResource(StringResource.save),
                    onClick = { onSaveClicked(context, viewModel) },
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(52.dp)
                        .fillMaxWidth()
                )

                // Fixed spacing before banner
                spacerHeightDp(16)

                // Banner ad
                AdmobBannerCompose(tag = "LockTimeSettingsCompose")
            }
        }
    )
    // The dialog is composed after the Scaffold so it overlays the screen, and it stays up as long
    // as dialogState holds true.
    if (hasUnsavedChanges(unsavedState)) {
        // Primary saves through the same path as the save buttons, secondary finishes without
        // saving, and dismissing only hides the dialog.
        ConfirmDialog(
            title = stringResource(StringResource.save),
            message = stringResource(StringResource.new_txtid_save_changes),
            primaryButtonText = stringResource(StringResource.save),
            secondaryButtonText = stringResource(StringResource.cancel),
            primaryAction = { onSaveClicked(context, viewModel) },
            secondaryAction = { closeScreen(context) },
            onDismiss = { dismissUnsavedDialog(viewModel, context) }
        )
    }
}

/**
 * A null value, meaning the LiveData has not been set, counts as no pending prompt.
 */
private fun hasUnsavedChanges(unsavedState: Boolean?): Boolean {
    return unsavedState == true
}

/**
 * Setting dialogState to false hides the dialog on the next recomposition, and
 * notifyListener(false) runs only when the host is a BaseActivity.
 */
private fun dismissUnsavedDialog(viewModel: LockTimeSettingsViewModel, context: Context) {
    viewModel.dialogState.value = false
    if (context is BaseActivity) context.notifyListener(false)
}

/**
 * A null value falls back to EVERYDAY, which matches the default passed to observeAsState.
 */
private fun getLockTimeType(lockTypeState: LockTimeType?): LockTimeType {
    return lockTypeState ?: LockTimeType.EVERYDAY
}

/**
 * A null value is treated as enabled, so the editors are shown.
 */
private fun getLockEnabled(lockEnabledState: Boolean?): Boolean {
    return lockEnabledState ?: true
}

/**
 * When nothing has changed, the screen finishes only if the host is an InAppUpdateActivity, and
 * otherwise the back press has no visible effect.
 */
private fun onBackPressed(viewModel: LockTimeSettingsViewModel, context: Context) {
    if (viewModel.changed) {
        viewModel.showDialog(context)
    } else {
        if (context is InAppUpdateActivity) context.finish()
    }
}

private fun onSaveClicked(context: Context, viewModel: LockTimeSettingsViewModel) {
    // A host of any other type makes this return without saving, so all three save entry points do
    // nothing there.
    val activity = context as? LockTimeSettingsActivity ?: return
    viewModel.save(activity)
}

/**
 * This uses the same host check as the back path, so cancelling from the dialog closes the screen
 * the same way.
 */
private fun closeScreen(context: Context) {
    if (context is InAppUpdateActivity) context.finish()
}

/**
 * This delegates to getLockTimeType, so null maps to EVERYDAY.
 */
private fun getCurrentLockTimeType(lockTypeState: LockTimeType?): LockTimeType {
    return getLockTimeType(lockTypeState)
}

/**
 * This delegates to getLockEnabled, so null maps to true.
 */
private fun isLockEnabled(lockEnabledState: Boolean?): Boolean {
    return getLockEnabled(lockEnabledState)
}
