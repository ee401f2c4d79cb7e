/*
 * Draws one row of the vault file list for use inside a lazy list item. Each row shows an icon
 * chosen from the view model's media type code, the file name, the formatted file size and, in
 * selection mode, a tappable check circle. An instance is built once with the whole file list and
 * the selection state, and then invoked with an item index. Every user action goes straight to the
 * view model: a click opens the file, a long click selects it, and tapping the circle toggles
 * selection. A divider is drawn under each row except the last.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer

import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors

import android.content.Context

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talrinia.lockit.timer.applock.utils.FileUtils

import app.components.AppText

import java.io.File

/**
 * selectionMode and selectedFiles are fixed for each instance, so a new selection state needs a
 * new instance. When selectedFiles is null in selection mode, every row is drawn unchecked.
 */
class VaultContentListItem(
    private val files: List<File>,
    private val viewModel: VaultContentExplorerViewModel,
    private val context: Context,
    private val selectionMode: Boolean,
    private val selectedFiles: List<File>?
) {

    /**
     * index must lie within files. An out-of-range index makes files[index] throw
     * IndexOutOfBoundsException before anything is drawn.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        val file = files[index]

        // remember keeps the same interaction source across recompositions of this item, so a
        // press in progress keeps its ripple and press state.
        val interactionSource = remember {
            MutableInteractionSource()
        }

        // The ripple is bounded, so it stays within the row, and it is tinted with the theme's
        // primary color.
        val rippleIndication =
            ripple(true, color = MaterialTheme.colorScheme.primary)

        // Click opens the file, long click selects it
        val rowModifier = Modifier
            .combinedClickable(
                interactionSource = interactionSource,
                indication = rippleIndication,
                onLongClick = { viewModel.selectFile(file) },
                onClick = { viewModel.openFile(context, file) }
            )

        Column(
            modifier = rowModifier
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Code 2 selects the audio icon. Code 7 and every other code share the generic
                // file icon, so in practice the 7 branch adds nothing beyond the else branch.
                val iconVector = when (viewModel.getMediaTypeCode()) {
                    2 -> Icons.Filled.AudioFile
                    7 -> Icons.Filled.InsertDriveFile
                    else -> Icons.Filled.InsertDriveFile
                }

                Icon(
                    imageVector = iconVector,
                    contentDescription = "listiconitem${file.name}",
                    modifier = Modifier
                        .width(40.dp)
                        .height(40.dp),
                    tint = LocalAppColors.current.textPrimary
                )

                // weight(1f) gives the text column whatever width the icon and the trailing row
                // leave free. Long names are then cut short with an ellipsis on a single line and
                // do not push the check circle out of view.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 20.dp)
                ) {
                    AppText(
                        text = file.name,
                        color = LocalAppColors.current.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 17.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // file.length() is read on each composition. For a file that no longer exists,
                    // java.io.File returns 0, so the row shows the formatted zero size rather than
                    // failing.
                    AppText(
                        text = FileUtils.formatFileSize(file.length()),
                        modifier = Modifier.padding(top = 5.dp),
                        color = LocalAppColors.current.textSecondary,
                        fontSize = AppFontSize.secondary,
                        lineHeight = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(start = 10.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Outside selection mode the trailing row stays empty and takes only its 10 dp
                    // start padding.
                    if (selectionMode) {
                        // contains relies on File.equals, which compares abstract path names. A
                        // row is shown checked only when the same path is in selectedFiles.
                        if (selectedFiles != null && selectedFiles.contains(file)) {
                            // The checked and unchecked boxes both call toggleFileSelection with
                            // the same file and differ only in the drawable. The view model's
                            // selection state decides which one appears on the next composition.
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable { viewModel.toggleFileSelection(file) },
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(com.talrinia.lockit.timer.applock.R.drawable.ic_circle_check_2), // Box with checked icon
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        } else {
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable { viewModel.toggleFileSelection(file) },
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(com.talrinia.lockit.timer.applock.R.drawable.ic_circle_uncheck), // Box with uncheck icon
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        }
                    }

                }
            }
        }

        // With three files, rows 0 and 1 get a divider and row 2 does not. An empty list never
        // gets this far, because files[index] would already have thrown.
        if (index < files.size - 1) {
            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = 15.dp
                ),
                thickness = 0.75f.dp,
                color = LocalAppColors.current.divider
            )
        }

    }
}
