/*
 * Builds a media picker screen with a top bar that counts the selected paths, a three-column
 * thumbnail grid, a done button, a confirm dialog and a loading overlay. Each composable calls
 * viewModel() with no key, so under the same ViewModelStoreOwner they all get one GalleryViewModel
 * and share its LiveData, observed as Compose state. Tapping a tile calls toggleSelection, and the
 * selected list feeds the title count and whether the done button shows. The done button sets
 * selection mode to true, which shows the dialog. Confirming passes the activity to
 * finishWithSelection, and cancelling sets selection mode back to false.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.gallery.compose

import alvirix.module.compose.theme.AppTextSize
import alvirix.module.compose.theme.LocalAppColors
import android.provider.MediaStore
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.base.BaseActivity
import app.components.AppText
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.common_components.ConfirmDialog
import com.talrinia.lockit.timer.applock.presentation.common_components.FullscreenLoadingIndicator
import com.talrinia.lockit.timer.applock.presentation.tab_vault.gallery.GalleryActivity
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.rememberGlidePreloadingData
import kotlin.collections.emptyList

/**
 * Composes the full-screen indicator only while isLoading is true; when false it emits nothing, so
 * it takes no space in the parent Column.
 */
@Composable
fun LoadingIndicator(isLoading: Boolean) {
    if (isLoading) {
        FullscreenLoadingIndicator()
    }
}

