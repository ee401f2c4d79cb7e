/*
 * Provides app-styled toggle switches in Jetpack Compose. AppSwitch forwards to the Material 3
 * Switch and takes its default colors from LocalAppColors. AppSwitchNewUi fixes a size, a padding
 * and four drawables, then hands them to CustomSwitch. CustomSwitch draws a vertical switch: a
 * track image, plus a thumb that moves between two anchors of a SwipeableState holding 0 for off
 * and 1 for on. A swipe or a tap asks onCheckedChange, whose Boolean result decides whether the
 * new state stays, and a change to the checked parameter animates the thumb to match.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.extentions.applyIf
import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import app.components.AppBox
import app.components.modifiedSpacer
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.resource.DrawableResources

/**
 * Passes its arguments by position to the Material 3 Switch in that function's parameter order.
 * The colors default reads the checked and unchecked thumb, track and border colors from
 * LocalAppColors.current.
 */
@Composable
fun AppSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = LocalAppColors.current.switchCheckedThumb,
        checkedTrackColor = LocalAppColors.current.switchCheckedTrack,
        checkedBorderColor = LocalAppColors.current.switchCheckedBorder,
        uncheckedThumbColor = LocalAppColors.current.switchUncheckedThumb,
        uncheckedTrackColor = LocalAppColors.current.switchUncheckedTrack,
        uncheckedBorderColor = LocalAppColors.current.switchUncheckedBorder
    ),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) =
    Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource)


/**
 * Unlike AppSwitch, the callback returns a Boolean: true keeps the new state and false sends the
 * thumb back.
 */
@Composable
fun AppSwitchNewUi(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Boolean
) {
    // The box is taller than it is wide, so a square thumb of this width travels height minus
    // width, 18 dp, along the vertical axis.
    val width = 30.dp
    val height = 48.dp
    val padding = 3.dp

    val trackEnableRes =
        DrawableResources.ic_new_ui_switch_track_enable
    val trackDisableRes =
        DrawableResources.ic_new_ui_switch_track_disable
    val thumbEnableRes =
        DrawableResources.ic_new_ui_switch_thumb_enable
    val thumbDisableRes =
        DrawableResources.ic_new_ui_switch_thumb_disable

    CustomSwitch(
        modifier = modifier,
        width = width,
        height = height,
        padding = padding,
        trackEnabledRes = trackEnableRes,
        trackDisabledRes = trackDisableRes,
        thumbEnabledRes = thumbEnableRes,
        thumbDisabledRes = thumbDisableRes,
        checked = checked,
        enabled = enabled,
        onCheckedChange = onCheckedChange
    )
}

