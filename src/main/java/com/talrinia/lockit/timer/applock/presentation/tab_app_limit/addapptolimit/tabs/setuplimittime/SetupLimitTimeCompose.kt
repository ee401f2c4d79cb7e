/*
 * Builds the screen for setting how long a limited app may be used each day, either one shared
 * duration for every day or a separate duration and on/off switch per weekday.
 * SetupLimitTimeCompose shows a top bar and a scrolling column with LimitTimeTypeSelect, then
 * shows EverydayTimeSet or CustomizeTimeSet depending on the view model's limitType. Every
 * composable fetches AddAppToLimitViewModel through viewModel(), so under the same
 * ViewModelStoreOwner they all share one instance. User input flows out through setLimitType,
 * setAllDaysRange, setDayRange and setDayEnabled, and the limitType and limitTimes LiveData flow
 * back in to drive recomposition.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.setuplimittime

import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.applimit.timepicker.CustomizeTimeBottomSheet
import com.talrinia.lockit.timer.applock.presentation.common_components.AppSwitchNewUi
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.AppLockWheelTimePicker
import com.talrinia.lockit.timer.applock.presentation.common_components.drawHorizontalDivider
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.AddAppToLimitViewModel
import com.talrinia.lockit.timer.applock.utils.TimeFormatUtils
import com.talrinia.lockit.timer.applock.values.LimitTimeType
import app.components.AppRow
import app.components.AppText
import app.components.spacerDp
import app.components.spacerHeight
import app.components.spacerHeightDp
import app.resource.DrawableResources as DrawableResource
import java.time.LocalTime
import kotlinx.coroutines.launch
import app.resource.StringResource

@Composable
fun SetupLimitTimeCompose(
    onBackClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {}
) {
    // Resolves to the same instance that LimitTimeTypeSelect writes to, so a tap on either option
    // there changes which editor this screen shows below.
    val model: AddAppToLimitViewModel = viewModel()
    
    // observeAsState without an initial value yields null until the LiveData has emitted, and the
    // when below uses !!, so limitType must already hold a value at first composition or this
    // throws.
    val limitTimeType by model.limitType.observeAsState()

    Column(modifier = Modifier.fillMaxSize()){
        BaseTopAppBarContent(
            title = stringResource(StringResource.home_tab_app_limits_new),
            actions = {
                IconButton(
                    onClick = onConfirmClick,
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentHeight(Alignment.CenterVertically)
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(com.talrinia.lockit.timer.applock.R.drawable.svg_comm_ic_check),
                        contentDescription = null
                    )
                }
            },
            onNavigationClick = onBackClick,
        )

        spacerDp(12)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ){
            LimitTimeTypeSelect()

            spacerDp(12)
            AppText(
                text = stringResource(StringResource.add_app_to_limit_limit_time_details_list),
                color = LocalAppColors.current.textPrimary,
                fontSize = AppColors2.tone17,
                lineHeight = 24.sp
            )

            spacerDp(4)
            // Switching the type swaps one child for the other, which drops the remembered state
            // of the old child, so coming back to the everyday editor re-seeds its hour and minute
            // from limitTimes.
            when(limitTimeType!!){
                LimitTimeType.EVERYDAY -> {
                   EverydayTimeSet()
                }
                LimitTimeType.CUSTOM -> {
                    CustomizeTimeSet()
                }
            }
        }
    }
}

/**
 * Renders one card per limitTimes entry. Each card shows the weekday, its duration and an enable
 * switch, and tapping the card opens a bottom sheet for editing that day's duration.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomizeTimeSet(
) {
    val context = LocalContext.current
    val viewModel: AddAppToLimitViewModel = viewModel()
    val limitTimes by viewModel.limitTimes.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The remember calls inside this loop are keyed by position only, not by day, so each
        // card's state belongs to its index. If limitTimes is null, only the bottom spacer is
        // drawn.
        limitTimes?.forEachIndexed { index, itemTimeRange ->
            var currentTimeRange by remember { mutableLongStateOf(itemTimeRange.range ?: 0L) }
            val scope = rememberCoroutineScope()
            // skipPartiallyExpanded makes the sheet open straight to full height instead of
            // stopping halfway.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            var showBottomSheet by remember { mutableStateOf(false) }

            // These local functions capture this card's own scope, sheetState and flag, so each
            // card controls only its own sheet.
            fun openBottomSheet(){
                scope.launch {
                    sheetState.show()
                    showBottomSheet = true
                }
            }

            // hide() suspends until the sheet's closing animation finishes, and only then does the
            // flag remove the sheet from composition.
            fun hideBottomSheet(){
                scope.launch {
                    sheetState.hide()
                    showBottomSheet = false
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColors.current.surface, RoundedCornerShape(8.dp))
                    .animateContentSize()
            ){
                // The whole row opens the sheet, while the switch at its end handles its own
                // toggling.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .appClickable {
                            openBottomSheet()
                        }
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier) {
                        AppText(
                            text = itemTimeRange.toWeekDay(),
                            color = LocalAppColors.current.textTitle,
                            fontSize = AppColors2.tone17,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        spacerDp(4)
                        // Reads currentTimeRange rather than itemTimeRange.range, so a confirmed
                        // value appears at once even before limitTimes re-emits.
                        AppText(
                            text = TimeFormatUtils.formatDuration(context, currentTimeRange),
                            modifier = Modifier.padding(end = 10.dp),
                            color = LocalAppColors.current.textSecondary,
                            fontSize = AppColors2.tone16,
                            fontWeight = FontWeight.Normal
                        )
                    }

                    // The checked state comes from the list item, so the switch reflects a toggle
                    // only after setDayEnabled leads limitTimes to emit an updated entry.
                    AppSwitchNewUi(
                        checked = itemTimeRange.enabled,
                        onCheckedChange = {
                            viewModel.setDayEnabled(itemTimeRange.dayInWeek, it)
                            true
                        }
                    )
                }

                // The sheet is part of composition only while the flag is true.
                if(showBottomSheet) {
                    // The sheet is seeded from the list's range, not from currentTimeRange. Its
                    // second argument is the confirm callback and its last is the dismiss
                    // callback.
                    CustomizeTimeBottomSheet(
                        itemTimeRange.range ?: 0L,
                        { newTimeInMillis ->
                            scope.launch {
                                // The local value is set first so the row text updates, and the
                                // view model is then told the new duration for this weekday. After
                                // that the sheet animates shut and is removed.
                                currentTimeRange = newTimeInMillis
                                viewModel.setDayRange(itemTimeRange.dayInWeek, newTimeInMillis)
                                sheetState.hide()
                                showBottomSheet = false
                            }
                        },
                        sheetState,
                        {
                            hideBottomSheet()
                        }
                    )
                }
            }

            // Spacers go only between cards. With seven entries, indices 0 to 5 get a 12dp gap
            // below them and index 6 does not.
            if(index < limitTimes!!.size - 1){
                spacerDp(12)
            }
        }

        spacerHeight(100.dp)
    }
}

/**
 * Edits one duration shared by all days, using the first limitTimes entry as the current value.
 * limitTimes must be non-null and non-empty, and its first range non-null, or the !! operators
 * throw.
 */
