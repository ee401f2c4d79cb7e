/*
 * Shows the hidden gallery screen: a grid of files grouped under headers, with a selection mode
 * for sharing and deleting. HiddenGalleryCompose observes LiveData on HiddenGalleryViewModel
 * (categories, allFiles, selectedFiles, selectionMode, loading, dialogShown) and passes
 * categories, the selection and the edit-mode flag to HiddenCameraContentList. Both composables
 * call viewModel() with the current ViewModelStoreOwner, so grid taps reach the same instance
 * whenever both see the same owner. User actions go back to the view model as method calls, and
 * the LiveData it updates drives recomposition. Deleting takes two steps: the bar sets dialogShown
 * to true, and only the dialog's confirm button calls deleteSelected.
 */
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)

package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

import config.ConfigSource

import dev.chrisbanes.haze.materials.HazeMaterials
import alvirix.module.compose.theme.LocalAppColors
import alvirix.module.compose.theme.hazeIfEnabledEffect
import alvirix.module.compose.theme.hazeIfEnabledBlur
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.ConfirmDeleteDialog
import com.talrinia.lockit.timer.applock.presentation.common_components.FullscreenLoadingIndicator
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarActionsTextButton
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import dev.chrisbanes.haze.HazeState
import java.io.File
import com.talrinia.lockit.timer.applock.R
import app.components.AppGlideImage
import app.components.AppText
import app.components.modifiedSpacer
import app.components.spacerDp

/**
 * Lays out a three-column lazy grid that puts, for each map key, one full-width header item
 * followed by one square cell per file. A tap on a cell goes to openFile and a long press goes to
 * onFileLongPress; when isShowCheckBox is true a corner badge is added. A null map gives an empty
 * grid.
 */