/**
 * Needs height greater than width, or the on anchor does not sit below the off anchor. The four
 * Int parameters are drawable ids given to painterResource.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomSwitch(
    modifier: Modifier = Modifier,
    width: Dp,
    height: Dp,
    padding: Dp,
    trackEnabledRes: Int,
    trackDisabledRes: Int,
    thumbEnabledRes: Int,
    thumbDisabledRes: Int,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Boolean
){
    // These values key the swipe anchors: off maps to the top anchor and on to the bottom one.
    val stateOff = 0
    val stateOn = 1

    // A swipe only settles on the new state if the callback accepts it
    val confirmStateChange: (Int) -> Boolean =
        remember(onCheckedChange) {
            { newState: Int ->
                if (newState == stateOff) onCheckedChange(false) else onCheckedChange(true)
            }
        }

    // initialValue only sets the starting state; later changes to checked reach the state through
    // the LaunchedEffect below.
    val swipeAbleState = rememberSwipeableState(
        initialValue = if (checked) stateOn else stateOff,
        confirmStateChange = confirmStateChange
    )

    // Runs again each time checked changes and animates the thumb to the matching anchor, so the
    // caller's value decides the final position.
    LaunchedEffect(checked) {
        swipeAbleState.animateTo(
            if (checked) stateOn else stateOff
        )
    }

    // Thumb travel in pixels. With a 48 dp height and 30 dp width it is 18 dp, which is 36 px at
    // density 2.0.
    val offset = with(LocalDensity.current) { (height - width).toPx() }

    // Since y grows downward, 0 px is the top (off) position and offset px is the bottom (on)
    // position.
    val anchors = mapOf(0f to stateOff, offset to stateOn)

    // Tap animations run in this scope, which is cancelled when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

    AppBox(modifier = modifier.width(
        width
    ).height(
        height
    )) {
        // currentValue changes only when the swipe state settles, so the drawables swap after a
        // drag or animation ends, not during it.
        val swipeTrackUri =
            (if (swipeAbleState.currentValue == stateOff) trackDisabledRes else trackEnabledRes)
        val swipeTrackPainter = painterResource(swipeTrackUri)
        val imgTrackModifier =
            Modifier.fillMaxWidth().align(Alignment.Center)
        val imgTrackContentDesc =
            "ic_app_to_lock_list_locked"
        androidx.compose.foundation.Image(
            painter = swipeTrackPainter,
            contentDescription = imgTrackContentDesc,
            modifier = imgTrackModifier
        )

        val swipeThumbUri =
            (if (swipeAbleState.currentValue == stateOff) thumbDisabledRes else thumbEnabledRes)
        val swipeThumbPainter = painterResource(swipeThumbUri)

        // Modifier order matters. offset moves the thumb together with its touch area, and
        // swipeable turns vertical drags into moves between the anchors. A release past 30% of the
        // travel (about 10.8 of 36 px) settles on the other anchor. size makes a width-by-width
        // square, padding insets it, and paint fits the thumb image inside.
        val imgThumbModifier =
            Modifier.offset {
                // The movement is vertical only. The x offset stays 0 and the swipe offset is
                // rounded to whole pixels.
                IntOffset(0, swipeAbleState.offset.value.roundToInt())
            }.swipeable(
                state = swipeAbleState,
                anchors = anchors,
                orientation = Orientation.Vertical,
                enabled = enabled,
                thresholds = { _, _ -> FractionalThreshold(0.3f) }
            ).size(
                width
            ).padding(
                padding
            ).paint(
                swipeThumbPainter,
                contentScale = ContentScale.Fit
            )

        // The spacer carries every thumb modifier. A tap handler is attached only when enabled,
        // which matches the enabled flag passed to swipeable.
        modifiedSpacer(
            modifier = imgThumbModifier.applyIf(enabled) {
                appClickable {
                    toggleSwitch(coroutineScope, swipeAbleState, stateOff, stateOn, onCheckedChange)
                }
            },
        )
    }
}

// Flips the switch, then animates back if the callback rejects the new state
@OptIn(ExperimentalMaterialApi::class)
private fun toggleSwitch(
    coroutineScope: CoroutineScope,
    swipeAbleState: SwipeableState<Int>,
    stateOff: Int,
    stateOn: Int,
    onCheckedChange: (Boolean) -> Boolean
) {
    // Tap handling runs in a coroutine because animateTo suspends.
    coroutineScope.launch {
        if (swipeAbleState.currentValue == stateOff)
            (swipeAbleState.animateTo(stateOn))
        else
            (swipeAbleState.animateTo(stateOff))

        // animateTo has finished by this point, so currentValue is the state just reached and the
        // callback gets that new value.
        val rejected = if (swipeAbleState.currentValue == stateOff) {
            !onCheckedChange(false)
        } else {
            !onCheckedChange(true)
        }

        // On rejection the thumb animates to the opposite of where it now sits, which is the state
        // before the tap. The callback is not called again for this return move.
        if (rejected) {
            swipeAbleState.animateTo(
                if (swipeAbleState.currentValue == stateOff) stateOn else stateOff
            )
        }
    }
}
