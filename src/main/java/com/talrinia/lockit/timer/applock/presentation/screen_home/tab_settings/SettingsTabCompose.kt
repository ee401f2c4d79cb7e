/*
 * Renders the settings tab of the home screen as one lazy list of two sections, each a header
 * followed by its menu entries drawn by SettingRowItem, plus a bottom sheet for choosing the
 * relock delay. Both composables get HomeViewModel from the current ViewModelStoreOwner, so under
 * the same owner they share one instance. Switch changes go through handleSwitchStateClick and row
 * taps through handleContentRowClick. Each handler calls a view model setter or navigation method,
 * or posts a confirmation flag. The showBottomSheetRelockMode flag links the tab and the sheet:
 * the RelockTime row sets it and the sheet's onDismiss clears it.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_settings

import config.ConnectionMonitor

import alvirix.module.common.utils.toDisplayText
import alvirix.module.compose.theme.AppFontSizes
import alvirix.module.compose.theme.LocalAppColors
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.presentation.tab_settings.DebugConsoleActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.premiumlockingsolutions.PremiumLockingSolutionsActivity
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.values.RelockMode
import com.talrinia.lockit.timer.applock.values.SettingMenuItems
import com.talrinia.lockit.timer.applock.values.SettingSections
import kotlinx.coroutines.launch
import settingrow.SettingRowItem
import app.components.AppBox
import app.components.AppColumn
import app.components.AppRow
import app.components.AppText

@Composable
fun AppSettingsTab() {
    val context = LocalContext.current
    // Fetches the view model for the nearest owner and throws if none is provided. With the
    // default key, viewModel returns the same instance on every recomposition under that owner.
    val viewModel = LocalViewModelStoreOwner.current?.run {
        viewModel<HomeViewModel>(this)
    } ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // Kept across recompositions. While it is true, RelockModeBottomSheet shows its sheet.
    var showBottomSheetRelockMode by remember { mutableStateOf(false) }

    // mapOf keeps insertion order, so the SECURITY rows always render above the DEVELOPER rows.
    val settingsSections = mapOf(
        SettingSections.SECURITY to SettingMenuItems.SecurityMenuItems.entries,
        SettingSections.DEVELOPER to SettingMenuItems.DeveloperMenuItems.entries
    )

    // Until deviceAdminActive emits, the value comes from asking the device directly, so the
    // AdvancedProtection row click picks the right branch even before the view model has posted
    // anything.
    val isDeviceAdminEnabled by viewModel.deviceAdminActive
        .observeAsState(AppLockPermissionUtils.isDeviceAdminActive(context))

    // Returns whether the switch may take the new state itself.
    fun handleSwitchStateClick(isChecked: Boolean, itemEnum: Enum<*>): Boolean {
        // The return value becomes the switch's accept flag. For BiometricFingerprint it is
        // whatever setBiometricEnabled returns, so the view model decides whether that switch may
        // flip.
        return when (itemEnum) {
            SettingMenuItems.SecurityMenuItems.AppLockStatus -> {
                viewModel.setAppLockEnabled(context, isChecked)
                true
            }

            SettingMenuItems.SecurityMenuItems.NewAppAlert -> {
                viewModel.setAlertNewAppInstall(isChecked)
                true
            }

            SettingMenuItems.SecurityMenuItems.BiometricFingerprint -> {
                viewModel.setBiometricEnabled(isChecked)
            }

            // Returns false, so the switch does not take the new state itself; the change waits on
            // the posted confirmation. notifyListener(true) is skipped when the context is not a
            // BaseActivity.
            SettingMenuItems.SecurityMenuItems.AdvancedProtection -> {
                (context as? BaseActivity)?.notifyListener(true)

                // Turning the switch on posts the enable confirmation and turning it off posts the
                // disable confirmation. The row click below picks between the same two events from the
                // current device-admin state.
                if (isChecked) {
                    // postValue delivers the flag to observers later on the main thread, not
                    // during this call.
                    viewModel.confirmEnableProtectionVisible.postValue(true)
                } else {
                    viewModel.confirmDisableProtectionVisible.postValue(true)
                }
                false
            }

            else -> {
                // Any other item accepts the new switch state without a side effect.
                true
            }
        }
    }

    // Handles taps on a row's body rather than its switch. The when is a statement, so an entry
    // with no branch here does nothing when tapped.
    fun handleContentRowClick(item: Enum<*>) {
        when (item) {
            SettingMenuItems.SecurityMenuItems.AppLockStatus -> {
                // The new value is value == false. For example, true becomes false, false becomes
                // true, and a null value that has not loaded yet also becomes false. The two
                // toggles below use the same rule.
                viewModel.setAppLockEnabled(
                    context,
                    viewModel.appLockEnabled.value == false
                )
            }

            SettingMenuItems.SecurityMenuItems.NewAppAlert -> {
                viewModel.setAlertNewAppInstall(
                    viewModel.alertNewAppInstallEnabled.value == false
                )
            }

            SettingMenuItems.SecurityMenuItems.BiometricFingerprint -> {
                viewModel.setBiometricEnabled(
                    viewModel.biometricEnabled.value == false
                )
            }

            // The entries from here through Rate only hand the context to the view model, which
            // does the navigation, sharing or dialog.
            SettingMenuItems.SecurityMenuItems.ChangePassword -> {
                viewModel.openChangePassword(context)
            }

            SettingMenuItems.SecurityMenuItems.UpdateEmail -> {
                viewModel.openSetRecoveryEmail(context)
            }

            SettingMenuItems.DeveloperMenuItems.Feedback -> {
                viewModel.openFeedback(context)
            }

            SettingMenuItems.DeveloperMenuItems.Share -> {
                viewModel.shareApp(context)
            }

            SettingMenuItems.DeveloperMenuItems.PrivacyPolicy -> {
                viewModel.openPrivacyPolicy(context)
            }

            SettingMenuItems.DeveloperMenuItems.Rate -> {
                // The source tag is passed to the view model unchanged.
                viewModel.showRateMeDialog(context, "FromSettingsTab")
            }

            SettingMenuItems.SecurityMenuItems.AdvancedFeatures -> {
                viewModel.openAdvancedSettings(context)
            }

            SettingMenuItems.SecurityMenuItems.RelockTime -> {
                // Only raises the flag. The sheet itself is composed at the end of the tab's
                // Column.
                showBottomSheetRelockMode = true
            }

            // notifyListener(true) is called here as well, ahead of posting either confirmation,
            // just as in the switch handler.
            SettingMenuItems.SecurityMenuItems.AdvancedProtection -> {
                (context as? BaseActivity)?.notifyListener(true)

                // With device admin active this goes to the disable confirmation, otherwise to the
                // enable confirmation. This matches the switch handler, where on maps to enable
                // and off maps to disable.
                if (isDeviceAdminEnabled) {
                    viewModel.confirmDisableProtectionVisible.postValue(true)
                } else {
                    viewModel.confirmEnableProtectionVisible.postValue(true)
                }
            }

            SettingMenuItems.SecurityMenuItems.Themes -> {
                viewModel.openLockThemeList(context)
            }

            SettingMenuItems.SecurityMenuItems.GoPremium -> {
                // Starts the premium activity directly from the context instead of going through
                // the view model.
                context.startActivity(Intent(context, PremiumLockingSolutionsActivity::class.java))
            }
        }
    }

    // A local composable that renders a section title. It is called once per section as the first
    // item of that section in the list.
    @Composable
    fun headerRow(section: SettingSections) {
        AppBox(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                // The section header opens the debug console only in debug mode.
                .clickable(enabled = ConnectionMonitor.isDebugEnabled()) {
                    // The flag is checked again at click time because the enabled value was read
                    // at the last composition and may have changed since.
                    if (!ConnectionMonitor.isDebugEnabled()) {
                        return@clickable
                    }
                    context.startActivity(
                        Intent(
                            context,
                            DebugConsoleActivity::class.java
                        )
                    )
                }
        ) {
            AppRow(modifier = Modifier.padding(16.dp)) {
                AppText(
                    text = stringResource(
                        when (section) {
                            // This when is used as an expression and must be exhaustive, so adding
                            // a value to SettingSections will not compile until it has a title
                            // string here.
                            SettingSections.SECURITY -> R.string.home_tab_settings_sec_sys_section
                            SettingSections.DEVELOPER -> R.string.home_tab_settings_developer_section
                        }
                    ).toDisplayText(),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = AppFontSizes.sectionTitle,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The navigation click is left empty; navigationIconFlag is passed through as given.
        BaseTopAppBarContent(
            title = stringResource(R.string.home_tab_settings),
            onNavigationClick = { },
            navigationIconFlag = 1
        )

        LazyColumn {
            // Emits one header item and then the section's rows for each section, in map order.
            settingsSections.forEach { (section, menuItems) ->
                item {
                    headerRow(section)
                }
                itemsIndexed(
                    items = menuItems,
                    key = { index, item -> "$index:${item.name}" }
                ) { index, item ->
                    val isFirstItem = (index == 0)
                    // Both values are relative to the section. In a section of five entries, index
                    // 0 is first and index 4 is last; a section with one entry has both true.
                    val isLastItem = (index == menuItems.size - 1)
                    // Handler references go to SettingRowItem, so the local functions above run
                    // only when a row calls back into them.
                    SettingRowItem(
                        viewModel = viewModel,
                        sectionCategory = section,
                        index = index,
                        item = item,
                        isFirstItem = isFirstItem,
                        isLastItem = isLastItem,
                        onSwitchStateChange = ::handleSwitchStateClick,
                        onContentRowClick = if (item == SettingMenuItems.DeveloperMenuItems.AppVersion) {
                            // The AppVersion row gets no row click handler. It can still use
                            // onSwitchStateChange like every other row.
                            null
                        } else {
                            ::handleContentRowClick
                        }
                    )
                }
            }
        }
        // The sheet composable is always part of the tree, but it shows the modal only while the
        // flag is true.
        RelockModeBottomSheet(
            showIt = showBottomSheetRelockMode,
            onDismiss = { showBottomSheetRelockMode = false },
        )
    }

}

/**
 * Shows a modal sheet with one radio row per RelockMode and a Cancel row. Choosing a mode saves it
 * through the view model and then closes the sheet with an animation. Closing clears the caller's
 * flag and calls notifyListener(false), matching the notifyListener(true) call made when the sheet
 * opens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RelockModeBottomSheet(
    showIt: Boolean,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // Under the same owner this resolves to the same HomeViewModel instance that the tab uses.
    val viewModel = LocalViewModelStoreOwner.current?.run {
        viewModel<HomeViewModel>(this)
    } ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Create sheet state
    val sheetState = rememberModalBottomSheetState()

    val coroutineScope = rememberCoroutineScope()

    val activity = LocalContext.current as? HomeActivity
    // Shows SEC_5 as selected until relockMode emits its first value.
    val state by viewModel.relockMode.observeAsState(RelockMode.SEC_5)
    // The order is fixed: the caller's flag is cleared first, then the activity is notified. If
    // the context is not a HomeActivity, only the flag is cleared.
    val dismissModal2 = {
        onDismiss()
        activity?.notifyListener(false)
    }

    // Animates the sheet out, then checks visibility once the coroutine finishes, whether it
    // completed or was cancelled. If a cancelled hide leaves the sheet visible, the flag stays set
    // and the sheet stays open.
    val funcCloseBottomSheet = {
        coroutineScope
            .launch {
                sheetState.hide()
            }.invokeOnCompletion {
                if (!sheetState.isVisible) {
                    dismissModal2()
                }
            }
    }

    // Keyed on showIt, so the effect runs again on each change, but only the change to true calls
    // notifyListener(true).
    LaunchedEffect(showIt) {
        if (showIt)
            activity?.notifyListener(true)
    }

    // Bottom sheet content
    if (showIt) {
        // A swipe down or a scrim tap calls onDismissRequest, which runs dismissModal2 directly
        // without calling hide.
        ModalBottomSheet(
            onDismissRequest = {
                dismissModal2()
            },
            sheetState = sheetState,
            containerColor = LocalAppColors.current.bottomSheetBackground,
            dragHandle = { },
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    AppColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .size(32.dp, 4.dp)
                                .background(LocalAppColors.current.divider, shape = RoundedCornerShape(2.dp))
                                .align(Alignment.CenterHorizontally)
                        ) {

                        }
                    }

                    // One row for each RelockMode entry, in declaration order.
                    RelockMode.entries.forEach {
                        // The row click and the radio click both run this lambda: the mode is
                        // saved first, then the sheet is closed.
                        val onModeClick = {
                            viewModel.setRelockMode(context, it)
                            funcCloseBottomSheet()
                        }
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .clickable {
                                    onModeClick()
                                }
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(44.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Row(
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    AppText(
                                        text = stringResource(
                                            when (it) {
                                                // The when must cover every RelockMode, so a new
                                                // mode will not compile until it has a label here.
                                                RelockMode.IMMEDIATELY -> R.string.relock_mode_mode_immediately
                                                RelockMode.SEC_5 -> R.string.relock_mode_mode_5_seconds
                                                RelockMode.SEC_15 -> R.string.relock_mode_mode_15_seconds
                                                RelockMode.SEC_30 -> R.string.relock_mode_mode_30_seconds
                                                RelockMode.SEC_45 -> R.string.relock_mode_mode_45_seconds
                                                RelockMode.UNTIL_SCREEN_OFF -> R.string.relock_mode_mode_until_screen_off
                                            }
                                        ),
                                        fontSize = 14.sp,
                                        color = LocalAppColors.current.textPrimary,
                                        fontWeight = FontWeight.Medium,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 16.8.sp
                                    )
                                    // Only the SEC_5 row gets the extra secondary label, the same
                                    // mode used as the fallback for the observed state.
                                    if (it == RelockMode.SEC_5) {
                                        AppText(
                                            text = stringResource(R.string.immediately_default),
                                            fontSize = 14.sp,
                                            modifier = Modifier.padding(start = 4.dp),
                                            color = LocalAppColors.current.textSecondary,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 16.8.sp
                                        )
                                    }
                                }

                                // The radio is selected when the row's mode equals the observed
                                // state, so only one row is marked at a time.
                                RadioButton(
                                    selected = (it == state),
                                    onClick = {
                                        onModeClick()
                                    },
                                    colors = RadioButtonDefaults.colors(
                                        selectedColor = LocalAppColors.current.radioSelected,
                                        unselectedColor = LocalAppColors.current.radioUnselected,
                                    ),
                                )
                            }
                            HorizontalDivider(
                                thickness = 0.75.dp,
                                color = LocalAppColors.current.divider,
                            )
                        }
                    }
                    // Cancel closes the sheet through the same animated path but never calls
                    // setRelockMode.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .clickable {
                                funcCloseBottomSheet()
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        AppText(
                            text = stringResource(R.string.cancel),
                            fontSize = AppFontSizes.bottomSheetAction,
                            color = LocalAppColors.current.textPrimary,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                    // An empty 20 dp block that leaves space below the Cancel row.
                    Column(
                        modifier = Modifier
                            .height(20.dp)
                    ) {

                    }
                }
            }
        )
    }
}
