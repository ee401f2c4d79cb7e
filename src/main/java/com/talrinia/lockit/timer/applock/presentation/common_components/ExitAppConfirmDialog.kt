/*
 * Builds a modal confirmation card with a title, a description, a banner image and a No/Yes button
 * pair, and reports each button tap to a caller-supplied callback. ExitAppConfirmDialog only wraps
 * ExitAppConfirmDialogCore in a Compose Dialog window, so the card can also be placed in any other
 * parent. Neither button closes anything by itself. The caller decides visibility by whether it
 * keeps composing the dialog.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.components.AppButton
import app.components.AppDivider
import app.components.AppText
import app.components.spacerDp
import app.components.spacerWidth
import app.components.spacerWidthDp
import com.talrinia.lockit.timer.applock.R

/**
 * onDismiss defaults to a no-op, so back presses and outside taps are ignored unless the caller
 * passes a handler that stops showing the dialog.
 */
@Composable
fun ExitAppConfirmDialog(
    onYesClick: () -> Unit,
    onNoClick: () -> Unit,
    onDismiss: () -> Unit = { },
) {
    // The window stays open for as long as this call stays in composition. A yes or no callback
    // that does not change the caller's state leaves it on screen.
    Dialog(
        onDismissRequest = { onDismiss() },
        content = {
            ExitAppConfirmDialogCore(onYesClick = onYesClick, onNoClick = onNoClick)
        }
    )
}

/**
 * Holds all layout and callback wiring, with no window of its own, so it can render inline as well
 * as inside ExitAppConfirmDialog.
 */
@Composable
fun ExitAppConfirmDialogCore(
    onYesClick: () -> Unit,
    onNoClick: () -> Unit,
) {
    val context = LocalContext.current
    // wrapContentSize lets the card take its size from its content. Inside a Dialog, the width is
    // still capped by the dialog window.
    Card(
        modifier = Modifier.wrapContentSize(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.cardBackground),
        content = {
            Column {
                // The title is limited to one line and ellipsized, so a long translation is cut
                // rather than wrapped.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        AppText(
                            text = stringResource(R.string.exit_app_confirm_dialog_title),
                            color = LocalAppColors.current.textTitle,
                            fontSize = AppColors2.tone16,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 21.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                )
                // The divider sits outside the padded columns, so it spans the full card width.
                AppDivider(0.dp, Modifier)
                // The description has no maxLines, so it wraps freely. The banner's height follows
                // from the width: aspectRatio runs before the top padding, so at 288dp wide the
                // slot is 288/1.778 ≈ 162dp tall. The padding then takes 5dp, leaving a 157dp
                // clipped image.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    content = {
                        AppText(
                            text = stringResource(R.string.exit_app_confirm_dialog_title_desc),
                            color = LocalAppColors.current.textBody,
                            fontSize = AppColors2.tone14,
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                        )
                        spacerDp(16)
                        ImageBasedOnGlideCompose(
                            Modifier.fillMaxWidth()
                                .aspectRatio(1.778f)
                                .padding(top = 5.dp)
                                .clip(RoundedCornerShape(12.dp)),
                            R.drawable.img_set_email_banner
                        )
                    }
                )
                // Both buttons have weight 1f, so they split the row width left after the 16dp
                // spacer equally. No is outlined, with a white fill, primary-coloured text and a
                // primary border. Yes keeps AppButton's default colours. The labels use
                // android.R.string, so they come from the platform's own translations.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        AppButton(
                            onClick = { onNoClick() },
                            modifier = Modifier.weight(1f).height(40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.White,
                                contentColor = LocalAppColors.current.primary,
                                disabledContainerColor = LocalAppColors.current.primary,
                                disabledContentColor = Color.White,
                            ),
                            border = BorderStroke(1.dp, LocalAppColors.current.primary),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                            content = { AppText(text = stringResource(android.R.string.no)) }
                        )
                        spacerWidthDp(16)
                        AppButton(
                            onClick = { onYesClick() },
                            modifier = Modifier.weight(1f).height(40.dp),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                            content = { AppText(text = stringResource(android.R.string.yes)) }
                        )
                    }
                )
            }
        }
    )
}