@Composable
fun EverydayTimeSet() {
    val context = LocalContext.current
    val model: AddAppToLimitViewModel = viewModel()
    val limitTimes by model.limitTimes.observeAsState()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Split the stored everyday limit into hours and minutes for the picker
        val totalMinutes = limitTimes!![0].range!! / 1000 / 60
        // For example, a range of 5,400,000 ms gives totalMinutes 90, so hour is 1 and minute is
        // 30. Leftover seconds are truncated. These values seed the picker only once, because
        // nothing here reassigns them.
        var hour by remember { mutableIntStateOf((totalMinutes / 60).toInt()) }
        var minute by remember { mutableIntStateOf((totalMinutes % 60).toInt()) }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    LocalAppColors.current.surface,
                    RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
                )
                .animateContentSize()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .appClickable {
                        // Tapping this header sets the type to EVERYDAY, which is already the
                        // active type whenever this editor is shown.
                        model.setLimitType(LimitTimeType.EVERYDAY)
                    }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier) {
                    AppText(
                        text = stringResource(StringResource.customise_time_lock_everyday),
                        color = LocalAppColors.current.textTitle,
                        fontSize = AppColors2.tone17,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    spacerDp(4)
                    // The summary is formatted from the live list rather than from hour and
                    // minute, so it follows every picker change.
                    AppText(
                        text = stringResource(
                            StringResource.app_limit_add_app_screen_everyday_time_indicator,
                            TimeFormatUtils.formatDuration(context, limitTimes!![0].range!!)
                        ),
                        modifier = Modifier.padding(end = 10.dp),
                        color = LocalAppColors.current.textSecondary,
                        fontSize = AppColors2.tone16,
                        fontWeight = FontWeight.Normal
                    )
                }
            }

            // The header block rounds only its top corners and the picker block only its bottom
            // corners, so with this divider between them they read as one card.
            drawHorizontalDivider(Modifier.fillMaxWidth(), 16.dp, thickness = 1.dp)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    LocalAppColors.current.surface,
                    RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp)
                )
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The two labels have equal weight, so each takes half of the fixed 256dp row, and
            // both are derived from the same stored range.
            AppRow(modifier = Modifier.width(256.dp)) {
                AppText(
                    text = TimeFormatUtils.hourLabel(context, limitTimes!![0].range!!),
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = LocalAppColors.current.accent,
                        fontSize = AppColors2.tone17,
                        textAlign = TextAlign.Center
                    )
                )
                AppText(
                    text = TimeFormatUtils.minuteLabel(context, limitTimes!![0].range!!),
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = LocalAppColors.current.accent,
                        fontSize = AppColors2.tone17,
                        textAlign = TextAlign.Center
                    )
                )
            }

            spacerHeightDp(12)

            // LocalTime.of accepts hours 0 to 23 only, so a stored everyday range of 24 hours or
            // more makes this throw. Each wheel change writes the picked millis to every day
            // through setAllDaysRange, which re-emits limitTimes and refreshes the labels above.
            AppLockWheelTimePicker(Modifier, LocalTime.of(hour, minute)) { millis, _ ->
                TimeFormatUtils.formatDuration(context, millis)
                model.setAllDaysRange(millis)
            }
        }
    }
}

