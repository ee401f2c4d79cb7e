/*
 * Draws a tutorial card that shows how to switch an app's lock on. A header row places the app
 * content beside a switch preview that is always on and ignores touches. A hand pointer can be
 * laid over that switch, and an app demo image can follow below the header. Both extras are
 * controlled by the two flags.
 */
@file:JvmName("TutorialSwitchAppGuideKt")

package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.extentions.gesturesDisabled
import alvirix.module.compose.extentions.horizontalPadding
import alvirix.module.compose.extentions.verticalPadding
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.AppBoxCentered
import app.components.AppRowCentered
import ui.corner.CornerShapes
import app.resource.DrawableResources
import androidx.compose.ui.res.painterResource

/**
 * Both flags default to true. A false flag skips composing that image at all, so the card's height
 * shrinks instead of leaving an empty gap.
 */
@Composable
fun TutorialSwitchAppGuide(
    showFingerPointer: Boolean = true,
    showAppDemo: Boolean = true
) {

    // Main container with styled approach
    Column(
        modifier = Modifier
            .background(
                LocalAppColors.current.background,
                CornerShapes.allCornersDp(8.dp)
            )
            .padding(horizontal = 8.dp, vertical = 16.dp)
    ) {

        // Header section
        Box(
            modifier = Modifier
                .horizontalPadding(8.dp)
                .background(LocalAppColors.current.surface, CornerShapes.allCornersDp(8.dp))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalPadding(16.dp)
                    .padding(end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this row all the width left after the switch box is measured.
                // This pushes the switch to the end even though the arrangement is Start.
                AppRowCentered(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    content = {
                        TutorialAppGuideComposables.content(this)
                    }
                )
                // Non-interactive preview of the switch
                AppBoxCentered(
                    modifier = Modifier.gesturesDisabled(),
                ) {
                    // checked is fixed at true and the callback never changes it. Together with
                    // gesturesDisabled, the preview always shows the on state.
                    AppSwitchNewUi(
                        checked = true,
                        onCheckedChange = { true },
                    )
                    if (showFingerPointer) {
                        // Because it is drawn after the switch in the same Box, the hand is
                        // stacked on top of it. offset moves the hand 20dp left and 20dp down
                        // without changing the Box's measured size.
                        Image(
                            painter = painterResource(DrawableResources.ic_hand_pointing),
                            contentDescription = "Finger pointing at switch",
                            modifier = Modifier
                                .size(48.dp)
                                .offset(x = (-20).dp, y = 20.dp)
                        )
                    }
                }
            }
        }
        // The demo image sits below the header, full width minus 24dp on each side.
        if (showAppDemo) {
            Image(
                painter = painterResource(DrawableResources.app_demo_installation_guide),
                contentDescription = "app demo",
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
            )
        }
    }

}
