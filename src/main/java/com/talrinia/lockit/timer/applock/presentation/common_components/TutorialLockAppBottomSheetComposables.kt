/*
 * Supplies the content of a lock-app tutorial bottom sheet: a title block plus two numbered step
 * rows. The title block stacks two permission tutorial composables. Each step emits a circular
 * accent badge holding its number, then spacerWidthDp(12), then a line of text, all directly into
 * whatever layout calls it. The three lambdas at the end wrap the render functions as ready-made
 * slot content. The two step lambdas have a RowScope receiver, so they only compile where a Row
 * scope is available, and there their three elements sit side by side.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.AppFonts
import alvirix.module.compose.theme.AppTextSizes
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talrinia.lockit.timer.applock.R
import app.components.AppText
import app.components.spacerWidthDp

/**
 * Groups the render functions as nested singletons, so callers reach them as
 * TutorialLockAppBottomSheetComposables.X.renderY() or through the lambdas below.
 */
object TutorialLockAppBottomSheetComposables {

    object TutorialTitleComposable {
        @Composable
        fun renderTitle() {
            // Box stacks its children rather than arranging them, so both permission composables
            // are placed at the top start and can overlap unless they size or offset themselves.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {

                // The title text is resolved from resources here and passed in, while the
                // usage-statistics composable below takes no arguments.
                TutorialLockAppShowOverOtherAppsPermission(
                    title = stringResource(R.string.tutorial_app_lock_overlay_dialog_title)
                )

                TutorialLockAppUsageStatisticsPermission()
            }
        }
    }

    object TutorialFindAppComposable {
        @Composable
        fun renderFindApp() {
            // Numbered step badge
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(LocalAppColors.current.backgroundAccent)
                    .padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                // The step number is a fixed literal, matching the "2" in renderToggle. It has 24
                // dp of room, since the 32 dp circle has 4 dp of padding on each side.
                AppText(
                    text = "1",
                    color = LocalAppColors.current.textPrimary,
                    fontSize = AppTextSizes.regular,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 15.sp,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Nothing wraps the badge, spacer and text, so their arrangement comes from the
            // caller's layout.
            spacerWidthDp(12)
            // find_the_app is a format string, and the resolved app_title string fills its
            // argument.
            AppText(
                text = stringResource(R.string.find_the_app, stringResource(R.string.app_title)),
                color = LocalAppColors.current.textPrimary,
                fontSize = AppTextSizes.regular,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis
            )
        }
    }


    object TutorialToggleComposable {
        @Composable
        fun renderToggle() {
            // Numbered step badge
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(LocalAppColors.current.backgroundAccent)
                    .padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                AppText(
                    text = "2",
                    color = LocalAppColors.current.textPrimary,
                    fontSize = AppTextSizes.regular,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 15.sp,
                    overflow = TextOverflow.Ellipsis
                )
            }
            spacerWidthDp(12)
            // Uses Text instead of AppText because the content is an AnnotatedString. Each span's
            // color overrides the color parameter for its range, so the parameter only matters for
            // text outside both spans.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = LocalAppColors.current.textPrimary)) {
                        append(stringResource(R.string.turn_on_the))
                    }
                    // This fixed ARGB color highlights the toggle word and does not change with
                    // LocalAppColors, unlike every other color here.
                    withStyle(SpanStyle(color = Color(0xFFF2A726))) {
                        append(stringResource(R.string.toggle))
                    }
                },
                color = LocalAppColors.current.textPrimary,
                fontSize = AppTextSizes.regular,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.nunitoSans(),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis
            )
        }
    }





    /**
     * This lambda has no receiver, so it fits any plain composable slot, unlike the two RowScope
     * lambdas below.
     */
    val titleLambda = @Composable {
        TutorialTitleComposable.renderTitle()
    }

    /**
     * The RowScope receiver goes unused inside. It only gives the lambda the type a Row content
     * slot expects.
     */
    val findAppLambda: @Composable RowScope.() -> Unit = {
        TutorialFindAppComposable.renderFindApp()
    }

    val toggleLambda: @Composable RowScope.() -> Unit = {
        TutorialToggleComposable.renderToggle()
    }


}