/**
 * Root of the picker screen; it reads selection, confirm and loading state once and passes them
 * down to the bar, the button and the overlays.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GalleryCompose() {
    val context = LocalContext.current
    val viewModel: GalleryViewModel = viewModel()
    // Each observed value starts from its default (an empty list or false) until the LiveData
    // first emits, so the first frame shows a blank title and no button.
    val selectedFiles by viewModel.getSelectedPaths().observeAsState(emptyList())
    // Selection mode is what drives the confirm dialog here: true means the dialog is showing, not
    // that picking has started.
    val isConfirmVisible by viewModel.getSelectionMode().observeAsState(false)
    val isLoading by viewModel.getLoadingState().observeAsState(false)

    // The title is blank with nothing selected; with 3 paths selected it is the formatted
    // selected-count string filled with 3. Back finishes the screen only when the context is a
    // BaseActivity; otherwise the click does nothing.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    val selectedItemsCount = selectedFiles.size
                    AppText(
                        text = if (selectedItemsCount > 0)
                            stringResource(StringResource.gallery_picker_selected_count, selectedItemsCount)
                        else "",
                        modifier = Modifier.padding(start = 10.dp),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            val activity = context as? BaseActivity
                            activity?.finish()
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = "Back"
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    titleContentColor = LocalAppColors.current.textPrimary
                )
            )
        },
        floatingActionButton = {
            if (selectedFiles.isNotEmpty()) {
                // Composed only while at least one path is selected; its click sets selection mode
                // to true, which makes isConfirmVisible true and shows ConfirmDoneDialog.
                FloatingActionButton(
                    onClick = {
                        viewModel.setSelectionMode(true)
                    },
                    modifier = Modifier.padding(10.dp),
                    shape = CircleShape,
                    containerColor = LocalAppColors.current.primary,
                    contentColor = LocalAppColors.current.onPrimary
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_done),
                        contentDescription = "Done"
                    )
                }
            }
        },
        floatingActionButtonPosition = FabPosition.Center
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The dialog and the indicator come after the grid and depend only on the observed
            // flags, so they appear and vanish without touching the grid.
            GalleryGridList()

            ConfirmDoneDialog(isConfirmVisible)
            LoadingIndicator(isLoading)
        }
    }
}

/**
 * Shows the tracks of the media item whose id is 0L; if the list is null or holds no such id,
 * trackList is empty and the grid has no cells.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GalleryGridList() {
    val galleryViewModel: GalleryViewModel = viewModel()
    val mediaItems by galleryViewModel.getMediaItems().observeAsState(emptyList())
    val selectedFiles by galleryViewModel.getSelectedPaths().observeAsState(emptyList())
    val album = mediaItems?.find { it.id == 0L }
    val trackList = album?.tracks ?: emptyList()

    // Preloads 30 by 30 requests for rows ahead of the scroll position. Each request loads the
    // path with the item's signature, so a changed signature forces a new load rather than a cache
    // hit.
    val glideList = rememberGlidePreloadingData(
        trackList,
        Size(30f, 30f),
        requestBuilderTransform = { media, requestBuilder ->
            requestBuilder.load(media.path).signature(media.signature)
        }
    )

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The key is the index itself, so remembered state in a cell follows its position rather
        // than the media item.
        items(
            count = glideList.size,
            key = { it }
        ) {
            // Each preloaded entry pairs the media item with its small preload request, which is
            // reused below as the thumbnail.
            val (media, requestBuilder) = glideList[it]
            // Seeded from selectedFiles only on the first composition of this cell; with no
            // remember keys, later changes to selectedFiles do not reset it, and only
            // toggleSelection writes it.
            val isChecked = remember {
                mutableStateOf(media.path in selectedFiles)
            }

            // action to toggle selection
            val toggleSelection: () -> Unit = {
                galleryViewModel.toggleSelection(media.path) // This updates the ViewModel
                isChecked.value =
                    media.path in selectedFiles // Update mutable state to trigger recomposition
            }

            // aspectRatio(1f) makes each cell square within its third of the width. The tile and
            // the checkbox both call the same toggle, so either one flips the selection once.
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .clickable { toggleSelection() } // Attach clickable modifier here
            ) {
                // The full image loads with the same signature and uses the preloaded small
                // request as its thumbnail, so the small version shows while the full one loads.
                GlideImage(
                    model = media.path,
                    contentDescription = media.name,
                    modifier = Modifier
                        .fillMaxSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    requestBuilderTransform = {
                        it.signature(media.signature).thumbnail(requestBuilder)
                    }
                )
                // Drawn after the image in the Box, so it sits on top in the top-end corner.
                Checkbox(
                    checked = isChecked.value, // Use mutable state
                    onCheckedChange = { toggleSelection() }, // Call toggleSelection directly
                    modifier = Modifier
                        .align(Alignment.TopEnd),
                    colors = CheckboxDefaults.colors(
                        checkedColor = LocalAppColors.current.checkboxChecked,
                        uncheckedColor = LocalAppColors.current.checkboxUnchecked,
                        checkmarkColor = LocalAppColors.current.checkboxCheckmark
                    )
                )

                // type 3 marks a video; show its duration
                if (media.type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    // The badge sits bottom-start with 10dp inset, on a rounded overlay
                    // background.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(10.dp)
                            .background(
                                color = LocalAppColors.current.overlayBackground,
                                shape = RoundedCornerShape(10.dp)
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Falls back to "00:00" when the item has no friendly duration.
                        AppText(
                            text = media.timeDurationFriendly ?: "00:00",
                            modifier = Modifier
                                .padding(5.dp),
                            color = LocalAppColors.current.textPrimary,
                            fontSize = AppTextSize.small,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 14.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Composes the dialog only while the flag is true. Confirm calls finishWithSelection only when the
 * context is a GalleryActivity, and otherwise does nothing. Cancel sets selection mode to false,
 * which hides the dialog on the next frame.
 */
@Composable
fun ConfirmDoneDialog(isConfirmDoneDialogVisible: Boolean) {
    val context = LocalContext.current
    val viewModel: GalleryViewModel = viewModel()
    if (isConfirmDoneDialogVisible) {
        ConfirmDialog(
            title = stringResource(StringResource.app_vault_move_in_title),
            message = stringResource(StringResource.app_vault_move_in_desc),
            primaryButtonText = stringResource(StringResource.confirm),
            secondaryButtonText = stringResource(StringResource.cancel),
            primaryAction = {
                (context as? GalleryActivity)?.let { activity ->
                    viewModel.finishWithSelection(activity)
                }
            },
            secondaryAction = {
                viewModel.setSelectionMode(false)
            }
        )
    }
}
