/*
 * Shows a full-screen dimmed card that lists one row per FakeCrashButtons entry under a one-line
 * title naming the app for packageName. Two hidden gestures can trigger onAction: a drag on the
 * card whose final movement matches the configured secretAction, or a long press on the CloseApp
 * row when secretAction is LONG_PRESS_CLOSE. A normal tap on any row only reports that button
 * through onButtonClick. The secret action is read from the AppFakeCrashUtils singleton, and app
 * details come from InstalledAppsRepository.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AppText
import app.components.spacerHeightDp
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.utils.AppFakeCrashUtils
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.NorviTecSecretAction
import com.talrinia.lockit.timer.applock.values.FakeCrashButtons

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FakeCrashCompose(
    packageName: String,
    onAction: () -> Unit = {},
    onButtonClick: (FakeCrashButtons) -> Unit = {  }
) {
    val context = LocalContext.current

    // In inspection mode the repository is skipped and appItem stays null, so the title uses the
    // fallback literal instead of an app name.
    val appItem = if (LocalInspectionMode.current) null else InstalledAppsRepository.getInstance().getAppItem(context, packageName)

    // Last swipe direction: 0 right, 1 left, 2 down, 3 up
    var swipeDirection by remember { mutableIntStateOf(-1) }
    // This is read on every composition and is not remembered. The drag handler below, keyed on
    // Unit, keeps the value and onAction it captured when it was first set up.
    val secretAction = AppFakeCrashUtils.getInstance().secretAction

    // The outer column fills the screen with a half-transparent black backdrop and centers the
    // card. The 24dp padding keeps the card off the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier
                .wrapContentSize()
                .pointerInput(Unit) {
                    // Each drag event consumes its change and overwrites swipeDirection, so only
                    // the direction of the last movement before release counts, not the net path.
                    // For example, a final delta of (5, -12) has |5| < |12|, so it is vertical; y
                    // < 0 gives 3 (up).
                    detectDragGestures(
                        onDrag = { change, dragAmount ->
                            change.consume()
                            val (x, y) = dragAmount

                            if (kotlin.math.abs(x) > kotlin.math.abs(y)) {
                                // On a horizontal-dominant delta with x exactly 0 nothing changes.
                                // A tie such as (4, -4) falls to the vertical branch.
                                if (x > 0f) {
                                    swipeDirection = 0
                                } else if (x < 0f) {
                                    swipeDirection = 1
                                }
                            } else {
                                if (y > 0f) {
                                    swipeDirection = 2
                                } else if (y < 0f) {
                                    swipeDirection = 3
                                }
                            }
                        },
                        onDragEnd = {
                            when (swipeDirection) {
                                // Each case fires onAction only when secretAction matches that
                                // direction. Any other direction, or the initial -1, does nothing.
                                0 -> if (secretAction == NorviTecSecretAction.SWIPE_RIGHT) onAction()
                                1 -> if (secretAction == NorviTecSecretAction.SWIPE_LEFT) onAction()
                                2 -> if (secretAction == NorviTecSecretAction.SWIPE_DOWN) onAction()
                                3 -> if (secretAction == NorviTecSecretAction.SWIPE_UP) onAction()
                            }
                        }
                    )
                },
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One base value sets the layout: 24dp above the title, 24dp side padding, 16dp
                // below the title and 12dp at the bottom.
                val adjustedSpacing = 24
                spacerHeightDp(adjustedSpacing)

                // The title is cut to one line with an ellipsis, so long app names are truncated
                // rather than wrapped.
                val title = stringResource(StringResource.fake_app_crash_dialog_title, appItem?.name ?: "HahaHuhuHihi")

                AppText(
                    text = title,
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = adjustedSpacing.dp, end = adjustedSpacing.dp),
                    color = LocalAppColors.current.primaryText,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                spacerHeightDp(adjustedSpacing - 8)

                // Rows follow the enum's declaration order. The remember call inside the loop
                // relies on the entry count staying fixed between compositions.
                FakeCrashButtons.entries.forEachIndexed { index, buttonState ->
                    val interactionSource = remember { MutableInteractionSource() }
                    // The ripple is drawn in the primary color and bounded to each row's Box.
                    val indication = ripple(bounded = true, color = MaterialTheme.colorScheme.primary)

                    // A long press matters only on the CloseApp row, and only when the secret
                    // action is LONG_PRESS_CLOSE. On every other row it does nothing.
                    val onLongClick = {
                        if (buttonState == FakeCrashButtons.CloseApp) {
                            if (secretAction == NorviTecSecretAction.LONG_PRESS_CLOSE) {
                                onAction()
                            }
                        }
                    }

                    // A tap always forwards the row's button to onButtonClick, whatever the secret
                    // action is. It never calls onAction.
                    Box(
                        modifier = Modifier
                            .combinedClickable(
                                interactionSource = interactionSource,
                                indication = indication,
                                onClick = { onButtonClick(buttonState)},
                                onLongClick = onLongClick
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = adjustedSpacing.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The description is index-based, so the first entry gets
                            // FakeCrashDialogIcon0.
                            Icon(
                                imageVector = buttonState.icon,
                                contentDescription = "FakeCrashDialogIcon$index",
                                modifier = Modifier.size(24.dp),
                                tint = MaterialTheme.colorScheme.onSurface
                            )

                            // The 28dp start padding separates the label from the 24dp icon. The
                            // label fills the remaining width and is centered within it.
                            AppText(
                                text = stringResource(buttonState.titleResId),
                                modifier = Modifier.fillMaxWidth()
                                    .padding(start = 28.dp),
                                color = LocalAppColors.current.primaryText,
                                fontSize = AppColors2.tone16,
                                textAlign = TextAlign.Center,
                                lineHeight = 18.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }

                // The bottom gap is 12dp, smaller than the 16dp gap under the title.
                spacerHeightDp((adjustedSpacing - 12))
            }
        }
    }
}
