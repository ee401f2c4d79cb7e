/*
 * Renders one onboarding page that asks the user for a permission. From top to bottom it shows a
 * caller-supplied illustration, a two-coloured caption, a white card with the permission's title
 * and message, and a bottom control. The page keeps no state of its own. The caller's isGranted
 * and isLoading flags pick the bottom control, and taps go back only through onGrantClick and the
 * optional onHintClick.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages

import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.AppFonts
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AppButtonText
import app.components.AppIcon
import app.components.AppText
import app.components.modifiedSpacer
import app.components.spacerWidth
import app.components.spacerWidthDp
import app.components.spacerWithDefault
import androidx.compose.ui.res.stringResource
import com.talrinia.lockit.timer.applock.R

/**
 * The illustration slot defaults to a 120dp shield icon. Passing null for onHintClick removes the
 * installation-guide link from the card.
 */
@Composable
fun PermissionsRequiredPage(
    permissionsRequiredContent: @Composable () -> Unit = {
        AppIcon(
            icon = R.drawable.vector_shields,
            iconSize = 120.dp
        )
    },
    title: String,
    message: String,
    isGranted: Boolean,
    isLoading: Boolean = false,
    onHintClick: (() -> Unit)? = null,
    onGrantClick: () -> Unit,
) {

    // The vertical scroll lets the page still reach the bottom control when the content is taller
    // than the screen.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            permissionsRequiredContent()
        }
        // This spacer and the one after the card both carry weight 1f, so any leftover height the
        // column is given is split equally between them.
        modifiedSpacer(Modifier.weight(1f))
        Box(
            Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            // The caption is one annotated string: an orange lead-in, a separating space, then a
            // white sentence with the app title substituted as its format argument.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = Color(0xFFF2A726))) {
                        append(stringResource(R.string.introduction_almost_done))
                    }
                    append(" ")
                    withStyle(SpanStyle(color = Color.White)) {
                        append(
                            stringResource(
                                R.string.introduction_we_need_these_permissions_for_applock_to_work_properly_and_efficiently,
                                stringResource(R.string.app_title)
                            )
                        )
                    }

                },
                fontSize = AppFontSize.caption,
                fontFamily = AppFonts.nunitoSans(),
                textAlign = TextAlign.Center
            )
        }
        spacerWithDefault(24.dp)
        // Modifier order matters here. The 24dp padding comes before clip and background, so the
        // white card is inset from the screen edges. The 8dp padding comes after the background,
        // so it spaces the content inside the card.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White).padding(8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f lets the title take the rest of the row, so a long title is ellipsized
                // rather than pushed out of bounds.
                AppText(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = AppFontSize.title,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis
                )
            }

            AppText(
                text = message,
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                color = LocalAppColors.current.textSub,
                fontSize = AppFontSize.body,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis
            )

            // The hint row is composed only when a callback exists, so a tap always has somewhere
            // to go.
            if (onHintClick != null) {
                // Because appClickable comes before padding, the 4dp padding is part of the
                // tappable area around the icon and label.
                Row(
                    modifier = Modifier.appClickable(onClick = { onHintClick() }).padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    spacerWidthDp(4)
                    AppIcon(
                        icon = R.drawable.ic_hint,
                        iconSize = 14.dp,
                        tint = LocalAppColors.current.textHint
                    )
                    spacerWidthDp(4)
                    AppText(
                        text = stringResource(R.string.introduction_installation_guide),
                        modifier = Modifier,
                        color = LocalAppColors.current.textHint,
                        fontSize = 12.sp
                    )
                    spacerWidthDp(4)
                }
            }
        }

        modifiedSpacer(Modifier.weight(1f))

        // Loading is checked before the granted state. With isLoading true, only the spinner
        // shows, whatever isGranted says. With isLoading false and isGranted false, the grant
        // button shows. With isLoading false and isGranted true, the check icon shows.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp),
                color = LocalAppColors.current.progressIndicator,
                trackColor = LocalAppColors.current.progressTrack
            )
        } else {
            // Once the permission is granted, the button is swapped for a white check icon, so
            // onGrantClick can no longer be fired from this page.
            if (!isGranted) {
                AppButtonText(
                    text = stringResource(R.string.grant_access),
                    modifier = Modifier.padding(horizontal = 24.dp).height(52.dp).fillMaxWidth(),
                    onClick = onGrantClick
                )
            }else{
                Icon(
                    imageVector = Icons.Filled.Done,
                    contentDescription = "AskUsageStatisticsDone",
                    modifier = Modifier.size(32.dp),
                    tint = Color.White
                )
            }
        }
        // Fixed 14dp bottom gap keeps the button or icon off the screen's lower edge.
        spacerWithDefault(14.dp)
    }
}
