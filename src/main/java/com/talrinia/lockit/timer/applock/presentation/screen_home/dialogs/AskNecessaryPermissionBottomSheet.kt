/*
 * Shows a full-height bottom sheet that asks for the overlay, usage-stats and, on MIUI,
 * background-start permissions. AskNecessaryPermissionBottomSheet reads the three grant flags from
 * HomeViewModel's LiveData and passes them as plain booleans to the stateless
 * AskNecessaryPermissionModernSheet. That sheet shows a box for each missing permission, or
 * StepProgressInfo once overlay is granted, plus one button that opens the settings for the first
 * missing permission. Closing the sheet by swipe, outside tap or the cancel text clears
 * pendingPermissionDialog and notifies the hosting BaseActivity with false.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs

import alvirix.module.common.utils.toDisplayText
import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.MiuiUtils
import app.components.AnnotatedAppText
import app.components.AppButtonText
import app.components.AppColumn
import app.components.AppDivider
import app.components.AppIcon
import app.components.AppRowCentered
import app.components.AppRow
import app.components.AppSpacer
import app.components.AppText
import app.components.spacerHeightDp
import app.components.spacerDp
import app.components.spacerWidth
import app.components.spacerWidthDp
import kotlinx.coroutines.launch
import com.talrinia.lockit.timer.applock.R
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AskNecessaryPermissionBottomSheet() {
    val context = LocalContext.current
    // In preview there is no real device check, so this flag forces the MIUI-only step to render
    // in the preview.
    val isPreview = LocalInspectionMode.current
    val viewModel: HomeViewModel = viewModel()

    // With initial = false, every permission counts as missing until its LiveData emits, so the
    // first frame shows every box.
    val isUsageStatsGranted =
        viewModel.usageStatsPermissionGranted.observeAsState(initial = false)
    val isOverlayGranted =
        viewModel.overlayPermissionGranted.observeAsState(initial = false)
    val isBackgroundStartGranted =
        viewModel.miuiPermissionGranted.observeAsState(initial = false)
    // True when MiuiUtils.isMiui() returns true or in preview; it decides whether the third step,
    // its box and its button branch appear.
    val isXiaomiDevice = MiuiUtils.isMiui() || isPreview

    // skipPartiallyExpanded = true makes the sheet open fully expanded, with no half-height state
    // in between.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // This handles swipe and outside-tap dismissal; the cancel text below repeats the same two
    // steps and then also hides the sheet.
    val onDismiss: () -> Unit = {
        viewModel.pendingPermissionDialog.value = false
        (context as? BaseActivity?)?.notifyListener(false)
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = state,
        containerColor = Color.White,
        dragHandle = null
    ) {
        AppColumn {
            spacerHeightDp(16)

            AppRowCentered(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // The weight-1 spacer balances the weight-1 cancel text, so the weight-4 title
                // takes 4/6 of the row and stays centred.
                AppSpacer(modifier = Modifier.weight(1f))
                AppText(
                    text = stringResource(R.string.setting_request_access),
                    modifier = Modifier
                        .weight(4f)
                        .padding(horizontal = 8.dp),
                    fontSize = AppFontSize.large,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                AppText(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .appClickable(onClick = {
                            scope.launch {
                                // state.hide() is a suspend call, which is why this runs in
                                // scope.launch; the flag and listener update happen before the
                                // hide animation starts.
                                viewModel.pendingPermissionDialog.value = false
                                (context as? BaseActivity)?.notifyListener(false)
                                state.hide()
                            }
                        })
                        .weight(1f)
                        .padding(4.dp),
                    color = LocalAppColors.current.textSecondary,
                    fontSize = AppFontSize.medium,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.End
                )
            }

            AppDivider()

            // Each settings callback calls setCheckToShowLock(false) before leaving the app; if the
            // context is not a HomeActivity that call is skipped and settings still open.
            AskNecessaryPermissionModernSheet(
                isOverlayGranted = isOverlayGranted.value,
                isUsageStatsGranted = isUsageStatsGranted.value,
                isBackgroundStartGranted = isBackgroundStartGranted.value,
                isXiaomiDevice = isXiaomiDevice,
                onRequestOverlay = { viewModel.requestOverlayPermission(context) },
                onOpenOverlaySettings = {
                    (context as? HomeActivity)?.setCheckToShowLock(false)
                    AppLockPermissionUtils.openOverlayPermissionSettings(context)
                },
                onRequestUsageStats = { viewModel.requestUsageStatsPermission(context) },
                onOpenUsageStatsSettings = {
                    (context as? HomeActivity)?.setCheckToShowLock(false)
                    AppLockPermissionUtils.openUsageStatsPermissionSettings(context)
                },
                onOpenBackgroundStartSettings = {
                    (context as? HomeActivity)?.setCheckToShowLock(false)
                    AppLockPermissionUtils.openXiaomiStartActivityFromBackgroundPermissionSettings(context)
                }
            )
        }
    }
}

@Composable
fun AskNecessaryPermissionModernSheet(
    isOverlayGranted: Boolean,
    isUsageStatsGranted: Boolean,
    isBackgroundStartGranted: Boolean,
    isXiaomiDevice: Boolean,
    onRequestOverlay: () -> Unit,
    onOpenOverlaySettings: () -> Unit,
    onRequestUsageStats: () -> Unit,
    onOpenUsageStatsSettings: () -> Unit,
    onOpenBackgroundStartSettings: () -> Unit = {}
) {
    Surface(
        modifier = Modifier
            .padding(16.dp),
        color = Color.White,
        shape = RoundedCornerShape(20.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This header appears only while all three flags are false. Once any one is true,
            // including background start on a non-MIUI device, it disappears.
            if (!isOverlayGranted && !isUsageStatsGranted && !isBackgroundStartGranted) {
                // Safe & trusted
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppIcon(
                        icon = R.drawable.svg_ic_green_check,
                        modifier = Modifier.size(40.dp),
                        tint = null
                    )

                    spacerWidthDp(12)
                    AnnotatedAppText(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = Color(0xFFF9A825), fontWeight = FontWeight.Bold)) {
                                append(stringResource(R.string.setting_trusted_by_millions))
                            }
                            // The second string is joined to the bolded first one with a comma.
                            // Locale.ROOT keeps the lowercasing independent of the device locale,
                            // for example Turkish dotted and dotless i.
                            val protectText = stringResource(R.string.setting_protect_privacy_with_care)
                            // The second sentence continues the first one, so it starts in lower case
                            append(", " + protectText.replaceFirstChar { it.lowercase(Locale.ROOT) })
                        },
                        modifier = Modifier.weight(1f),
                        fontSize = 16.sp,
                        lineHeight = 20.sp
                    )
                }
            }

            // The overlay box and the progress header never show together: the header replaces the
            // box once overlay is granted.
            if (!isOverlayGranted) {
                spacerHeightDp(8)
                PermissionBoxNew(
                    titleRes = R.string.permission_required_show_overlay,
                    descRes = R.string.permission_required_show_overlay_desc,
                )
            } else {
                // Progress header
                StepProgressInfo(
                    isOverlayGranted = isOverlayGranted,
                    isUsageStatsGranted = isUsageStatsGranted,
                    isBackgroundStartGranted = isBackgroundStartGranted,
                    isXiaomiDevice = isXiaomiDevice
                )
            }

            if (!isUsageStatsGranted) {
                spacerHeightDp(8)
                PermissionBoxNew(
                    titleRes = R.string.permission_required_usage_statistics,
                    descRes = R.string.permission_required_usage_statistics_desc,
                )
            }

            // This box depends only on isXiaomiDevice, not on isBackgroundStartGranted, so it
            // stays visible on MIUI even after that grant.
            if (isXiaomiDevice) {
                spacerHeightDp(8)
                PermissionBoxNew(
                    titleRes = R.string.permission_required_xiaomi_open_intent_background,
                    descRes = R.string.permission_required_xiaomi_open_intent_background_desc,
                )
            }
        }
    }
    // The spacer and button are emitted after the Surface, straight into the caller's container,
    // so the calling AppColumn lays them out beneath the card.
    spacerHeightDp(20)

    AppButtonText(
        text = stringResource(R.string.setting_go_to_settings),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .height(48.dp),
        shape = RoundedCornerShape(12.dp),
        fontSize = AppFontSize.medium,
        onClick = {
            // Opens the settings of the first permission still missing
            when {
                // Branch order sets the priority. For example, with overlay granted and usage
                // stats missing, the usage-stats settings open. If no branch matches, for example
                // when everything is granted, the click does nothing.
                !isOverlayGranted -> onOpenOverlaySettings()
                !isUsageStatsGranted -> onOpenUsageStatsSettings()
                isXiaomiDevice && !isBackgroundStartGranted -> onOpenBackgroundStartSettings()
            }
        }
    )

    spacerHeightDp(16)
}

/**
 * Draws one grey rounded card: a bold title from a string resource, an empty outlined square on
 * the right, and a smaller description below.
 */
