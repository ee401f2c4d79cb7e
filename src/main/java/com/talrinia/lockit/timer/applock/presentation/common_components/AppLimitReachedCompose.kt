/*
 * Draws a full-screen dimmed overlay telling the user that an app's usage limit is reached, with a
 * card showing the app and two buttons. "Cancel" calls onDismiss. The extra-time button sets one
 * piece of local state, showBottomSheetExtraTime, which turns on a bottom sheet drawn above the
 * card. That sheet offers three extra-time choices, each passed to onExtraTime as a Long. The same
 * flag disables gestures on the card while the sheet is open. Tapping outside the sheet or on its
 * own cancel text clears the flag, so the card becomes usable again.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.ui.draw.shadow
import alvirix.module.compose.extentions.gesturesDisabled
import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.extentions.appClickableNoRipple
import alvirix.module.compose.theme.AppDimens
import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.bumptech.glide.integration.compose.placeholder
import app.components.AppBox
import app.components.AppBoxCentered
import app.components.AppColumn
import app.components.AppGlideImage
import app.components.AppRow
import app.components.AppSpacer
import app.components.AppText
import app.resource.DrawableResources
import app.resource.StringResource
import kotlinx.coroutines.launch

/**
 * Stateless toward the caller: it only reads pkgInfo and reports choices through onDismiss and
 * onExtraTime. Both default to no-ops, so a preview or test can call it with just an AppItem. The
 * caller decides what dismissing or granting extra time means and when to remove this overlay.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AppLimitReachedCompose(
    pkgInfo: AppItem,
    onDismiss: () -> Unit = {},
    onExtraTime: (Long) -> Unit = {},
) {
    // True when rendered by the Compose preview tooling, false on a real device.
    val isPreview = LocalInspectionMode.current
    // Scope tied to this composable's place in the composition, used by the sheet's cancel
    // handler.
    val coroutineScope = rememberCoroutineScope()
    // Seeded from isPreview, so a preview renders with the extra-time sheet already open and a
    // device starts with it closed. Every open and close path below writes this flag, and the
    // card's gesture modifier and the sheet's if-block both read it.
    var showBottomSheetExtraTime by remember { mutableStateOf(isPreview) }

    // The outer Box stacks its children in order, so the sheet block at the end is drawn over the
    // card. The 0.5 alpha black background dims whatever sits behind the overlay.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
    ) {
        // gesturesDisabled receives showBottomSheetExtraTime, so the card's input is switched by
        // the same flag that shows the sheet.
        AppColumn(
            modifier = Modifier
                .padding(35.dp)
                .fillMaxSize()
                .gesturesDisabled(showBottomSheetExtraTime),
        ) {
            // wrapContentSize lets the card shrink to its content instead of stretching to the
            // padded column.
            Card(
                modifier = Modifier
                    .wrapContentSize()
                    .shadow(20.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.background,
                ),
            ) {
                Column {
                    // Title is kept to one line and ellipsized if the translated text is too long.
                    AppText(
                        text = stringResource(StringResource.app_limit_reached_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        color = LocalAppColors.current.textPrimary,
                        fontSize = AppFontSize.large,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    HorizontalDivider(
                        thickness = 0.75.dp,
                        color = LocalAppColors.current.divider,
                    )

                    Column(
                        modifier = Modifier.padding(15.dp),
                    ) {
                        // No maxLines here, so the description wraps to as many lines as it needs.
                        AppText(
                            text = stringResource(StringResource.app_limit_reached_desc),
                            color = LocalAppColors.current.textContent,
                            fontSize = AppFontSize.normal,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // Two paddings are stacked: 10dp on every side, then 16dp more vertically,
                        // so the row gets 26dp above and below and 10dp at the sides.
                        AppRow(
                            modifier = Modifier
                                .padding(10.dp)
                                .padding(vertical = 16.dp)
                                .fillMaxWidth(),
                        ) {
                            // Holds the icon across recompositions, starting from whatever icon
                            // the AppItem already carries.
                            var iconState by remember { mutableStateOf(pkgInfo.icon) }

                            // Load the icon only when the app item does not carry one yet
                            LaunchedEffect(pkgInfo.pkg) {
                                // Returning early keeps an icon that is already present from being
                                // loaded again when the effect restarts.
                                if (iconState != null) return@LaunchedEffect
                                // Assigning the state triggers a recomposition, which swaps the
                                // image model below from the placeholder to the loaded icon.
                                iconState = InstalledAppsRepository.loadIcon(pkgInfo.pkg)
                            }

                            // The model falls back to the placeholder drawable while iconState is
                            // null. The loading placeholder covers the time Glide spends decoding
                            // a non-null model, so the 40dp slot is never empty.
                            AppGlideImage(
                                model = iconState ?: DrawableResources.ic_app_placeholder,
                                modifier = Modifier.size(40.dp),
                                loading = placeholder(DrawableResources.ic_app_placeholder),
                            )
                            // weight(1f) gives the text column all the row width left after the
                            // 40dp icon, so long names ellipsize instead of pushing the icon out.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 10.dp),
                            ) {
                                AppText(
                                    text = pkgInfo.name,
                                    color = LocalAppColors.current.textPrimary,
                                    fontSize = AppFontSize.normal,
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                                // The package name may take two lines because package ids are
                                // often long and have no spaces.
                                AppText(
                                    text = pkgInfo.pkg,
                                    color = LocalAppColors.current.textSecondary,
                                    fontSize = AppFontSize.small,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                )
                            }
                        }

                        // With height IntrinsicSize.Min and fillMaxHeight on both children, the
                        // two buttons share the height of the taller label, which is never under
                        // 48dp. A label that wraps in one language therefore does not leave the
                        // buttons uneven.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(IntrinsicSize.Min),
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // Outlined secondary button. Both buttons carry weight(1f), so they
                            // split the width left after the 12dp spacer equally. This one only
                            // opens the sheet and does not call onExtraTime.
                            AppBoxCentered(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .defaultMinSize(minHeight = 48.dp)
                                    .border(
                                        1.dp,
                                        LocalAppColors.current.primary,
                                        RoundedCornerShape(AppDimens.cornerRadius),
                                    )
                                    .appClickable { showBottomSheetExtraTime = true },
                            ) {
                                AppText(
                                    text = stringResource(StringResource.app_limit_reached_extra_time_btn),
                                )
                            }
                            // Fixed 12 gap between the two weighted buttons.
                            AppSpacer(12)
                            // Filled primary button. Unlike the sheet's cancel, it leaves the
                            // overlay through onDismiss rather than by changing local state.
                            AppBoxCentered(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .defaultMinSize(minHeight = 48.dp)
                                    .background(
                                        LocalAppColors.current.primary,
                                        RoundedCornerShape(AppDimens.cornerRadius),
                                    )
                                    .appClickable { onDismiss() },
                            ) {
                                AppText(
                                    text = stringResource(StringResource.cancel),
                                )
                            }
                        }
                    }
                }
            }
        }

        // The sheet exists in the composition only while the flag is true, so it keeps no state of
        // its own between openings.
        if (showBottomSheetExtraTime) {
            // A lighter 0.3 alpha scrim over the already dimmed card. Any tap that reaches it,
            // meaning outside the sheet column, closes the sheet without a ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
                    .appClickableNoRipple { showBottomSheetExtraTime = false },
            ) {
                // Aligned to BottomCenter of the full-size scrim so it sits at the screen bottom,
                // with only the top corners rounded like a sheet.
                AppColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            LocalAppColors.current.bottomSheetBg,
                            RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                        )
                        // Consumes clicks so they do not reach the dismissing overlay
                        .appClickableNoRipple { }
                        .align(Alignment.BottomCenter),
                ) {
                    // The header box overlays two texts: the title centered across the full width
                    // and cancel pinned to the end edge, both within the 56dp row.
                    AppBox(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .padding(horizontal = 16.dp),
                    ) {
                        AppText(
                            text = stringResource(StringResource.app_limit_reached_extra_time_btn),
                            modifier = Modifier.align(Alignment.Center),
                            color = LocalAppColors.current.textContent,
                            fontSize = AppFontSize.medium,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp,
                        )
                        // Text label acting as a close control for the sheet only; it does not
                        // call onDismiss, so the limit overlay stays up.
                        AppText(
                            text = stringResource(StringResource.cancel),
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(4.dp)
                                .appClickable {
                                    // The flag is written from a coroutine launched on the
                                    // remembered scope rather than directly in the click lambda.
                                    coroutineScope.launch {
                                        showBottomSheetExtraTime = false
                                    }
                                },
                            color = LocalAppColors.current.textAccent,
                            fontSize = AppFontSize.medium,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.End,
                        )
                    }
                    // Separates the header from the option list.
                    drawHorizontalDivider()

                    // The padding comes before the background, so the rounded option panel is
                    // inset 16dp inside the sheet rather than filling it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .background(
                                LocalAppColors.current.optionBg,
                                RoundedCornerShape(12.dp),
                            ),
                    ) {
                        // Extra time values are in milliseconds; -1 means unlimited for today
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .appClickable { onExtraTime(900000L) }
                                .padding(horizontal = 12.dp, vertical = 16.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            AppText(
                                text = stringResource(StringResource.app_limit_reached_extra_time_option_15m),
                                color = LocalAppColors.current.textPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                            )
                        }
                        // Dividers sit only between options, so three rows get two dividers.
                        drawHorizontalDivider()
                        // 60000 ms is one minute, matching the 1-minute label. Clickable is
                        // applied before padding, so the whole padded row reacts to a tap, not
                        // just the text.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .appClickable { onExtraTime(60000L) }
                                .padding(horizontal = 12.dp, vertical = 16.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            AppText(
                                text = stringResource(StringResource.app_limit_reached_extra_time_option_1m),
                                color = LocalAppColors.current.textPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                            )
                        }
                        drawHorizontalDivider()
                        // -1 is a sentinel rather than a duration, so whatever handles onExtraTime
                        // has to check for it before adding the value to any time limit.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .appClickable { onExtraTime(-1L) }
                                .padding(horizontal = 12.dp, vertical = 16.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Same text styling as the two timed options, so the three rows read
                            // as one list.
                            AppText(
                                text = stringResource(StringResource.app_limit_reached_extra_time_option_unlimited_today),
                                color = LocalAppColors.current.textPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }
    }
}
