/*
 * Builds the vault content explorer screen in Jetpack Compose. It shows a top bar titled by the
 * selected vault type, a list or grid of files, an empty state with an add button, a bottom action
 * bar in selection mode, and confirm and progress dialogs. Every composable here calls viewModel()
 * with no key, so within one ViewModelStoreOwner they share one VaultContentExplorerViewModel and
 * talk only through its LiveData flags. Menu taps raise flags such as selectAll and deleteEnabled,
 * and AllDialogs observes those flags to show dialogs; confirming clears the flag before the move
 * or delete starts. Adding content goes through navigateForType, which asks the view model for a
 * media permission with a type-specific request code.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material3.FabPosition
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.common_components.ConfirmDialog
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.FullscreenLoadingIndicator
import com.talrinia.lockit.timer.applock.presentation.common_components.ProgressLoadingDialog
import com.talrinia.lockit.timer.applock.values.VaultContentExplorerBottomMenu
import com.talrinia.lockit.timer.applock.values.VaultDataType
import alvirix.module.compose.theme.LocalAppColors
import alvirix.module.compose.theme.AppFontSize
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.rememberGlidePreloadingData
import app.components.AppButton
import app.components.AppButtonText
import app.components.AppIcon
import java.io.File

/**
 * Draws the action bar for the selected files, and draws nothing at all unless isEditMode is true,
 * so the bar takes no height outside selection mode.
 */
@Composable
fun BottomMenu(selectList : List<File>, isEditMode: Boolean = false) {
    val context = LocalContext.current
    val viewModel : VaultContentExplorerViewModel = viewModel()
    // Dispatches on the enum entry's name string, so the branches must match the
    // VaultContentExplorerBottomMenu names exactly. Unlock only raises selectAll, which AllDialogs
    // turns into the move-out confirmation. Delete likewise raises deleteEnabled for the delete
    // confirmation, while Share acts at once with the current context.
    val onMenuClick = { name: String ->
        when (name) {
            "Unlock" ->  viewModel.setSelectAll(true)
            "Info" -> {}
            "Share" -> {viewModel.shareSelectedFiles(context)}
            "Delete" -> viewModel.setDeleteEnabled(true)
        }
    }
        if (isEditMode) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(68.dp)
                    .background(
                        LocalAppColors.current.primary,
                        RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
                    )
                    .clip(RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp))
            ) {
                // index is the entry's position in the enum, not on screen, so contentDescription
                // labels stay tied to the entry even when Share and Info are skipped; a selection
                // of zero or one file keeps both visible.
                VaultContentExplorerBottomMenu.entries.forEachIndexed { index, menu ->
                    // Share and Info only apply to a single selected file
                    if ((menu.name == "Share" || menu.name == "Info") && selectList.size > 1) return@forEachIndexed
                    // weight(1f) on every shown entry splits the row evenly: with n entries drawn
                    // each gets 1/n of the width, so skipping Share and Info widens the remaining
                    // ones.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable { onMenuClick(menu.name) },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = menu.icon),
                            contentDescription = "VaultExplorerBottomMenu:$index",
                            modifier = Modifier
                                .size(24.dp),
                            tint = LocalAppColors.current.textPrimary
                        )
                        Text(
                            modifier = Modifier.padding(top = 5.dp),
                            color = LocalAppColors.current.textPrimary,
                            text = stringResource(menu.titleResId),
                            fontSize = AppFontSize.small,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 15.sp,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
}

/**
 * Empty-state view for the current vault type: an icon, a "none yet" line and an "add" hint chosen
 * per type, with a null type falling back to the generic file texts and icon. The two weighted
 * Spacers split the free height equally above and below the text block, which keeps it centred and
 * pushes the add button to the bottom. The button only calls createAction.
 */
@Composable
fun NothingInVault(dataType : VaultDataType?, createAction:()-> Unit) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(35.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
                // Video uses the app's own drawable; every other type uses a Material icon, and
                // null reaches the else branch and gets the file icon.
                if (dataType == VaultDataType.VIDEO)
                    AppIcon(
                        icon = R.drawable.ic_entypo_video,
                        iconSize = 60.dp,
                        tint = LocalAppColors.current.textPrimary,
                    )
                else
                    AppIcon(
                        icon = when (dataType) {
                            VaultDataType.AUDIO -> Icons.Filled.AudioFile
                            VaultDataType.PHOTO -> Icons.Filled.Image
                            VaultDataType.FILE -> Icons.Filled.InsertDriveFile
                            else -> Icons.Filled.InsertDriveFile
                        },
                        iconSize = 60.dp,
                        tint = LocalAppColors.current.textPrimary,
                    )
                // These when expressions list null and every VaultDataType entry with no else, so
                // a new enum entry must be added here or the code will not compile.
                Text(
                    text = stringResource(
                        when (dataType) {
                            null -> R.string.app_vault_no_file
                            VaultDataType.VIDEO -> R.string.app_vault_no_video
                            VaultDataType.AUDIO -> R.string.app_vault_no_audio
                            VaultDataType.PHOTO -> R.string.app_vault_no_photo
                            VaultDataType.FILE -> R.string.app_vault_no_file
                        }
                    ),
                    modifier = Modifier.padding(top= 4.dp),
                    color = LocalAppColors.current.textSecondary,
                    fontSize = 12.44.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.93.sp)
            Text(
                modifier = Modifier.padding(top= 24.dp),
                text = stringResource(
                    when (dataType) {
                        null -> R.string.app_vault_please_add_file
                        VaultDataType.VIDEO -> R.string.app_vault_please_add_video
                        VaultDataType.AUDIO -> R.string.app_vault_please_add_audio
                        VaultDataType.PHOTO -> R.string.app_vault_please_add_photo
                        VaultDataType.FILE -> R.string.app_vault_please_add_file
                    }
                ),
                color = LocalAppColors.current.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 16.8.sp)
        Spacer(modifier = Modifier.weight(1f))
            AppButtonText(
                text = stringResource(R.string.new_stres_add),
                modifier = Modifier
                    .padding(horizontal = 30.dp)
                    .height(52.dp)
                    .fillMaxWidth(),
                onClick = { createAction() }
            )
    }
}

