@file:JvmName("SettingRowItemKt")

// Kotlin twin of the decompiled SettingRowItemKt.java, SettingRowEndContent.java,
// SettingRowLabelsContent.java and SettingRowSwitchContent.java (kept in the tree, out of the build).
package settingrow

import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.components.AppBoxCentered
import app.components.AppRowCentered
import app.resource.DrawableResources
import app.settings.OverlayGuideHelper
import alvirix.module.common.utils.toDisplayText
import com.blankj.utilcode.util.AppUtils
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.common_components.AppSwitchNewUi
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.BiometricHelper
import com.talrinia.lockit.timer.applock.values.RelockMode
import com.talrinia.lockit.timer.applock.values.SettingMenuItems
import com.talrinia.lockit.timer.applock.values.SettingSections
import prefs.PrefsStore

/**
 * Draws one settings row. item must be an entry of the enum matching sectionCategory. With a null
 * onContentRowClick the row is not clickable.
 */
@Composable
fun SettingRowItem(
    viewModel: HomeViewModel,
    sectionCategory: SettingSections,
    index: Int,
    item: Enum<*>,
    isFirstItem: Boolean,
    isLastItem: Boolean,
    onSwitchStateChange: (Boolean, Enum<*>) -> Boolean,
    onContentRowClick: ((Enum<*>) -> Unit)? = null,
) {
    val context = LocalContext.current
    // SEC_5 is both the initial value before the LiveData emits and the fallback for null.
    val relockMode by viewModel.relockMode.observeAsState(RelockMode.SEC_5)
    val loading by viewModel.deviceAdminLoading.observeAsState(false)
    // Until each LiveData emits, the switches show the stored preference, or the current
    // permission state for advanced protection.
    val appLockState by viewModel.appLockEnabled.observeAsState(PrefsStore.getBoolean("APPLOCK_ENABLED"))
    val newAppAlertState by viewModel.alertNewAppInstallEnabled.observeAsState(PrefsStore.getBoolean("ALERT_NEW_APP_INSTALL_ENABLED"))
    val biometricState by viewModel.biometricEnabled.observeAsState(PrefsStore.getBoolean("BIOMETRIC_ENABLED"))
    val advancedProtectionState by viewModel.deviceAdminActive.observeAsState(AppLockPermissionUtils.isDeviceAdminActive(context))
    val sectionItems = mapOf(
        SettingSections.SECURITY to SettingMenuItems.SecurityMenuItems.entries,
        SettingSections.DEVELOPER to SettingMenuItems.DeveloperMenuItems.entries
    )

    val titleResId = when (sectionCategory) {
        SettingSections.SECURITY -> (item as SettingMenuItems.SecurityMenuItems).titleResId
        SettingSections.DEVELOPER -> (item as SettingMenuItems.DeveloperMenuItems).titleResId
    }
    // The title resource is formatted with this string as its only argument: the relock label for
    // RelockTime, the version name for AppVersion and empty for every other item.
    val titleArg = if (item == SettingMenuItems.SecurityMenuItems.RelockTime) {
        stringResource(
            when (relockMode ?: RelockMode.SEC_5) {
                RelockMode.IMMEDIATELY -> R.string.relock_mode_mode_default
                RelockMode.SEC_5 -> R.string.relock_mode_mode_5s
                RelockMode.SEC_15 -> R.string.relock_mode_mode_15s
                RelockMode.SEC_30 -> R.string.relock_mode_mode_30s
                RelockMode.SEC_45 -> R.string.relock_mode_mode_45s
                RelockMode.UNTIL_SCREEN_OFF -> R.string.relock_mode_mode_until_screen_off
            }
        )
    } else if (item == SettingMenuItems.DeveloperMenuItems.AppVersion) AppUtils.getAppVersionName() else ""
    val title = stringResource(titleResId, titleArg).toDisplayText()
    val iconRes = when (sectionCategory) {
        SettingSections.SECURITY -> (item as SettingMenuItems.SecurityMenuItems).iconRes
        SettingSections.DEVELOPER -> (item as SettingMenuItems.DeveloperMenuItems).iconRes
    }
    val descriptionResId = when (sectionCategory) {
        SettingSections.SECURITY -> (item as SettingMenuItems.SecurityMenuItems).descriptionResId
        SettingSections.DEVELOPER -> (item as SettingMenuItems.DeveloperMenuItems).descriptionResId
    }
    // AppVersion shows the overlay guide status instead of a description.
    val subtitle = if (item == SettingMenuItems.DeveloperMenuItems.AppVersion) {
        OverlayGuideHelper.INSTANCE.overlayGuideStatus.trim()
    } else descriptionResId?.let { stringResource(it) }
    val isPro = (item as? SettingMenuItems.SecurityMenuItems)?.isProFeature == true
    // Only the four switch items read live state.
    val toggleValue = when (item) {
        SettingMenuItems.SecurityMenuItems.AppLockStatus -> appLockState
        SettingMenuItems.SecurityMenuItems.NewAppAlert -> newAppAlertState
        SettingMenuItems.SecurityMenuItems.BiometricFingerprint -> biometricState
        SettingMenuItems.SecurityMenuItems.AdvancedProtection -> advancedProtectionState
        else -> false
    }
    // The biometric row is not shown when the device cannot use biometrics (except in previews).
    if (item == SettingMenuItems.SecurityMenuItems.BiometricFingerprint && !LocalInspectionMode.current) {
        if (!BiometricHelper.instance.isHardwareReady() || !BiometricHelper.instance.isSupported()) return
    }
    // Adjacent rows join into one card: only the first row rounds its top corners and only the
    // last its bottom corners.
    val shape = RoundedCornerShape(
        topStart = if (isFirstItem) 8.dp else 0.dp, topEnd = if (isFirstItem) 8.dp else 0.dp,
        bottomEnd = if (isLastItem) 8.dp else 0.dp, bottomStart = if (isLastItem) 8.dp else 0.dp
    )
    val colors = LocalAppColors.current
    val rowModifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .height(68.dp)
        .background(colors.cardBackground, shape)
        .clip(shape)
        .let { if (onContentRowClick != null) it.clickable { onContentRowClick(item) } else it }
        .padding(start = 12.dp, end = 8.dp)
    AppRowCentered(rowModifier) {
        Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(40.dp), tint = Color.Unspecified)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = colors.textPrimary, fontSize = AppColors2.tone16, fontWeight = FontWeight.Medium)
            if (!subtitle.isNullOrEmpty()) {
                Text(subtitle, color = colors.textSecondary, fontSize = AppColors2.tone12, maxLines = 2)
            }
        }
        Spacer(Modifier.width(6.dp))
        AppRowCentered {
            if (isPro) {
                Icon(painterResource(DrawableResources.ic_app_to_lock_list_locked), contentDescription = null, tint = colors.accent)
            }
            when (item) {
                SettingMenuItems.SecurityMenuItems.AppLockStatus,
                SettingMenuItems.SecurityMenuItems.NewAppAlert,
                SettingMenuItems.SecurityMenuItems.BiometricFingerprint ->
                    AppSwitchNewUi(checked = toggleValue, onCheckedChange = { onSwitchStateChange(it, item) })

                // The switch stays composed at alpha 0 while loading so the box keeps its size,
                // and the progress indicator draws over it.
                SettingMenuItems.SecurityMenuItems.AdvancedProtection -> AppBoxCentered {
                    AppSwitchNewUi(
                        modifier = Modifier.alpha(if (loading == true) 0f else 1f),
                        checked = toggleValue,
                        onCheckedChange = { onSwitchStateChange(it, item) }
                    )
                    if (loading == true) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = colors.progressIndicator,
                            trackColor = colors.progressTrack
                        )
                    }
                }

                else -> if (!isPro && item != SettingMenuItems.DeveloperMenuItems.AppVersion) {
                    Icon(
                        painterResource(DrawableResources.ic_app_settings_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.padding(6.dp),
                        tint = colors.textSecondary
                    )
                }
            }
        }
    }
    // Rows other than the last one in their section get a divider below them, the last a spacer.
    if (index + 1 < sectionItems.getValue(sectionCategory).size) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(colors.cardBackground)
        ) {
            androidx.compose.material3.HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 0.75.dp,
                color = colors.divider
            )
        }
    } else {
        Spacer(Modifier.height(16.dp))
    }
}
