/*
 * Builds modal confirmation dialogs from a card with a one-line title, a divider, an optional
 * message, caller-supplied content and a row of up to two buttons. ConfirmDeleteDialog lays out
 * that card itself inside a Dialog. ConfirmDialog instead wraps ConfirmDialogCore in a Dialog, so
 * the same card can also be placed outside a dialog window. Colours are read from
 * LocalAppColors.current, so the dialogs follow whatever colours the surrounding composition
 * provides. Dismissal, button clicks and the close icon only call the callbacks passed in, and
 * none of them removes the dialog by itself, so the caller must drop it from composition.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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

/**
 * Shows the confirmation card in a modal Dialog. Its secondary button uses the outline colour for
 * its border and textPrimary for its label, and its primary button is 40 dp tall on a
 * buttonBackground container. A button appears only when both its text and its action are
 * non-null: primaryButtonText = "Delete" with primaryAction = null gives no primary button.
 */
@Composable
fun ConfirmDeleteDialog(
    title: String,
    message: String? = null,
    primaryButtonText: String? = null,
    secondaryButtonText: String? = null,
    content: @Composable () -> Unit = {},
    primaryAction: (() -> Unit)? = null,
    secondaryAction: (() -> Unit)? = null,
    onDismiss: () -> Unit = {}
) {
    // A back press or a tap outside the card lands here. The default onDismiss is empty, so with
    // no callback the dialog stays on screen.
    Dialog(onDismissRequest = {
        onDismiss.invoke()
    }) {
        // wrapContentHeight lets the card grow to fit the optional message and content instead of
        // taking a fixed height.
        Card(
            modifier = Modifier
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(
                containerColor = LocalAppColors.current.dialogBackground
            )
        ) {
            Column {
                // Title block: maxLines = 1 with Ellipsis cuts a long title to one line instead of
                // wrapping it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AppText(
                        text = title,
                        color = LocalAppColors.current.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The divider is always drawn, so the title is followed by a rule even when
                // message and content are both empty.
                AppDivider(0.dp, Modifier)
                // A null message leaves out this block together with its 16 dp padding, while an
                // empty string still renders the block with its padding.
                message?.let {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // No maxLines is set, so the message wraps over as many lines as it needs.
                        AppText(
                            text = it,
                            color = LocalAppColors.current.textSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                            lineHeight = 20.sp,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // Caller-supplied content sits between the message and the buttons with no padding
                // of its own, so it must add any spacing it needs.
                content.invoke()

                // The button lambdas below run inside this Row's scope, which is what makes
                // Modifier.weight available to them.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The secondary button needs both its text and its action. Text without an
                    // action, or an action without text, renders nothing here.
                    secondaryButtonText?.let {
                        if (secondaryAction != null)
                            // weight(1f) splits the row between the buttons that render. With both
                            // shown, each gets half of the width left after the 16 dp spacer. With
                            // only one, it takes the whole row.
                            AppButton(
                                onClick = { secondaryAction.invoke() },
                                modifier = Modifier
                                    .weight(1f)
                                    .height(48.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color.Transparent,
                                    contentColor = LocalAppColors.current.accent,
                                    disabledContainerColor = LocalAppColors.current.accent,
                                    disabledContentColor = Color.Transparent
                                ),
                                border = BorderStroke(1.dp, LocalAppColors.current.outline),
                                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                            ) {
                                AppText(
                                    text = it,
                                    color = LocalAppColors.current.textPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                    }
                    // The spacer is added only when both buttons render, using the same pairs of
                    // null checks as the buttons. Example: secondaryButtonText = "Cancel" with
                    // secondaryAction = null gives no secondary button and no spacer, so the
                    // primary button alone spans the row.
                    if (primaryButtonText != null && primaryAction != null && secondaryButtonText != null && secondaryAction != null)
                        spacerDp(16)
                    primaryButtonText?.let {
                        if (primaryAction != null)
                            // Primary button: fixed 40 dp height and a buttonBackground container,
                            // with a label that is always white whatever the theme.
                            AppButton(
                                onClick = { primaryAction.invoke() },
                                modifier = Modifier
                                    .weight(1f)
                                    .height(40.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = LocalAppColors.current.buttonBackground,
                                    contentColor = LocalAppColors.current.accent,
                                    disabledContainerColor = LocalAppColors.current.buttonBackground,
                                    disabledContentColor = Color.Transparent
                                ),
                                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                            ) {
                                AppText(
                                    text = it,
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                    }
                }
            }
        }
    }
}

/**
 * ConfirmDialog - A customizable confirmation dialog component
 *
 * This component provides a dialog with a title, an optional message, optional content and up to two action buttons.
 *
 * @param title The title to display at the top of the dialog
 * @param message Optional message to display below the title
 * @param primaryButtonText Text for the primary action button
 * @param secondaryButtonText Text for the secondary action button
 * @param content Composable content to display between the message and buttons
 * @param primaryAction Callback when the primary action button is clicked
 * @param secondaryAction Callback when the secondary action button is clicked
 * @param onDismiss Callback when the dialog is dismissed
 * @param showCloseIcon Whether a close icon is shown next to the title
 * @param onCloseClick Callback when the close icon is clicked
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String? = null,
    primaryButtonText: String? = null,
    secondaryButtonText: String? = null,
    content: @Composable () -> Unit = {},
    primaryAction: (() -> Unit)? = null,
    secondaryAction: (() -> Unit)? = null,
    onDismiss: () -> Unit = {},
    showCloseIcon: Boolean = false,
    onCloseClick: (() -> Unit)? = null
) {
    // Only the dismiss callback stays with the Dialog. onDismiss is not passed to
    // ConfirmDialogCore, which handles its close icon through onCloseClick instead.
    Dialog(onDismissRequest = {
        onDismiss.invoke()
    }) {
        // Arguments are positional and follow ConfirmDialogCore's parameter order. Swapping the
        // title, message or button-text strings, or the two actions, would still compile and pass
        // values to the wrong slots.
        ConfirmDialogCore(
            title,
            message,
            primaryButtonText,
            secondaryButtonText,
            content,
            primaryAction,
            secondaryAction,
            showCloseIcon,
            onCloseClick
        )
    }
}

/**
 * Draws the confirmation card without its own window, so ConfirmDialog can host it or another
 * layout can embed it directly. Compared with ConfirmDeleteDialog's card, it adds an optional
 * close icon and takes its title size from AppColors2.tone18. Its secondary button has an accent
 * border and label, and its primary button is 48 dp tall with AppButton's default colours.
 */
@Composable
fun ConfirmDialogCore(
    title: String,
    message: String? = null,
    primaryButtonText: String? = null,
    secondaryButtonText: String? = null,
    content: @Composable () -> Unit = {},
    primaryAction: (() -> Unit)? = null,
    secondaryAction: (() -> Unit)? = null,
    showCloseIcon: Boolean = false,
    onCloseClick: (() -> Unit)? = null
) {
    Card(
        modifier = Modifier
            .wrapContentHeight(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.dialogBackground)
    ) {
        Column {
            // The Box lets the close icon overlap the end of the title area, so showing the icon
            // does not shift the centred title.
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AppText(
                        text = title,
                        color = LocalAppColors.current.textPrimary,
                        fontSize = AppColors2.tone18,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // With showCloseIcon true and onCloseClick null, the icon still shows and accepts
                // clicks but does nothing.
                if (showCloseIcon)
                    IconButton(
                        onClick = { onCloseClick?.invoke() },
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(32.dp)
                            .align(Alignment.CenterEnd)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            tint = LocalAppColors.current.textPrimary
                        )
                    }
            }
            AppDivider(0.dp, Modifier)
            message?.let {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AppText(
                        text = it,
                        color = LocalAppColors.current.textSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            content.invoke()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The secondary button is outlined: it has a transparent container and a 1 dp
                // accent border, and its label also uses the accent colour.
                secondaryButtonText?.let {
                    if (secondaryAction != null)
                        AppButton(
                            onClick = { secondaryAction.invoke() },
                            modifier = Modifier
                                .weight(1f)
                                .height(48.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent,
                                contentColor = LocalAppColors.current.accent,
                                disabledContainerColor = LocalAppColors.current.accent,
                                disabledContentColor = Color.Transparent
                            ),
                            border = BorderStroke(1.dp, LocalAppColors.current.accent),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                        ) {
                            AppText(
                                text = it,
                                color = LocalAppColors.current.accent,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                }
                // The same guard as in ConfirmDeleteDialog: the 16 dp gap appears only when both
                // buttons render.
                if (primaryButtonText != null && primaryAction != null && secondaryButtonText != null && secondaryAction != null)
                    spacerDp(16)
                primaryButtonText?.let {
                    if (primaryAction != null)
                        // No colors are passed, so this button takes AppButton's defaults. Both
                        // buttons here are 48 dp tall, which keeps the row level.
                        AppButton(
                            onClick = { primaryAction.invoke() },
                            modifier = Modifier
                                .weight(1f)
                                .height(48.dp),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                        ) {
                            AppText(
                                text = it,
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                }
            }
        }
    }
}