/**
 * Root screen that observes the view model's LiveData and chooses between a full-screen loading
 * indicator and the content area. The observeAsState initial values apply until each LiveData
 * delivers a value: no type, empty lists, no selection mode and loading true. The screen therefore
 * opens on the indicator.
 */
@Composable
fun VaultContentExplorerCompose() {
    val context = LocalContext.current
    val isInspectionMode = LocalInspectionMode.current
    val vm : VaultContentExplorerViewModel = viewModel()
    val selectedDataType by vm.vaultType.observeAsState()
    val visibleFiles by vm.vaultFiles.observeAsState(emptyList())
    val selectedFiles by vm.selectedFiles.observeAsState(emptyList())
    val selectionMode by vm.selectionMode.observeAsState(false)
    // deleteEnabled here holds loadingState, not the view model's deleteEnabled; true means
    // loading and shows the indicator.
    val deleteEnabled by vm.loadingState.observeAsState(true)

    // A null or FILE type titles the bar with the generic files string, and the back action
    // finishes the host only when the context is a ComponentActivity. The add button appears only
    // outside selection mode and only when files exist; an empty vault uses NothingInVault's
    // button instead, which calls the same navigateForType.
    Scaffold(
        topBar = {
            BaseTopAppBarContent(
                title = stringResource(
                    when (selectedDataType) {
                        VaultDataType.PHOTO -> R.string.photos
                        VaultDataType.VIDEO -> R.string.videos
                        VaultDataType.AUDIO -> R.string.audio
                        else -> R.string.files
                    }
                ),
                onNavigationClick = { (context as? ComponentActivity)?.finish() },
                navigationIconFlag = 0,
            )
        },
        floatingActionButton = {
            if (!selectionMode && visibleFiles.isNotEmpty())
                FloatingActionButton(
                    onClick = {
                        navigateForType(context, vm, selectedDataType)
                    },
                    modifier = Modifier.padding(10.dp),
                    shape = CircleShape,
                    containerColor = LocalAppColors.current.primary,
                    contentColor = LocalAppColors.current.onPrimary,
                ) {
                    Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                }
        },
        floatingActionButtonPosition = FabPosition.End,
        ) { p ->
        Column(
            modifier = Modifier.padding(p).fillMaxSize()
        ) {
            // Inspection mode, as in Compose previews, skips the indicator so previews show the
            // content even though loading starts as true.
            if (deleteEnabled && !isInspectionMode) {
                FullscreenLoadingIndicator()
            } else {
                // The Box takes all height left over after BottomMenu, which only has height in
                // selection mode.
                Box(modifier = Modifier.weight(1f)) {
                    if (visibleFiles.isNotEmpty()) {
                        VaultContentList(visibleFiles, selectedFiles, selectionMode)
                    } else {
                        NothingInVault(selectedDataType, {navigateForType(context, vm, selectedDataType)})
                    }
                }
                BottomMenu(selectedFiles, selectionMode)
                // AllDialogs is composed only while not loading, so none of its dialogs show while
                // the loading indicator is up.
                AllDialogs()
            }
        }
    }
}

/**
 * Runs only inside VaultContentExplorerActivity; any other context, such as a preview, returns
 * without doing anything. It calls setCheckToShowLock(false) before requestMediaPermission and
 * maps the type to a request code: photo 1, audio 2, video 3, and FILE or null 7, the same numbers
 * VaultContentList branches on. For example, AUDIO leads to requestMediaPermission(activity, 2).
 */
