package com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.GlidePreloadingData
import com.talrinia.lockit.timer.applock.R
import java.io.File

/**
 * One cell of the photo / video grid: the file's thumbnail; a tap opens the file (or toggles it
 * while selecting), a long press selects it, and in selection mode a check mark shows its state.
 */
@OptIn(ExperimentalGlideComposeApi::class, ExperimentalFoundationApi::class)
@Composable
fun VaultFileItemContent(
    preloadingData: GlidePreloadingData<File>,
    index: Int,
    viewModel: VaultContentExplorerViewModel,
    context: Context,
    selectionMode: Boolean,
    selectedFiles: List<File>?,
) {
    val (file, requestBuilder) = preloadingData[index]
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .combinedClickable(
                onLongClick = { viewModel.selectFile(file) },
                onClick = { viewModel.openFile(context, file) }
            )
    ) {
        GlideImage(
            model = file.path,
            contentDescription = "griditem${file.name}",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        ) { it.thumbnail(requestBuilder) }
        if (selectionMode) {
            Image(
                painter = painterResource(
                    if (selectedFiles != null && selectedFiles.contains(file)) R.drawable.ic_circle_check_2
                    else R.drawable.ic_circle_uncheck
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(24.dp)
            )
        }
    }
}
