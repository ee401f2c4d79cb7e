/*
 * Renders a rounded card with three tappable rows that choose how app locking applies: always
 * locked, locked on an everyday schedule, or locked on custom days. It observes two LiveData
 * values from LockTimeSettingsViewModel, an enabled flag and a lock type, and shows a check icon
 * on the row that matches that pair. Tapping a row calls the view model setters, and the observed
 * state then recomposes the card, so the view model is the only source of the selection.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.components

import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.extentions.horizontalPadding
import alvirix.module.compose.extentions.verticalPadding
import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.R
import app.components.AppDivider
import com.talrinia.lockit.timer.applock.values.LockTimeType
import app.components.AppIcon
import app.components.AppRow
import app.components.AppSpacer
import app.components.AppText
import lockTime.LockTimeSettingsViewModel

@Composable
fun LockTimeTypeSelect(modifier: Modifier) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so these rows read
    // and write the same state as any other composable under that owner that requests this type.
    val viewModel: LockTimeSettingsViewModel = viewModel()
    // These initial values apply only until the LiveData emits; because the enabled flag starts as
    // false, the first frame puts the check on the "always" row.
    val selectedType by viewModel.lockTypeState.observeAsState(LockTimeType.EVERYDAY)
    val isScheduleEnabled by viewModel.enabledState.observeAsState(false)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.cardBackground, RoundedCornerShape(8.dp)),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        AppRow(
            modifier = Modifier
                .fillMaxWidth()
                .appClickable {
                    // Only the enabled flag changes here, and the last chosen lock type stays in
                    // the view model, so it still holds EVERYDAY or CUSTOM while this row is
                    // checked.
                    viewModel.setEnabled(false)
                }
                .horizontalPadding(12.dp)
                .verticalPadding(14.dp),
        ) {
            // weight(1f) gives the text column the width left after the icon, so the check icon
            // stays at the row's end and long titles ellipsize instead of pushing it out.
            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                AppText(
                    text = stringResource(R.string.home_tab_app_lock_time_customize_always),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = AppFontSize.title,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                AppSpacer(4)
                AppText(
                    text = stringResource(R.string.your_app_will_be_locked_all_day),
                    modifier = Modifier.padding(end = 10.dp),
                    color = LocalAppColors.current.textSecondary,
                    fontSize = AppFontSize.subtitle,
                    fontWeight = FontWeight.ExtraLight
                )
            }
            // This row is checked whenever the schedule is off, whatever lock type is stored.
            if (isScheduleEnabled == false){
                AppIcon(R.drawable.svg_comm_ic_check, tint = LocalAppColors.current.iconTint)
            }

        }

        AppDivider(padding = 16.dp, thickness = 1.dp)

        AppRow(
            modifier = Modifier
                .fillMaxWidth()
                .appClickable {
                    // Enabling and setting the type together means a single tap moves the check
                    // from the "always" row straight to this one.
                    viewModel.setEnabled(true)
                    viewModel.setLockType(LockTimeType.EVERYDAY)
                }
                .horizontalPadding(12.dp)
                .verticalPadding(14.dp),
        ) {
            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                AppText(
                    text = stringResource(R.string.customise_time_lock_everyday),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = AppFontSize.title,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                AppSpacer(4)
                AppText(
                    text = stringResource(R.string.this_app_will_be_locked_all_week_long),
                    modifier = Modifier.padding(end = 10.dp),
                    color = LocalAppColors.current.textSecondary,
                    fontSize = AppFontSize.subtitle,
                    fontWeight = FontWeight.ExtraLight
                )
            }
            // Both conditions are needed because the lock type persists while the schedule is off;
            // for example, enabled=false with type=EVERYDAY checks only the first row, not this
            // one.
            if (isScheduleEnabled == true && selectedType == LockTimeType.EVERYDAY){
                AppIcon(R.drawable.svg_comm_ic_check, tint = LocalAppColors.current.iconTint)
            }
        }

        AppDivider(padding = 16.dp, thickness = 1.dp)

        AppRow(
            modifier = Modifier
                .fillMaxWidth()
                .appClickable {
                    viewModel.setEnabled(true)
                    // Like the everyday row, this sets the flag and the type in one tap, here
                    // choosing the custom-days schedule.
                    viewModel.setLockType(LockTimeType.CUSTOM)
                }
                .horizontalPadding(12.dp)
                .verticalPadding(14.dp),
        ) {
            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                AppText(
                    text = stringResource(R.string.home_tab_app_lock_time_customize_customized),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = AppFontSize.title,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                AppSpacer(4)
                AppText(
                    text = stringResource(R.string.you_can_set_which_days_the_app_will_be_locked),
                    modifier = Modifier.padding(end = 10.dp),
                    color = LocalAppColors.current.textSecondary,
                    fontSize = AppFontSize.subtitle,
                    fontWeight = FontWeight.ExtraLight
                )
            }
            // The enabled test and the type test are mutually exclusive with the other two rows'
            // conditions, so at most one row shows a check at a time.
            if (isScheduleEnabled == true && selectedType == LockTimeType.CUSTOM){
                AppIcon(R.drawable.svg_comm_ic_check, tint = LocalAppColors.current.iconTint)
            }
        }
    }

}