private fun navigateForType(
    context: Context, vm: VaultContentExplorerViewModel, selectedDataType: VaultDataType?
) {
    val activity = context as? VaultContentExplorerActivity ?: return
    activity.setCheckToShowLock(false)
    val requestCode = when (selectedDataType) {
        VaultDataType.VIDEO -> 3
        VaultDataType.AUDIO -> 2
        VaultDataType.PHOTO -> 1
        else -> 7
    }
    vm.requestMediaPermission(activity, requestCode)
}

/**
 * Picks the layout from vm.getMediaTypeCode() rather than from the observed vaultType. A code
 * other than 1, 2, 3 or 7 draws nothing because the when has no else, and a null list is treated
 * as empty.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun VaultContentList(list: List<File>?, selectList : List<File>, isEditMode: Boolean = false) {
    val context = LocalContext.current
    val vm: VaultContentExplorerViewModel = viewModel()
    val safeList = list ?: emptyList()
    val currentDataType = vm.getMediaTypeCode()
    // Audio (2) and files (7) are shown as a list, photos (1) and videos (3) as a grid
    when (currentDataType) {
        2, 7 -> {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // Keys are list positions, so items are matched by index across recompositions
                // rather than by file. VaultContentListItem returns a lambda that is invoked here
                // with the item scope and index.
                items(safeList.size, key = { i: Int -> i }) { index ->
                    VaultContentListItem(safeList, vm, context, isEditMode, selectList)(this, index)
                }
            }
        }
        1, 3 -> {
            // Indexing preloadingData makes Glide preload images for items ahead of the visible
            // ones, loading each from file.path at a 30 by 30 request size; preloadingData.size
            // equals safeList.size.
            val preloadingData = rememberGlidePreloadingData(safeList, Size(30f, 30f)) { file, requestBuilder ->
                requestBuilder.load(file.path)
            }
            // Three fixed columns with 2 dp gaps, so 10 files fill rows of 3, 3, 3 and 1.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                items(preloadingData.size, key = { i: Int -> i }) { index ->
                    VaultFileItemContent(preloadingData, index, vm, context, isEditMode, selectList)
                }
            }
        }
    }
}

/**
 * Each of the four flags is observed independently, so more than one dialog can be composed at
 * once if several flags are true. selectAll drives the move-out confirmation and deleteEnabled the
 * delete confirmation, both raised from BottomMenu.
 */
@Composable
fun AllDialogs() {
    val context = LocalContext.current
    val vm: VaultContentExplorerViewModel = viewModel()
    val showMoveOutDialog by vm.selectAll.observeAsState(false)
    val showDeleteDialog by vm.deleteEnabled.observeAsState(false)
    val showMovingIn by vm.moveState.observeAsState(initial = false)
    val showMovingOut by vm.moveOutState.observeAsState(initial = false)

    if (showMoveOutDialog) {
        // Confirm, cancel and dismiss all clear selectAll, so the dialog closes on any exit.
        // Confirm clears it before calling moveSelectedOutOfVault, so the confirmation closes
        // before the move begins.
        ConfirmDialog(
            title = stringResource(R.string.app_vault_move_out_title),
            message = stringResource(R.string.app_vault_move_out_desc),
            primaryButtonText = stringResource(R.string.confirm),
            secondaryButtonText = stringResource(R.string.cancel),
            primaryAction = {
                vm.setSelectAll(false)
                vm.moveSelectedOutOfVault()
            },
            secondaryAction = {
                vm.setSelectAll(false)
            },
            onDismiss = {
                vm.setSelectAll(false)
            }
        )
    }

    if (showDeleteDialog) {
        // Same pattern for delete: every exit lowers deleteEnabled, and only confirm goes on to
        // call deleteSelectedFiles.
        ConfirmDialog(
            title = stringResource(R.string.app_vault_delete),
            message = stringResource(R.string.app_vault_delete_desc),
            primaryButtonText = stringResource(R.string.confirm),
            secondaryButtonText = stringResource(R.string.cancel),
            primaryAction = {
                        vm.setDeleteEnabled(false)
                        vm.deleteSelectedFiles()
                        },
            secondaryAction = {vm.setDeleteEnabled(false)},
            onDismiss = {vm.setDeleteEnabled(false)}
        )
    }

    // Both progress dialogs follow moveState and moveOutState directly and stay up for as long as
    // the view model keeps the flag true.
    if (showMovingIn) {
        ProgressLoadingDialog(text = stringResource(R.string.app_vault_moving_in_vault))
    }

    if (showMovingOut) {
        ProgressLoadingDialog(text = stringResource(R.string.app_vault_moving_out_vault))
    }

}
