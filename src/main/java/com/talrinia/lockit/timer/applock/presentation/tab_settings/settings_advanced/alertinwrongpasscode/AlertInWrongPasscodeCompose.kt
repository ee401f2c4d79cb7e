/*
 * Builds a settings screen that turns the wrong-passcode alert on or off and, while it is on, lets
 * the user pick one of five alert sounds. AlertInWrongPasscodeCompose reads the on/off flag from
 * PrefsStore under "IS_ALARM_ENABLED", writes it back on each toggle, and shows a short loader
 * driven by the view model's alertLive. ListAlertInWrongPasscode reads the chosen index from
 * "ALARM_SOUND_ID" and passes a tapped row's index to saveAndPlaySound, which stores it, stops any
 * running alert and previews the matching raw sound. Both composables set the shared view model's
 * alertEnabled flag, and the back button reads it to decide whether to show an interstitial before
 * finishing.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.alertinwrongpasscode

import config.ConfigSource

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.LocalAppColors
import app.components.AppRowCentered
import app.components.AppText
import app.components.AppIcon
import app.components.spacerHeightDp
import app.components.spacerWithDefault
import com.blankj.utilcode.util.SizeUtils
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.AppSwitchNewUi
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.drawHorizontalDivider
import com.talrinia.lockit.timer.applock.utils.AppAlertUtils
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import prefs.PrefsStore
import app.settings.InterstitialAdManager
import appupdate.InAppUpdateActivity
import app.resource.DrawableResources
import app.resource.RawResources
import app.resource.StringResource
import ui.corner.CornerShapes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context

@Composable
fun AlertInWrongPasscodeCompose() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Scoped to the current ViewModelStoreOwner, so the call in ListAlertInWrongPasscode returns
    // this same instance and both share alertEnabled and alertLive.
    val viewModel = viewModel<AlertInWrongPasscodeViewModel>()
    // True only in tooling previews; there, preference reads are skipped and fixed defaults are
    // used instead.
    val isPreview = LocalInspectionMode.current
    // Order matters: a row's position here is the index that saveAndPlaySound maps to a raw sound
    // and stores as ALARM_SOUND_ID, so the first label pairs with index 0 and sound_1.
    val soundList = listOf(
        stringResource(StringResource.alert_in_wrong_passcode_sound_1),
        stringResource(StringResource.alert_in_wrong_passcode_sound_2),
        stringResource(StringResource.alert_in_wrong_passcode_sound_3),
        stringResource(StringResource.alert_in_wrong_passcode_sound_4),
        stringResource(StringResource.alert_in_wrong_passcode_sound_5)
    )
    val shape = CornerShapes.allCornersDp(8.dp)
    // Read once when this composable enters composition; after that, only onAlarmClick changes it,
    // and it writes each new value back to PrefsStore.
    val isEnable = remember { mutableStateOf(if (isPreview) true else PrefsStore.getBoolean("IS_ALARM_ENABLED")) }
    // Starts as false until alertLive emits, so the switch, not the loader, shows first.
    val isLoading by viewModel.alertLive.observeAsState(false)

    // Define callbacks
    val onAlarmClick: (Boolean) -> Boolean = { checked ->
        isEnable.value = checked
        AppAlertUtils.getInstance().stopWrongPasswordAlert()
        PrefsStore.putBoolean("IS_ALARM_ENABLED", isEnable.value)
        viewModel.alertEnabled = true
        true
    }

    // onAlarmClick above sets the new state, stops any wrong-password alert that is playing,
    // persists the flag and marks alertEnabled. It returns true in every case.
    Scaffold(
        topBar = {
            BaseTopAppBarContent(
                title = stringResource(StringResource.alert_in_wrong_passcode_title),
                onNavigationClick = {
                    if ((context is InAppUpdateActivity) && viewModel.alertEnabled) {
                        // The ad path is taken only when the host is an InAppUpdateActivity and a
                        // setting changed during this visit; the activity then finishes inside the
                        // ad callback. If the context is not an Activity, the as? cast yields null
                        // and the click does nothing.
                        InterstitialAdManager.showInterstitialC(context) { context.finish() }
                    } else {
                        (context as? Activity)?.finish()
                    }
                },
                navigationIconFlag = 0
            )
        },
        bottomBar = {
            val navigationHeight = SizeUtils.px2dp(
                DisplayUtils.getNavigationBarHeight(context).toFloat()
            ).dp
            Column {
                // The banner sits above an optional spacer as tall as the system navigation bar.
                // Its height is converted from pixels to dp before use.
                AdmobBannerCompose(tag = "AlertInWrongPasscodeCompose")
                // The spacer is added only when the config flag is false, so content does not draw
                // under a visible navigation bar.
                if (!ConfigSource.getBoolean("IS_HIDE_SYSTEM_NAV_BAR")) {
                    Spacer(modifier = androidx.compose.ui.Modifier.fillMaxWidth().height(navigationHeight).background(MaterialTheme.colorScheme.background))
                }
            }
        }
    ) { paddingValues ->
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxSize().padding(paddingValues)
        ) {
            // Top gap before the toggle card.
            spacerHeightDp(16)
            // Alarm state settings; the loader is shown briefly while the switch toggles
            Column(
                modifier = androidx.compose.ui.Modifier
                    .padding(horizontal = 16.dp) // Padding 16dp
                    .appClickable {
                        // Tapping anywhere on the card shows the loader, flips the state through
                        // onAlarmClick, then clears the loader after 200 ms. Tapping the switch
                        // itself calls onAlarmClick directly and shows no loader.
                        viewModel.alertLive.value = true
                        onAlarmClick(!isEnable.value)
                        scope.launch {
                            delay(200)
                            viewModel.alertLive.value = false
                        }
                    }
            ) {
                // Card row with the title and description on the left and the switch or loader on
                // the right.
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .background(LocalAppColors.current.cardBackground, shape)
                        .clip(shape)
                        .padding(12.dp)
                        .padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the texts all leftover width, keeping the switch pinned to
                    // the end.
                    Column(modifier = androidx.compose.ui.Modifier.weight(1f)) {
                        AppText(stringResource(StringResource.alert_in_wrong_passcode_title),
                            lineHeight = 24.sp, fontWeight = FontWeight.Normal, fontSize = AppColors2.tone16, color = LocalAppColors.current.textPrimary, overflow = TextOverflow.Ellipsis)
                        AppText(stringResource(StringResource.alert_in_wrong_passcode_description),
                            fontSize = AppColors2.tone14, lineHeight = 16.sp, modifier = androidx.compose.ui.Modifier.padding(top = 2.dp), color = LocalAppColors.current.textSecondary
                        )
                    }
                    // Toggle
                    if (isLoading) {
                        // Replaces the switch while alertLive is true, so the control stays the
                        // same place and roughly the same size.
                        CircularProgressIndicator(
                            modifier = androidx.compose.ui.Modifier.size(20.dp),
                            color = LocalAppColors.current.progressColor,
                            trackColor = LocalAppColors.current.progressTrackColor
                        )
                    } else {
                        AppSwitchNewUi(
                            checked = isEnable.value,
                            onCheckedChange = onAlarmClick
                        )
                    }
                }
            }
            // Show the sound list only when the alert is enabled
            if (isEnable.value) {
                // The list leaves composition when the alert is disabled, which drops its
                // remembered selection. Re-enabling reads ALARM_SOUND_ID again.
                spacerWithDefault(20.dp)
                // The activity context is passed down because saveAndPlaySound needs it to preview
                // the sound.
                ListAlertInWrongPasscode(list = soundList, context = context)
            }
        }
    }
}

@Composable
fun ListAlertInWrongPasscode(list: List<String> = listOf(), context: Context) {
    val isPreview = LocalInspectionMode.current
    val shape = CornerShapes.allCornersDp(8.dp)
    val viewModel = viewModel<AlertInWrongPasscodeViewModel>()
    // The selection is held as a label string, not an index. The stored index is looked up in the
    // list once, on entry; previews always start on the first label.
    val (selectedItem, setSelectedItem) = remember { mutableStateOf(list[if (isPreview) 0 else PrefsStore.getInt("ALARM_SOUND_ID")]) }

    // Define callbacks
    val onItemClick: (String, Int) -> Unit = { selected, i ->
        setSelectedItem(selected)
        viewModel.alertEnabled = true
        saveAndPlaySound(context, i)
    }

    // onItemClick above updates the highlighted label, marks alertEnabled so leaving the screen
    // can trigger the ad, then stores and previews the sound for the tapped index.
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp) // Horizontal padding 16dp
            .background(LocalAppColors.current.cardBackground, shape).clip(shape)
    ) {
        // The row index, not the label, is what gets saved. For example, tapping the third row
        // passes 2, which plays sound_3.
        list.forEachIndexed { index, item ->
            val isLast = index == list.size - 1
            // Item row
            Column(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .appClickable { onItemClick(item, index) }
                    .padding(horizontal = 16.dp) // Horizontal padding 16dp
                    .background(LocalAppColors.current.itemBackground)
            ) {
                // SpaceBetween keeps the label group at the start and the tick at the end.
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp), // Vertical padding 12dp per row
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Groups the label and its optional premium badge so they stay side by side.
                    AppRowCentered {
                        AppText(
                            text = item,
                            lineHeight = 19.2.sp,
                            fontSize = AppColors2.tone16,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = LocalAppColors.current.textPrimary,
                            modifier = androidx.compose.ui.Modifier.padding(vertical = 4.dp)
                        )
                        // The badge test compares the displayed text with these literal strings,
                        // so it follows whatever the resource labels resolve to.
                        if((item == "Sound 5" || item == "Sound 4" || item == "Sound 3")){
                            // The badge is top-aligned within the centered row, so it sits
                            // slightly above the label's middle.
                            Image(
                                modifier = androidx.compose.ui.Modifier
                                    .padding(end = 10.dp)
                                    .width(14.dp)
                                    .height(14.dp)
                                    .align(Alignment.Top),
                                painter = painterResource(DrawableResources.ic_lock_premium),
                                contentDescription = "Premium Icon",
                            )
                        }
                    }
                    // Matching is by text, so two identical labels would both show the tick.
                    if (item == selectedItem) {
                        AppIcon(
                            icon = DrawableResources.ic_selected_tick,
                            tint = LocalAppColors.current.selectedIconTint
                        )
                    }
                }
                // Divider between rows
                if (!isLast) {
                    // The divider is drawn under every row except the last, so n rows get n−1
                    // dividers.
                    drawHorizontalDivider(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                        thickness = 0.75.dp
                    )
                }
            }
        }
    }
}

// Helper to save sound ID and play sound
fun saveAndPlaySound(context: Context, alarmSoundId: Int) {
    // Indices 0 to 4 map in order to sound_1 through sound_5; any other value, such as 7, falls
    // back to sound_1.
    val soundResId = when (alarmSoundId) {
        0 -> RawResources.sound_1
        1 -> RawResources.sound_2
        2 -> RawResources.sound_3
        3 -> RawResources.sound_4
        4 -> RawResources.sound_5
        else -> RawResources.sound_1
    }
    // The raw index is stored even when it fell through to the else branch, so the saved ID and
    // the played sound can differ for out-of-range input.
    PrefsStore.putInt("ALARM_SOUND_ID", alarmSoundId)
    // Any wrong-password alert already playing is stopped before the chosen sound is previewed.
    AppAlertUtils.getInstance().stopWrongPasswordAlert()
    AppAlertUtils.getInstance().previewSound(context, soundResId)
}