/**
 * A two-row chooser between EVERYDAY and CUSTOM. Tapping a row writes the type to the shared view
 * model, and a check mark marks the row matching the observed type.
 */
@Composable
fun LimitTimeTypeSelect() {
    val model: AddAppToLimitViewModel = viewModel()
    val limitTimeType by model.limitType.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface, RoundedCornerShape(8.dp))
            .animateContentSize()
    ) {
        // Everyday Option
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .appClickable {
                    model.setLimitType(LimitTimeType.EVERYDAY)
                }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                AppText(
                    text = stringResource(StringResource.customise_time_lock_everyday),
                    color = LocalAppColors.current.textTitle,
                    fontSize = AppColors2.tone17,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                spacerDp(4)

                AppText(
                    text = stringResource(StringResource.add_app_to_limit_everyday_time_desc),
                    modifier = Modifier.padding(end = 10.dp),
                    color = LocalAppColors.current.textSecondary,
                    fontSize = AppColors2.tone14,
                    fontWeight = FontWeight.Normal
                )
            }

            // Compared with ==, so when the type is still null neither row shows a check mark.
            if (limitTimeType == LimitTimeType.EVERYDAY)
                Icon(
                    imageVector = ImageVector.vectorResource(com.talrinia.lockit.timer.applock.R.drawable.svg_comm_ic_check),
                    contentDescription = "Selected",
                    tint = LocalAppColors.current.accent
                )
        }

        // A divider between the two option rows, drawn with the 16.dp argument and a 0.75dp
        // thickness.
        drawHorizontalDivider(Modifier, 16.dp, thickness = 0.75.dp)

        // Customized Option
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .appClickable {
                    // Setting CUSTOM makes SetupLimitTimeCompose swap its editor to the per-day
                    // card list.
                    model.setLimitType(LimitTimeType.CUSTOM)
                }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                AppText(
                    text = stringResource(StringResource.home_tab_app_lock_time_customize_customized),
                    color = LocalAppColors.current.textTitle,
                    fontSize = AppColors2.tone17,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                spacerDp(4)

                AppText(
                    text = stringResource(StringResource.add_app_to_limit_customize_day_desc),
                    modifier = Modifier.padding(end = 10.dp),
                    color = LocalAppColors.current.textSecondary,
                    fontSize = AppColors2.tone14,
                    fontWeight = FontWeight.Normal
                )
            }

            if (limitTimeType == LimitTimeType.CUSTOM)
                Icon(
                    imageVector = ImageVector.vectorResource(com.talrinia.lockit.timer.applock.R.drawable.svg_comm_ic_check),
                    contentDescription = "Selected",
                    tint = LocalAppColors.current.textTitle
                )
        }
    }

}
