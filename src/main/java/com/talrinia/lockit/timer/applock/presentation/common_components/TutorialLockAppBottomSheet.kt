/*
 * Shows two tutorial bottom sheets for permissions. The first mocks up an app list with a caption
 * and a sample toggle row; the second shows a fixed banner image. Both use the same frame: a sheet
 * that opens straight to full height with no drag handle and rounded top corners, a header with a
 * centered title and a cancel action at the end, then a divider. Neither function tracks whether
 * it is visible, so the sheet stays on screen until the caller stops composing it in response to
 * onPrimary or onSecondary.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.AppTextSize
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AppRow
import app.components.AppText
import app.components.spacerHeightDp
import com.talrinia.lockit.timer.applock.R

/**
 * Renders the frame described above. The body is a fake settings list: the caller's title sits
 * between two dividers, followed by two static rows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TutorialLockAppShowOverOtherAppsPermission(
    title :String,
    onPrimary: () -> Unit = { },
    onSecondary: () -> Unit = { },
) {
    // skipPartiallyExpanded makes the sheet open directly to its expanded state, with no
    // half-height stop. Because of wrapContentHeight, that expanded height is the height of the
    // content.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val containerColor = LocalAppColors.current.sheetBackground
    val shape = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp,
    )
    // onDismissRequest fires on a scrim tap, a back press or a swipe down, and all of these call
    // onPrimary. Only the cancel text calls onSecondary, so callers get different callbacks for
    // dismissing and cancelling. navigationBarsPadding keeps the content above the system
    // navigation bar.
    ModalBottomSheet(
        onDismissRequest = onPrimary,
        modifier = Modifier.wrapContentHeight().navigationBarsPadding(),
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        dragHandle = null,
    ) {
        Column(
            modifier = Modifier
                .padding(start = 15.dp, end = 15.dp)
            ,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two texts overlap inside this 56dp Box. The title spans the full width and is
            // centered. Cancel is composed second, so it is drawn on top at the end edge and
            // receives taps there.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
            ) {
                AppText(
                    text = stringResource(R.string.introduction_installation_guide),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    color = LocalAppColors.current.textTitle,
                    fontSize = AppTextSize.body,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
                // The 4dp padding comes after appClickable in the modifier chain, so it lies
                // inside the tappable area and slightly enlarges the cancel target.
                AppText(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .appClickable { onSecondary.invoke() }
                        .padding(4.dp),
                    color = LocalAppColors.current.textAction,
                    fontSize = AppTextSize.body,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End,
                )
            }
            drawHorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.75.dp)
            spacerHeightDp(16)
            TutorialSwitchAppGuide()
            // This is the only text in this sheet that comes from the caller. Every other label is
            // a fixed string resource.
            AppText(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 10.dp),
                color = LocalAppColors.current.textDescription,
                fontSize = AppTextSize.body,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
            )
            Divider(thickness = 0.75.dp, color = LocalAppColors.current.divider)
            spacerHeightDp(16)
            // This row and the next form a static illustration. The first shows the app name
            // alone; the second adds a switch so the user sees what the real permission toggle
            // looks like.
            AppRow(
                modifier = Modifier.fillMaxWidth(),
                arrangement = Arrangement.Start,
                alignment = Alignment.CenterVertically,
            ) {
                AppText(text = stringResource(R.string.app_name))
            }
            spacerHeightDp(8)
            AppRow(
                modifier = Modifier.fillMaxWidth(),
                arrangement = Arrangement.Start,
                alignment = Alignment.CenterVertically,
            ) {
                AppText(text = stringResource(R.string.app_name))
                // The switch is fixed to checked = true and onCheckedChange is null. Material3
                // then draws it in the on state and ignores taps, so it cannot be toggled here.
                Switch(checked = true, onCheckedChange = null)
            }
            // The 24dp bottom spacer sits above the navigation bar inset that the sheet modifier
            // already adds.
            spacerHeightDp(24)
        }
    }
}

/**
 * Uses the same sheet frame and callback routing as the sheet above. The only caller input is the
 * two callbacks, and the body is a single fixed banner image.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TutorialLockAppUsageStatisticsPermission(
    onPrimary: () -> Unit = { },
    onSecondary: () -> Unit = { },
) {
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val containerColor = LocalAppColors.current.sheetBackground
    val shape = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp,
    )

    // Here too, dismissing by scrim, back press or swipe calls onPrimary, and only the cancel text
    // calls onSecondary.
    ModalBottomSheet(
        onDismissRequest = onPrimary,
        modifier = Modifier.wrapContentHeight().navigationBarsPadding(),
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        dragHandle = null,
    ) {
        Column(
            modifier = Modifier.padding(start = 15.dp, end = 15.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
            ) {
                AppText(
                    text = stringResource(R.string.introduction_installation_guide),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    color = LocalAppColors.current.textTitle,
                    fontSize = AppTextSize.body,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
                AppText(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .appClickable { onSecondary.invoke() }
                        .padding(4.dp),
                    color = LocalAppColors.current.textAction,
                    fontSize = AppTextSize.body,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End,
                )
            }

            drawHorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.75.dp)
            // The larger 24dp gap here, and the matching one below, frame the image with equal
            // space above and below.
            spacerHeightDp(24)

            // Instructional image
            Box(
                modifier = Modifier.padding(8.dp)
            ) {
                // The image height is fixed at 220dp. Its width follows from the image source and
                // the surrounding 8dp padding, not from the sheet width.
                ImageBasedOnGlideCompose(
                    // Consumes taps on the banner without doing anything
                    modifier = Modifier
                        .height(220.dp)
                        .clickable { },
                    imageSource = R.drawable.img_ask_permission_banner_full_3,
                )
            }

            spacerHeightDp(24)
        }
    }
}
