/*
 * Shows a card with the everyday lock time window and lets the user edit it in a wheel time-picker
 * bottom sheet. The screen's LockTimeSettingsViewModel is fetched from the current
 * ViewModelStoreOwner, and the first entry of its observed times list supplies both the subtitle
 * text and the picker's starting hours and minutes. Tapping the card shows the sheet state, sets a
 * local visibility flag and notifies the hosting BaseActivity with true. Applying sends one
 * LockTime built from the picked values to applyToAllDays, then hides the sheet, clears the flag
 * and notifies false; dismissing does the same without saving.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.components

import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.models.LockTime
import com.talrinia.lockit.timer.applock.utils.TimeFormatUtils
import app.components.AppText
import app.components.spacerHeightDp
import kotlinx.coroutines.launch
import com.talrinia.lockit.timer.applock.R
import lockTime.LockTimeSettingsViewModel
import java.util.Calendar
import java.util.TimeZone

/**
 * The opt-in is needed because rememberModalBottomSheetState and the sheet state it returns are
 * experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SetLockTimeEveryday() {
    // Fails fast with an error when no owner is provided, instead of silently creating a view
    // model scoped somewhere else.
    val holderView = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel: LockTimeSettingsViewModel = viewModel(viewModelStoreOwner = holderView)
    // Seeds the state with the current LiveData value so the first composition already has data;
    // the later times.value!![0] reads require this list to be non-null and non-empty, or they
    // throw.
    val times = viewModel.timesState.observeAsState(viewModel.timesState.value)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val isShowBottomSheet = remember { mutableStateOf(false) }

    // animateContentSize animates the card's height when the picker block below is added to or
    // removed from the column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(
                color = LocalAppColors.current.cardBackground,
                shape = RoundedCornerShape(8.dp)
            )
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .appClickable {
                    // show() suspends until the sheet animation finishes, so the flag and the
                    // listener call only run after that point.
                    scope.launch {
                        sheetState.show()
                        isShowBottomSheet.value = true
                        (context as? BaseActivity)?.notifyListener(true)
                    }
                },
            contentAlignment = Alignment.TopStart
        ){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 14.dp,
                        top = 12.dp,
                        end = 14.dp,
                        bottom = 12.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //title setting
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    AppText(
                        text = stringResource(R.string.customise_time_lock_everyday),
                        color = LocalAppColors.current.textTitle,
                        fontSize = AppColors2.tone17,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    spacerHeightDp(4)

                    // Each end of the range is formatted separately, so the subtitle reads like
                    // "start - end" using whatever clock format formatClockTime picks for the
                    // context.
                    AppText(
                        text = TimeFormatUtils.formatClockTime(context, times.value!![0].correctStartTime) + " - " + TimeFormatUtils.formatClockTime(context, times.value!![0].correctEndTime),
                        modifier = Modifier.padding(end = 10.dp),
                        color = LocalAppColors.current.textSubtitle,
                        fontSize = AppColors2.tone16,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        // The picker is only in the composition while the flag is true, so its remembered state
        // below is reset each time the sheet closes.
        if(isShowBottomSheet.value){
            // These start at 12:00 and 14:00, but onApply overwrites all four before they are read
            // to build the LockTime.
            val startHour = remember { mutableIntStateOf(12) }
            val startMinute = remember { mutableIntStateOf(0) }
            val endHour = remember { mutableIntStateOf(14) }
            val endMinute = remember { mutableIntStateOf(0) }

            // Turns the stored start milliseconds into hour and minute fields, for example a value
            // at 09:30 local time gives HOUR_OF_DAY 9 and MINUTE 30, which the picker uses as its
            // defaults.
            val calendarStartTime = Calendar.getInstance()
            calendarStartTime.timeInMillis = times.value!![0].correctStartTime
            calendarStartTime.timeZone = TimeZone.getDefault()
            val getStartHour = calendarStartTime[Calendar.HOUR_OF_DAY]
            val getStartMinute = calendarStartTime[Calendar.MINUTE]

            // The end time goes through the same conversion, taking its hour from HOUR_OF_DAY,
            // which runs from 0 to 23.
            val calendarEndTime = Calendar.getInstance()
            calendarEndTime.timeInMillis = times.value!![0].correctEndTime
            val getEndHour = calendarEndTime[Calendar.HOUR_OF_DAY]
            val getEndMinute = calendarEndTime[Calendar.MINUTE]

            // onApply receives start hour, start minute, end hour and end minute in that order,
            // and each is converted back to milliseconds of the day with toMillisOfDay.
            WheelTimePickerCustomiseLockTimeBottomSheet(
                lockStartHourDef = getStartHour,
                lockStartMinuteDef = getStartMinute,
                lockEndHourDef = getEndHour,
                lockEndMinuteDef = getEndMinute,
                onApply = { hour, minute, selectedEndHour, selectedEndMinute ->
                    startHour.intValue = hour
                    startMinute.intValue = minute
                    endHour.intValue = selectedEndHour
                    endMinute.intValue = selectedEndMinute
                    viewModel.applyToAllDays(times = LockTime(
                        dayInWeek = 2,
                        startTime = TimeFormatUtils.toMillisOfDay(startHour.intValue, startMinute.intValue),
                        endTime = TimeFormatUtils.toMillisOfDay(endHour.intValue, endMinute.intValue)
                    ))
                    scope.launch {
                        // Hiding is awaited before the flag is cleared, so the sheet animates out
                        // before the picker leaves the composition.
                        sheetState.hide()
                        isShowBottomSheet.value = false
                        (context as? BaseActivity)?.notifyListener(false)
                    }
                },
                sheetState = sheetState,
                onDismiss = {
                    scope.launch {
                        // Dismissing leaves the view model untouched, so the stored times and the
                        // subtitle stay as they were.
                        sheetState.hide()
                        isShowBottomSheet.value = false
                        (context as? BaseActivity)?.notifyListener(false)
                    }
                }
            )
        }
    }
}
