/*
 * Shows a modal loading message. ProgressLoadingDialog wraps the spinner-and-text card,
 * ProgressLoadingDialogCore, in a Dialog window, so the core can also be placed inline without
 * one. FullscreenLoadingIndicator reuses the spinner's colours and size on its own. None of them
 * takes a progress value, so the spinner turns without end until the caller stops composing it.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.components.AppText
import ui.corner.CornerShapes

@Composable
fun ProgressLoadingDialog(text: String,onDismiss : ()->Unit = {}) {
    // Back presses and taps outside the dialog reach onDismiss. With the default no-op, the dialog
    // stays until the caller removes it from composition.
    Dialog(
        onDismissRequest = {
            onDismiss.invoke()
        }
    ) {
        ProgressLoadingDialogCore(text)
    }
}

@Composable
fun ProgressLoadingDialogCore(
    text: String
){
    // The card fills the width the dialog gives it. Its background comes from the Material colour
    // scheme, while the spinner and text use the app colours.
    Card(
        modifier = Modifier.Companion.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background,
        ),
        shape =  CornerShapes.allCornersDp(10.dp)
    ) {
        // The row centres its children, but the weighted text below takes all the leftover width,
        // so the spinner sits at the start with the text after it.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.Companion
                .padding(horizontal = 16.dp, vertical = 20.dp)
                .fillMaxWidth()
        ) {
            CircularProgressIndicator(
                color = LocalAppColors.current.progressIndicator,
                trackColor = LocalAppColors.current.progressTrack,
                modifier = Modifier.Companion.size(50.dp)
            )
            // The 16dp start padding is the gap from the spinner. Text that overflows its space
            // ends in an ellipsis instead of pushing the spinner out.
            AppText(
                text = text,
                color = LocalAppColors.current.textPrimary,
                fontSize = AppFontSize.normal,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.Companion
                    .padding(start = 16.dp)
                    .weight(1f)
            )
        }
    }
}

/** The same indicator as the dialog's, centred over all the space it is given, with no text. */
@Composable
fun FullscreenLoadingIndicator() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            color = LocalAppColors.current.progressIndicator,
            trackColor = LocalAppColors.current.progressTrack,
            modifier = Modifier.size(50.dp)
        )
    }
}
