package com.talrinia.lockit.timer.applock.presentation.dialogs

import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.components.AnnotatedAppText
import app.components.AppButtonText
import app.components.AppColumn
import app.components.AppRowCentered
import app.components.AppText
import app.components.drawAutoSizeText
import app.components.modifiedSpacer
import app.components.spacerDp
import app.resource.StringResource

/**
 * Kotlin twin of SettingGuideModalKt.java (with CancelRowContent.java and OkButtonContent.java):
 * the setting guide modal, a header row with the title and Cancel, a message carrying the app
 * title, the guide content, and an OK button. OK and Cancel both run closeAction.
 */
@Composable
fun SettingGuideModalContent(
    title: Int,
    content: Int,
    guidContent: @Composable () -> Unit = SettingGuideComposables.getBodyLambda(),
    closeAction: () -> Unit
) {
    AppColumn(Modifier.background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))) {
        spacerDp(16)
        AppRowCentered(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            // The weights are 1 for the spacer, 4 for the title and 1 for Cancel.
            modifiedSpacer(Modifier.weight(1f))
            AppText(
                stringResource(title).uppercase(),
                Modifier.weight(4f).padding(horizontal = 8.dp),
                fontSize = AppColors2.titleFontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            val clickable = remember(closeAction) { { closeAction() } }
            // Auto-sizing keeps the Cancel label inside its one-sixth share of the row.
            drawAutoSizeText(
                stringResource(StringResource.cancel),
                Modifier.weight(1f).appClickable(onClick = clickable).padding(4.dp),
                color = LocalAppColors.current.cancelTextColor,
                fontSize = AppColors2.button,
                fontWeight = FontWeight.W200,
                textAlign = TextAlign.End
            )
        }
        spacerDp(8)
        // Passing "%s" as the format argument leaves a literal "%s" in the text, the marker where
        // the bold app title goes. Only the first two pieces are used.
        val stringInput = stringResource(content, "%s")
        val appTitle = stringResource(StringResource.app_title)
        val pieces = stringInput.split("%s")
        val message = buildAnnotatedString {
            append(pieces[0])
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(appTitle) }
            if (pieces.size > 1) append(pieces[1])
        }
        AnnotatedAppText(
            message,
            Modifier.padding(horizontal = 16.dp),
            fontSize = AppColors2.tone16,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
        spacerDp(8)
        // Guide content comes from the caller, or the empty default.
        guidContent()
        spacerDp(2)
        AppRowCentered {
            // The weights are 1, 4 and 1: the 52dp button spans the middle 4/6 of the row.
            modifiedSpacer(Modifier.weight(1f))
            AppButtonText(
                stringResource(StringResource.ok),
                Modifier.height(52.dp).weight(4f),
                onClick = closeAction
            )
            modifiedSpacer(Modifier.weight(1f))
        }
        spacerDp(16)
    }
}