@Composable
fun PermissionBoxNew(titleRes: Int, descRes: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF9F9F9), RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        AppRow(
            modifier = Modifier.fillMaxWidth(),
            arrangement = Arrangement.SpaceBetween,
            alignment = Alignment.CenterVertically
        ) {
            AppText(
                text = stringResource(titleRes).toDisplayText(),
                modifier = Modifier
                    .weight(1f),
                color = LocalAppColors.current.textPrimary,
                fontSize = AppFontSize.medium,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis
            )

            spacerDp(8)

            // The empty content leaves an outlined square that always looks unchecked; it has no
            // click handler of its own.
            Surface(
                modifier = Modifier.size(24.dp),
                shape = RoundedCornerShape(6.dp),
                color = Color.White,
                border = BorderStroke(2.dp, Color(0xFFBCB8C2))
            ) {
            }
        }

        AppText(
            text = stringResource(descRes),
            modifier = Modifier.padding(top = 2.dp, bottom = 2.dp),
            color = LocalAppColors.current.textPrimary,
            fontSize = AppFontSize.small,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Only called once overlay is granted, so the first step circle is drawn checked unconditionally.
 * The second circle follows isUsageStatsGranted, and on MIUI a third, always-empty circle is
 * added.
 */
@Composable
private fun StepProgressInfo(
    modifier: Modifier = Modifier,
    isOverlayGranted: Boolean,
    isUsageStatsGranted: Boolean,
    isBackgroundStartGranted: Boolean,
    isXiaomiDevice: Boolean
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppIcon(
                icon = R.drawable.svg_ic_confetti,
                modifier = Modifier.size(28.dp),
                tint = null
            )
            spacerWidthDp(12)
            // The label reads "two more" only on MIUI with background start not yet granted; in
            // every other case it reads "one more".
            AppText(
                text = if (isXiaomiDevice && !isBackgroundStartGranted)
                    stringResource(R.string.setting_two_more_step)
                else
                    stringResource(R.string.setting_one_more_step),
                modifier = Modifier.weight(1f),
                color = LocalAppColors.current.textPrimary,
                fontSize = 18.sp
            )
        }

        spacerHeightDp(24)

        AppRowCentered(
            modifier = Modifier.fillMaxWidth()
        ) {
            AppIcon(
                icon = Icons.Filled.CheckCircle,
                modifier = Modifier.size(32.dp),
                tint = LocalAppColors.current.accent
            )
            spacerWidth(8.dp)
            // Dashed connector between two steps
            Canvas(
                modifier = Modifier
                    .width(40.dp)
                    .height(2.dp)
            ) {
                // With a 40dp width, each 6dp dash plus 4dp gap spans 10dp. Dashes start at 0, 10,
                // 20 and 30dp, giving four dashes, the last ending at 36dp at any density.
                val dashLength = 6.dp.toPx()
                val gapLength = 4.dp.toPx()
                var x = 0f
                while (x < size.width) {
                    // The line is drawn at half height with strokeWidth equal to the canvas
                    // height, so each dash fills the full 2dp strip.
                    drawLine(
                        color = Color(0xFF9A7AF8),
                        start = Offset(x, size.height / 2),
                        end = Offset(x + dashLength, size.height / 2),
                        strokeWidth = size.height
                    )
                    x += dashLength + gapLength
                }
            }
            spacerWidthDp(12)
            // The outlined transparent circle marks the usage-stats step as pending; it turns into
            // the accent check icon once granted.
            if (!isUsageStatsGranted) {
                Surface(
                    modifier = Modifier.size(32.dp),
                    shape = CircleShape,
                    color = Color.Transparent,
                    border = BorderStroke(2.dp, Color(0xFFBCB8C2))
                ) {
                }
            } else {
                AppIcon(
                    icon = Icons.Filled.CheckCircle,
                    modifier = Modifier.size(32.dp),
                    tint = LocalAppColors.current.accent
                )
            }
            if (isXiaomiDevice) {
                spacerWidth(8.dp)
                // This connector repeats the dash loop above for the MIUI-only third step.
                Canvas(
                    modifier = Modifier
                        .width(40.dp)
                        .height(2.dp)
                ) {
                    val dashLength = 6.dp.toPx()
                    val gapLength = 4.dp.toPx()
                    var x = 0f
                    while (x < size.width) {
                        drawLine(
                            color = Color(0xFF9A7AF8),
                            start = Offset(x, size.height / 2),
                            end = Offset(x + dashLength, size.height / 2),
                            strokeWidth = size.height
                        )
                        x += dashLength + gapLength
                    }
                }
                spacerWidthDp(12)
                // The third step always renders as an empty outlined circle, whatever the
                // background-start grant.
                Surface(
                    modifier = Modifier.size(32.dp),
                    shape = CircleShape,
                    color = Color.Transparent,
                    border = BorderStroke(2.dp, Color(0xFFBCB8C2))
                ) {
                }
            }
        }
    }
}
