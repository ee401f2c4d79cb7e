package com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.components

import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.AppText
import app.components.spacerHeightDp
import app.components.spacerWidthDp
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.common_components.AppLockWheelTimePicker
import java.time.LocalTime

/**
 * Bottom sheet with a start and an end time wheel. Reset puts both wheels back on the given times;
 * Confirm hands the picked hours and minutes to [onApply]; closing the sheet calls [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WheelTimePickerCustomiseLockTimeBottomSheet(
    lockStartHourDef: Int,
    lockStartMinuteDef: Int,
    lockEndHourDef: Int,
    lockEndMinuteDef: Int,
    onApply: (Int, Int, Int, Int) -> Unit,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    var startHour by remember { mutableIntStateOf(lockStartHourDef) }
    var startMinute by remember { mutableIntStateOf(lockStartMinuteDef) }
    var endHour by remember { mutableIntStateOf(lockEndHourDef) }
    var endMinute by remember { mutableIntStateOf(lockEndMinuteDef) }
    // Flipped by Reset so the wheels are rebuilt on the given times
    var resetKey by remember { mutableStateOf(false) }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = LocalAppColors.current.surface,
        dragHandle = null,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppText(
                text = stringResource(R.string.choose_time),
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColors.current.textPrimary,
                fontSize = AppFontSize.large,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
            spacerHeightDp(12)
            key(resetKey) {
                AppText(text = stringResource(R.string.start_time), color = LocalAppColors.current.textPrimary)
                AppLockWheelTimePicker(
                    time = LocalTime.of(startHour, startMinute),
                    onTimeChanged = { _, time ->
                        startHour = time.hour
                        startMinute = time.minute
                    }
                )
                spacerHeightDp(12)
                AppText(text = stringResource(R.string.end_time), color = LocalAppColors.current.textPrimary)
                AppLockWheelTimePicker(
                    time = LocalTime.of(endHour, endMinute),
                    onTimeChanged = { _, time ->
                        endHour = time.hour
                        endMinute = time.minute
                    }
                )
            }
            spacerHeightDp(16)
            HorizontalDivider(Modifier.fillMaxWidth(), thickness = 1.dp, color = LocalAppColors.current.divider)
            spacerHeightDp(16)
            Row(modifier = Modifier.fillMaxWidth()) {
                Button(
                    onClick = {
                        startHour = lockStartHourDef
                        startMinute = lockStartMinuteDef
                        endHour = lockEndHourDef
                        endMinute = lockEndMinuteDef
                        resetKey = !resetKey
                    },
                    modifier = Modifier.weight(1f).defaultMinSize(minHeight = 48.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
                    border = BorderStroke(1.dp, LocalAppColors.current.accent),
                ) {
                    AppText(
                        text = stringResource(R.string.reset),
                        color = LocalAppColors.current.actionTextColor,
                        fontSize = AppColors2.tone16,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
                spacerWidthDp(12)
                Button(
                    onClick = { onApply(startHour, startMinute, endHour, endMinute) },
                    modifier = Modifier.weight(1f).defaultMinSize(minHeight = 48.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = LocalAppColors.current.accent),
                ) {
                    AppText(
                        text = stringResource(R.string.confirm),
                        color = Color.White,
                        fontSize = AppColors2.tone16,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
