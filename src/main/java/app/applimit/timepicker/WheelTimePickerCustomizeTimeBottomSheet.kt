/*
 * Shows a modal bottom sheet for choosing a duration in hours and minutes with a wheel picker. The
 * sheet starts from `durationMillis` and keeps the current choice in milliseconds in local state.
 * That state drives both the hour and minute labels and the picker's starting time. Reset restores
 * the first value and rebuilds the picker, and Confirm passes the duration to `onConfirm` only if
 * it is at least five minutes. Neither button closes the sheet; the arrow icon and outside
 * dismissal both go through `onDismissRequest`.
 */
package app.applimit.timepicker

import alvirix.module.common.utils.ToastUtils
import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AppButton
import app.components.AppIcon
import app.components.AppRow
import app.components.AppText
import app.components.spacerDp
import app.components.spacerHeightDp
import app.components.spacerWidthDp
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.common_components.AppLockWheelTimePicker
import com.talrinia.lockit.timer.applock.utils.TimeFormatUtils
import java.time.LocalTime
import kotlin.time.Duration.Companion.minutes

/**
 * `durationMillis` is read only on the first composition, because it is remembered without a key.
 * A different value passed later by the caller does not change the picker or the value that Reset
 * returns to.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomizeTimeBottomSheet(
    durationMillis: Long,
    onConfirm: (Long) -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(),
    onDismissRequest: () -> Unit = {},
) {
    val context = LocalContext.current
    // Only changes to this flag matter, not whether it is true or false. Each flip changes the
    // `key` below and forces the wheel picker to be recreated.
    var pickerResetKey by remember { mutableStateOf(false) }
    // This is the snapshot that Reset returns to. It stays fixed for as long as this sheet remains
    // in composition.
    val initialDurationMillis = remember { durationMillis }
    // Holds the duration currently chosen, in milliseconds. The picker writes it, and the labels,
    // Reset and Confirm all read it.
    var durationState by remember { mutableLongStateOf(initialDurationMillis) }
    // Restores the initial duration and flips the key so the wheel picker is recreated
    val onReset: () -> Unit = {
        durationState = initialDurationMillis
        pickerResetKey = !pickerResetKey
    }
    // The default drag handle is removed. The arrow button in the header is the visible way to
    // close the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = LocalAppColors.current.surface,
        dragHandle = null,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            AppRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                arrangement = Arrangement.SpaceBetween,
                alignment = Alignment.CenterVertically
            ) {
                // This empty weighted slot matches the weighted icon box on the right, so the
                // title sits centred in the middle third of the row.
                Spacer(Modifier.weight(1f))
                AppText(
                    text = stringResource(R.string.choose_time),
                    modifier = Modifier.weight(1f),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = AppFontSize.large,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
                // The outer box takes the right third of the row and pushes the round icon to its
                // end edge.
                Box(modifier = Modifier.weight(1f).padding(end = 16.dp), contentAlignment = Alignment.CenterEnd) {
                    Box(
                        Modifier.size(24.dp).clip(CircleShape).background(LocalAppColors.current.primary),
                        contentAlignment = Alignment.Center
                    ) {
                        // The arrow calls the same `onDismissRequest` used for outside dismissal,
                        // so the caller handles every close path in one place.
                        AppIcon(
                            R.drawable.ic_arrow_down,
                            iconSize = 12.dp,
                            containerSize = 24.dp,
                            tint = LocalAppColors.current.icon,
                            onClick = onDismissRequest
                        )
                    }
                }
            }
            HorizontalDivider(Modifier.fillMaxWidth(), thickness = 1.dp, color = LocalAppColors.current.divider)
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both labels are recomputed from `durationState` on each recomposition, so they
                // follow the wheel as it moves. The two halves share the row's width equally.
                AppRow(modifier = Modifier.width(256.dp)) {
                    AppText(
                        text = TimeFormatUtils.hourLabel(context, durationState),
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = LocalAppColors.current.labelText,
                            fontSize = AppFontSize.large,
                            textAlign = TextAlign.Center,
                        ),
                    )
                    AppText(
                        text = TimeFormatUtils.minuteLabel(context, durationState),
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = LocalAppColors.current.labelText,
                            fontSize = AppFontSize.large,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }

                spacerHeightDp(12)

                // When `pickerResetKey` flips, everything inside this block is disposed and built
                // again. Any state the picker remembers internally is dropped, and it restarts
                // from the reset time. Ordinary picker changes leave the key as it is, so the
                // picker is not recreated while the user scrolls.
                key(pickerResetKey) {
                    // Whole minutes are derived by truncation. For example, 5_400_000 ms gives 90
                    // minutes, which becomes `LocalTime.of(1, 30)`. Any leftover seconds are
                    // dropped, so 90_500 ms shows as 0:01. `LocalTime.of` throws for hours of 24
                    // or more, so the duration has to stay below 24 hours.
                    val totalMinutes = durationState / 1000 / 60
                    AppLockWheelTimePicker(
                        modifier = Modifier,
                        time = LocalTime.of((totalMinutes / 60).toInt(), (totalMinutes % 60).toInt()),
                        onTimeChanged = { duration, _ ->
                            durationState = duration
                        }
                    )
                }

                spacerDp(16)
                HorizontalDivider(Modifier.fillMaxWidth(), thickness = 1.dp, color = LocalAppColors.current.divider)
                spacerDp(16)
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The `Button` is given outlined colours and an accent border, so Reset looks
                    // like a secondary action next to Confirm.
                    Button(
                        onClick = onReset,
                        modifier = Modifier.weight(1f).defaultMinSize(minHeight = 48.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = LocalAppColors.current.accent,
                        ),
                        border = BorderStroke(1.dp, LocalAppColors.current.accent),
                    ) {
                        AppText(
                            text = stringResource(R.string.reset),
                            color = LocalAppColors.current.actionTextColor,
                            fontSize = AppColors2.tone16,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                    spacerWidthDp(12)
                    AppButton(
                        {
                            // The minimum is 300_000 ms. A choice of 4 min 59 s shows the toast
                            // and keeps the sheet open, while exactly 5:00 passes through.
                            if(durationState < 5.minutes.inWholeMilliseconds) {
                                ToastUtils.showResToast(R.string.app_limit_time_5min_minimum)
                            } else {
                                // Only the millisecond duration is handed back. Closing the sheet
                                // after confirming is left to the caller, because nothing here
                                // calls `onDismissRequest` or hides `sheetState`.
                                onConfirm(durationState)
                            }
                        },
                        modifier = Modifier.weight(1f).defaultMinSize(minHeight = 48.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = LocalAppColors.current.accent),
                        border = null,
                    ) {
                        AppText(
                            text = stringResource(R.string.confirm),
                            color = Color.White,
                            fontSize = AppColors2.tone16,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
