/*
 * Shows one tappable card per lock time held by a shared view model, each card giving its weekday
 * and its start–end clock range. Tapping a card opens a wheel time-picker bottom sheet filled with
 * that entry's current hours and minutes. The view model's timesState LiveData drives the list,
 * while each card remembers its own coroutine scope, sheet state and visibility flag inside the
 * loop. Confirming a range whose start comes before its end builds a new LockTime for the same
 * weekday, hands it to updateDayTime and closes the sheet; any other range shows a toast and
 * leaves the sheet open.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.components

import alvirix.module.common.utils.ToastUtils
import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import com.talrinia.lockit.timer.applock.R
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.models.LockTime
import com.talrinia.lockit.timer.applock.utils.TimeFormatUtils
import kotlinx.coroutines.launch
import lockTime.LockTimeSettingsViewModel
import app.components.AppText
import app.components.spacerHeightDp
import app.components.spacerHeight
import java.util.Calendar
import java.util.TimeZone

/**
 * Takes no parameters; it reads everything from the view model and reports sheet open and close to
 * the hosting BaseActivity, but only when the context is one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SetLockTimeCustom() {
    val context = LocalContext.current
    // Stops with error() when no owner is provided. Otherwise the view model is scoped to that
    // owner, so any other caller using the same owner gets the same instance.
    val owner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val vm = viewModel<LockTimeSettingsViewModel>(viewModelStoreOwner = owner)
    // Seeding with the current value lets the first frame show the times already loaded. orEmpty
    // turns a null value into an empty list, which renders no cards.
    val lockTimes = vm.timesState.observeAsState(vm.timesState.value).value.orEmpty()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The remembered scope, sheet state and flag below belong to each entry's position in this
        // loop.
        lockTimes.forEach { time ->
            val scope = rememberCoroutineScope()
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            var bottomSheetVisible by remember { mutableStateOf(false) }


            Column(
                Modifier
                    .fillMaxWidth()
                    .background(LocalAppColors.current.surface, RoundedCornerShape(8.dp))
                    .animateContentSize()
            ) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .appClickable {
                            // show() suspends, so it runs in the remembered scope. The flag is set
                            // and the activity is notified with true only after show() returns.
                            scope.launch {
                                sheetState.show()
                                bottomSheetVisible = true
                                (context as? BaseActivity)?.notifyListener(true)
                            }
                        }
                ) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            AppText(
                                text = time.toWeekDay(),
                                color = LocalAppColors.current.textPrimary,
                                fontSize = AppFontSize.title,
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )

                            // Small gap between the weekday line and the time range line.
                            spacerHeightDp(4)

                            // Formats the corrected start and end millis through TimeFormatUtils
                            // with the context, then joins them with " - ".
                            AppText(
                                text = TimeFormatUtils.formatClockTime(
                                    context,
                                    time.correctStartTime
                                ) + " - " + TimeFormatUtils.formatClockTime(
                                    context,
                                    time.correctEndTime
                                ),
                                modifier = Modifier.padding(end = 10.dp),
                                color = LocalAppColors.current.textSecondary,
                                fontSize = AppFontSize.body,
                                fontWeight = FontWeight.ExtraLight
                            )
                        }
                    }
                }

                // Everything in this block is composed only while the sheet is open, so the state
                // remembered here starts fresh each time the sheet reopens.
                if (bottomSheetVisible) {
                    // The 12:00–14:00 starting values are replaced only on a valid confirm, just
                    // before they are used to build the LockTime.
                    var startHour by remember { mutableIntStateOf(12) }
                    var startMinute by remember { mutableIntStateOf(0) }
                    var endHour by remember { mutableIntStateOf(14) }
                    var endMinute by remember { mutableIntStateOf(0) }

                    val startTimeDefault = time.correctStartTime
                    val endTimeDefault = time.correctEndTime

                    // Turns the stored millis into hour and minute in the device's default zone,
                    // and those values seed the picker. For example, a start instant that falls at
                    // 09:30 local time gives s_hour_of_day 9 and s_minute 30. Setting the zone
                    // keeps the instant and recomputes the fields.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = startTimeDefault
                    calendar.timeZone = TimeZone.getDefault()

                    val s_hour_of_day = calendar.get(Calendar.HOUR_OF_DAY)
                    val s_minute = calendar.get(Calendar.MINUTE)

                    // Reuses the same calendar, which is still in the default zone, to read the
                    // end hour and minute.
                    calendar.timeInMillis = endTimeDefault
                    val e_hour_of_day = calendar.get(Calendar.HOUR_OF_DAY)
                    val e_minute = calendar.get(Calendar.MINUTE)

                    fun onTimeConfirmed(
                        s_hoursOfDay: Int, s_minutes: Int, e_hoursOfDay: Int, e_minutes: Int
                    ) {
                        // The start must be strictly earlier: hours are compared first, then
                        // minutes when the hours tie. So 09:30–09:45 is accepted, while
                        // 10:00–10:00 and 22:00–06:00 are both rejected.
                        if (s_hoursOfDay < e_hoursOfDay || (s_hoursOfDay == e_hoursOfDay && s_minutes < e_minutes)) {
                            startHour = s_hoursOfDay
                            startMinute = s_minutes
                            endHour = e_hoursOfDay
                            endMinute = e_minutes

                            // Keeps the entry's original dayInWeek and converts each hour/minute
                            // pair to millis of the day.
                            val dayTime = LockTime(
                                time.dayInWeek, TimeFormatUtils.toMillisOfDay(
                                    startHour, startMinute
                                ), TimeFormatUtils.toMillisOfDay(endHour, endMinute)
                            )

                            // The update is sent before the sheet starts hiding, so the new range
                            // is stored even if the hide animation is interrupted.
                            vm.updateDayTime(dayTime)
                            scope.launch {
                                sheetState.hide()
                                bottomSheetVisible = false
                                (context as? BaseActivity)?.notifyListener(false)
                            }

                        } else {
                            // No state changes and the sheet stays open, so the user can correct
                            // the range.
                            ToastUtils.showResToast(R.string.customise_time_lock_start_time_before_error)
                        }
                    }

                    // onApply goes through the ordering check in onTimeConfirmed. onDismiss only
                    // closes the sheet, so the entry is left unchanged.
                    WheelTimePickerCustomiseLockTimeBottomSheet(
                        lockStartHourDef = s_hour_of_day,
                        lockStartMinuteDef = s_minute,
                        lockEndHourDef = e_hour_of_day,
                        lockEndMinuteDef = e_minute,
                        onApply = { s_hours, s_minutes, e_hours, e_minutes ->
                            onTimeConfirmed(s_hours, s_minutes, e_hours, e_minutes)
                        },
                        sheetState = sheetState,
                        onDismiss = {
                            scope.launch {
                                // hide() is awaited before the flag is cleared, so the close
                                // animation finishes before the sheet leaves composition, and then
                                // the activity is notified with false.
                                sheetState.hide()
                                bottomSheetVisible = false
                                (context as? BaseActivity)?.notifyListener(false)
                            }
                        }
                    )
                }
            }

            // Vertical spacing after each card, including the last one.
            spacerHeightDp(12)
        }
    }
}