@Composable
fun HiddenCameraContentList(
    files: Map<String, List<File>?>? = null,
    selectedItems: List<File>? = null,
    isShowCheckBox: Boolean = false,
) {
    // The click lambdas below capture this context so that openFile can use it.
    val context = LocalContext.current
    // Throws IllegalStateException when the composition provides no ViewModelStoreOwner, so this
    // grid has to be hosted somewhere that supplies one.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // viewModel(owner) returns the instance the owner already keeps for this class and creates it
    // only on the first request, so this is the view model the screen observes when the owner is
    // the same.
    val hiddenGalleryViewModel: HiddenGalleryViewModel =
        viewModel(viewModelStoreOwner)

    // A null map, for example before categories has its first value, becomes empty, so the grid
    // renders with no items.
    val groups = files ?: emptyMap()

    // With three fixed columns and 2.dp spacing, each row has two gaps, and each cell gets a third
    // of what remains of the width after the 16.dp side padding.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3), // Display 3 items per row
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Sections appear in the order the map returns its keys, so the on-screen order of groups
        // follows the map the view model builds.
        groups.keys.forEach { groupName ->
            // Add section header as a separate item spanning the entire row
            item(
                span = { GridItemSpan(maxLineSpan) },
            ) {
                // The header takes the full line because of maxLineSpan, and its background gives
                // it the theme background colour across the whole row.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background),
                ) {
                    spacerDp(8)
                    Row(
                        modifier = Modifier.padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The group name is shown as-is as the header text, in the accent colour.
                        AppText(
                            text = groupName,
                            color = LocalAppColors.current.accentColor,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 24.sp,
                        )
                        modifiedSpacer(Modifier.weight(1f))
                    }
                }
            }
            // A group whose list is null falls back to empty, so its header still shows but it
            // gets no cells. Every File is used as an item key, and lazy grid keys must be unique
            // across all items, so a file may appear in only one group.
            val groupFiles = groups[groupName] ?: emptyList()
            // Add grid items for media files under the header
            items(
                count = groupFiles.size,
                key = { index -> groupFiles[index] },
            ) { index ->
                val interactionSource =
                    remember { MutableInteractionSource() }
                // aspectRatio(1f) makes each cell a square the width of its column.
                // combinedClickable handles both tap and long press and draws a bounded ripple in
                // the primary colour, using an interaction source that is remembered per item.
                Box(
                    modifier =
                        Modifier
                            .aspectRatio(1f)
                            .combinedClickable(
                                interactionSource = interactionSource,
                                indication = ripple(bounded = true, color = MaterialTheme.colorScheme.primary),
                                onLongClick = { hiddenGalleryViewModel.onFileLongPress(groupFiles[index]) },
                                onClick = { hiddenGalleryViewModel.openFile(context, groupFiles[index]) },
                            ),
                ) {
                    // Crop fills the square cell, so the edges of images that are not square are
                    // cut off.
                    AppGlideImage(
                        model = groupFiles[index],
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // The badge is drawn only in selection mode. A tap on the rest of the tile
                    // still calls openFile, and only the 24.dp badge calls selectImage.
                    if (isShowCheckBox) {
                        // List.contains compares each element in turn. A null selection means that
                        // no cell is shown as selected.
                        val isSelected =
                            selectedItems != null && selectedItems.contains(groupFiles[index])
                        // The two branches differ only in their drawable. The -6.dp offset pulls
                        // the badge in from the bottom-end corner of the cell.
                        if (isSelected) {
                            Box(
                                modifier =
                                    Modifier
                                        .size(24.dp)
                                        .clickable {
                                            // The checked and unchecked badges make this same
                                            // call, so whether the file becomes selected or
                                            // unselected depends only on selectImage.
                                            hiddenGalleryViewModel.selectImage(groupFiles[index])
                                        }
                                        .align(Alignment.BottomEnd)
                                        .offset(x = (-6).dp, y = (-6).dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_circle_check_3),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                )
                            }
                        } else {
                            Box(
                                modifier =
                                    Modifier
                                        .size(24.dp)
                                        .clickable {
                                            hiddenGalleryViewModel.selectImage(groupFiles[index])
                                        }
                                        .align(Alignment.BottomEnd)
                                        .offset(x = (-6).dp, y = (-6).dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_circle_uncheck_3),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the full screen: a top bar whose title and actions change with selection mode, a banner
 * in the bottom bar, the grouped grid or a loading indicator, a floating share/delete bar in
 * selection mode, and the delete confirmation dialog.
 */
@Composable
fun HiddenGalleryCompose() {
    // The hard cast means this screen must run inside HiddenGalleryActivity; any other context
    // throws ClassCastException.
    val activity = LocalContext.current as HiddenGalleryActivity
    // This context is passed to openFile and shareSelected, and it is used to read the navigation
    // bar height.
    val context: Context = LocalContext.current
    // This is true only in the inspection and preview tooling, where it is used to skip the
    // loading indicator.
    val isPreview = LocalInspectionMode.current

    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    val hiddenGalleryViewModel: HiddenGalleryViewModel =
        viewModel(viewModelStoreOwner)

    // categories has no initial value, so files stays null until the view model first posts a
    // value, and the grid shows nothing until then.
    val files by hiddenGalleryViewModel.categories.observeAsState()
    // allFiles is read only for its size, in the select-all comparisons below.
    val allFiles by hiddenGalleryViewModel.allFiles.observeAsState()
    // With these initial values the screen starts with no selection, outside selection mode, with
    // no dialog, and in the loading state, so the indicator shows until loading emits false.
    val selectedFiles by hiddenGalleryViewModel.selectedFiles.observeAsState(emptyList())
    val isEditMode by hiddenGalleryViewModel.selectionMode.observeAsState(false)
    val isLoading by hiddenGalleryViewModel.loading.observeAsState(true)
    val showDeleteDialog by hiddenGalleryViewModel.dialogShown.observeAsState(false)

    // The same remembered HazeState joins the blurred content Box to the floating action bar that
    // draws the haze effect. Remembering it keeps that link across recompositions.
    val hazeState: HazeState = remember { HazeState() }

    // Keyed on isEditMode, this effect runs again on each mode change. It turns light status bar
    // mode on outside selection mode and off inside it.
    LaunchedEffect(isEditMode) {
        BarUtils.setStatusBarLightMode(activity, !isEditMode)
    }

    Scaffold(
        topBar = {
            val title =
                if (isEditMode) {
                    // In selection mode with nothing selected, the title prompts the user to
                    // choose an image. Otherwise it picks a string by count: 1 selected uses
                    // hide_camera_selected and 3 uses hide_camera_selected_s, each with the count
                    // as its format argument.
                    if (selectedFiles.isEmpty()) {
                        stringResource(R.string.hide_camera_choose_image)
                    } else {
                        stringResource(
                            if (selectedFiles.size > 1) R.string.hide_camera_selected_s else R.string.hide_camera_selected,
                            selectedFiles.size,
                        )
                    }
                } else {
                    // Outside selection mode the title is the fixed gallery title, drawn in bold.
                    stringResource(R.string.hide_camera_hidden_gallery)
                }
            val titleFontWeight = if (isEditMode) FontWeight.Normal else FontWeight.Bold
            val topBarColors =
                if (isEditMode) {
                    // The two colour sets differ only in the title colour: the accent colour in
                    // selection mode and the content colour otherwise.
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        titleContentColor = LocalAppColors.current.accentColor,
                    )
                } else {
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        titleContentColor = LocalAppColors.current.contentColor,
                    )
                }
            BaseTopAppBarContent(
                title = title,
                fontWeight = titleFontWeight,
                navigationIcon = {
                    IconButton(
                        onClick = {
                            if (isEditMode) {
                                // The selection is cleared before selection mode is left. Because
                                // this branch runs only in selection mode, !isEditMode here is
                                // always false.
                                hiddenGalleryViewModel.clearSelection()
                                hiddenGalleryViewModel.setSelectionMode(!isEditMode)
                            } else {
                                (context as? HiddenGalleryActivity)?.finish()
                            }
                        },
                        modifier =
                            Modifier
                                .fillMaxHeight()
                                .wrapContentHeight(Alignment.CenterVertically),
                    ) {
                        // The close icon and the back icon share one button whose action depends
                        // on the mode; outside selection mode the button finishes the activity.
                        if (isEditMode) {
                            Image(
                                painter = painterResource(R.drawable.ic_close_cross),
                                contentDescription = "BackIcon",
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(LocalAppColors.current.accentColor),
                            )
                        } else {
                            Image(
                                painter = painterResource(R.drawable.ic_back),
                                contentDescription = "BackIcon",
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(LocalAppColors.current.contentColor),
                            )
                        }
                    }
                },
                actions = {
                    if (isEditMode) {
                        // The label compares only counts, not contents. For example, 5 files with
                        // 5 selected shows "unselect all", and 5 files with 2 selected shows
                        // "select all". A null allFiles never equals the selected count, so the
                        // label is "select all".
                        val selectAllText =
                            if (allFiles?.size == selectedFiles.size) {
                                stringResource(R.string.unselect_all)
                            } else {
                                stringResource(R.string.select_all)
                            }
                        val selectAllColor =
                            if (isEditMode) {
                                LocalAppColors.current.linkColor
                            } else {
                                LocalAppColors.current.contentColor
                            }
                        // The click uses the same count check as the label: when the counts match
                        // it calls clearSelection, and otherwise it calls selectAll. With zero
                        // files and nothing selected, 0 equals 0, so the button shows "unselect
                        // all" and only clears.
                        BaseTopAppBarActionsTextButton(
                            text = selectAllText,
                            fontSize = 16.sp,
                            textColor = selectAllColor,
                            onClick = {
                                if (allFiles?.size == selectedFiles.size) {
                                    hiddenGalleryViewModel.clearSelection()
                                } else {
                                    hiddenGalleryViewModel.selectAll()
                                }
                            },
                        )
                    }
                },
                colors = topBarColors,
                showDivider = !isEditMode,
            )
        },
        bottomBar = {
            val navigationBarHeight = SizeUtils.px2dp(DisplayUtils.getNavigationBarHeight(context).toFloat()).dp
            Column {
                // Ad/Banner content
                AdmobBannerCompose(tag = "HiddenGalleryCompose")
                // When the config flag is false, a spacer as tall as the navigation bar is added
                // under the banner so that the banner sits above the system bar. The height is
                // read in pixels and converted to dp with SizeUtils.
                if (!ConfigSource.getBoolean("IS_HIDE_SYSTEM_NAV_BAR")) {
                    Spacer(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(navigationBarHeight)
                                .background(MaterialTheme.colorScheme.background),
                    )
                }
            }
        },
    ) { pad_s ->
        Box(
            modifier =
                Modifier
                    .padding(pad_s)
                    .fillMaxSize()
                    .hazeIfEnabledBlur(hazeState),
        ) {
            // The loading indicator replaces the whole content area while loading is true, except
            // in preview mode, where the content is always drawn.
            if (isLoading && !isPreview) {
                FullscreenLoadingIndicator()
            } else {
                // The grid fills the content Box. The action bar declared after it in the same
                // parent is drawn on top, floating over the grid's bottom edge.
                Box(modifier = Modifier.fillMaxSize()) {
                    // The arguments go in by position: the categories map, the current selection,
                    // and the edit-mode flag, which turns on the checkbox badges.
                    HiddenCameraContentList(files, selectedFiles, isEditMode)
                }

                // The floating bar exists only in selection mode. It is aligned bottom-centre with
                // a translucent black rounded background and a thin haze material drawn from the
                // blurred content behind it.
                if (isEditMode) {
                    Row(
                        modifier =
                            Modifier
                                .padding(16.dp)
                                .background(Color(0xCB000000), RoundedCornerShape(10.dp))
                                .clip(RoundedCornerShape(10.dp))
                                .align(Alignment.BottomCenter)
                                .hazeIfEnabledEffect(hazeState, HazeMaterials.thin()),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // With nothing selected, the share row is drawn at 0.6 alpha and a click
                        // on it does nothing.
                        Row(
                            modifier =
                                Modifier
                                    .align(Alignment.CenterVertically)
                                    .clickable {
                                        if (selectedFiles.isNotEmpty()) {
                                            // The view model receives the context here to share
                                            // the selected files.
                                            hiddenGalleryViewModel.shareSelected(context)
                                        }
                                    }
                                    .padding(horizontal = 20.dp, vertical = 12.dp)
                                    .alpha(if (selectedFiles.isNotEmpty()) 1f else 0.6f),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            AppText(
                                text = stringResource(R.string.hide_camera_share),
                                modifier = Modifier.padding(start = 8.dp),
                                color = LocalAppColors.current.contentColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 20.sp,
                            )
                            spacerDp(4)
                            Image(
                                painter = painterResource(R.drawable.ic_share),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                            )
                        }
                        // A 24.dp-tall gray line separates the share action from the delete
                        // action.
                        VerticalDivider(
                            modifier =
                                Modifier
                                    .height(24.dp)
                                    .align(Alignment.CenterVertically),
                            thickness = 1.dp,
                            color = Color.Gray,
                        )
                        Row(
                            modifier =
                                Modifier
                                    .align(Alignment.CenterVertically)
                                    .clickable {
                                        // Delete does not remove anything directly; it only sets
                                        // dialogShown, and the dialog at the end of this function
                                        // performs the deletion after the user confirms.
                                        if (selectedFiles.isNotEmpty()) {
                                            hiddenGalleryViewModel.setDialogShown(true)
                                        }
                                    }
                                    .padding(horizontal = 20.dp, vertical = 12.dp)
                                    .alpha(if (selectedFiles.isNotEmpty()) 1f else 0.6f),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            AppText(
                                text = stringResource(R.string.hide_camera_delete),
                                modifier = Modifier.padding(start = 8.dp),
                                color = LocalAppColors.current.contentColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 20.sp,
                            )
                            spacerDp(4)
                            Image(
                                painter = painterResource(R.drawable.ic_delete),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                            )
                        }
                    }
                }
            }
        }
    }

    // The dialog is driven by the dialogShown LiveData, so it stays on screen across
    // recompositions until the view model sets that value back to false.
    if (showDeleteDialog) {
        // Confirm hides the dialog first and then calls deleteSelected. Dismissing only hides the
        // dialog and leaves the selection and selection mode as they were.
        ConfirmDeleteDialog(
            title = stringResource(R.string.app_vault_delete),
            primaryButtonText = stringResource(R.string.confirm),
            secondaryButtonText = stringResource(R.string.cancel),
            content = {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // With more than one file selected, the warning uses the plural string
                    // formatted with the count, for example 4. With one or zero selected, it uses
                    // the singular string, which has no argument.
                    AppText(
                        text =
                            if (selectedFiles.size > 1) {
                                stringResource(R.string.hide_camera_delete_selected_items_warn, selectedFiles.size)
                            } else {
                                stringResource(R.string.hide_camera_delete_selected_item_warn)
                            },
                        color = LocalAppColors.current.primaryTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // A secondary, smaller warning line follows the count-based message, separated
                    // by 12.dp.
                    spacerDp(12)
                    AppText(
                        text = stringResource(R.string.hide_camera_delete_selected_warn_2),
                        color = LocalAppColors.current.secondaryTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            },
            primaryAction = {
                hiddenGalleryViewModel.setDialogShown(false)
                hiddenGalleryViewModel.deleteSelected()
            },
            onDismiss = {
                hiddenGalleryViewModel.setDialogShown(false)
            },
        )
    }
}
