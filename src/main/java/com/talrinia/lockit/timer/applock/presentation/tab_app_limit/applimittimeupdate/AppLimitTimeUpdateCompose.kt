/*
 * Builds the screen for editing one app's usage limit per weekday: an app header, a list of
 * weekday rows with a duration and an on/off switch, a save button, a banner ad and an optional
 * confirm dialog. Every composable here looks up AppLimitTimeUpdateViewModel through viewModel(),
 * which returns the instance held by the nearest ViewModelStoreOwner, so the header, the rows and
 * the save actions work on the same view model. Row edits go straight to the view model through
 * updateRange and updateEnabled, and saving always goes through bindActivityToViewModel. Leaving
 * the screen goes through handleSaveOrFinish, which asks for confirmation only while
 * viewModel.isChanged is true.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.applimittimeupdate

import alvirix.module.common.utils.toDisplayText
import alvirix.module.compose.theme.AppFontSizes
import alvirix.module.compose.theme.LocalAppColors
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.AppSwitchNewUi
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.ConfirmDialog
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.utils.TimeFormatUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.placeholder
import app.components.AppButtonText
import app.components.AppIcon
import app.components.AppText
import app.components.AppGlideImage
import app.components.spacerHeightDp
import kotlinx.coroutines.launch
import app.applimit.timepicker.CustomizeTimeBottomSheet

/**
 * Root of the screen; the check icon in the top bar, the bottom save button and the dialog's
 * primary button all lead to the same save call.
 */
@Composable
fun AppLimitTimeUpdateCompose() {
    val context = LocalContext.current
    val viewModel = viewModel<AppLimitTimeUpdateViewModel>()
    // Despite the name, this flag shows the ConfirmDialog below. handleSaveOrFinish sets it and
    // the dialog's onDismiss clears it.
    val showBottomSheet = remember { mutableStateOf(false) }

    // Sends system back through the same unsaved-changes check as the top bar's navigation icon,
    // so neither path can leave with unsaved edits without a prompt.
    BackHandler { handleSaveOrFinish(viewModel, context, showBottomSheet) }

    Scaffold(topBar = {
        Column {
            BaseTopAppBarContent(
                title = stringResource(R.string.app_limit_time_update_screen_title).toDisplayText(),
                onNavigationClick = { handleSaveOrFinish(viewModel, context, showBottomSheet) },
                actions = {
                    IconButton(
                        onClick = { bindActivityToViewModel(context, viewModel) },
                        modifier = Modifier.fillMaxHeight().wrapContentHeight(Alignment.CenterVertically)
                    ) {
                        // Tapping this check icon saves in the same way as the bottom save button.
                        AppIcon(R.drawable.svg_comm_ic_check, tint = LocalAppColors.current.iconTint)
                    }
                })
        }
    }) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // weight(1f) gives this box all the height the banner does not use. The save column is
            // drawn after the list and aligned to the bottom, so it lies over the list's last
            // part.
            Box(modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
                Column(modifier = Modifier.fillMaxSize()) {
                    CurrentAppToUpdateLimitTime()
                    CurrentAppLimitTimeList()
                }
                // The button area is 52dp plus a 16dp spacer. The list ends with an 80dp spacer so
                // its last row can scroll up past this overlay.
                Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                    AppButtonText(
                        text = stringResource(R.string.save),
                        modifier = Modifier.height(52.dp).fillMaxWidth(),
                        onClick = { bindActivityToViewModel(context, viewModel) })

                    spacerHeightDp(16)
                }
            }

            // Placed outside the weighted box so the banner stays below the list and the save
            // button.
            AdmobBannerCompose(tag = "AppLimitTimeUpdateCompose")
        }

        if (showBottomSheet.value) {
            // Save runs the normal save, Cancel finishes the activity without saving, and
            // dismissing sends notifyListener(false) to balance the true sent when the dialog was
            // opened.
            ConfirmDialog(
                title = stringResource(R.string.save),
                message = stringResource(R.string.new_txtid_save_changes),
                primaryButtonText = stringResource(R.string.save),
                secondaryButtonText = stringResource(R.string.cancel),
                primaryAction = { bindActivityToViewModel(context, viewModel) },
                secondaryAction = { (context as? BaseActivity)?.finish() },
                onDismiss = {
                    (context as? BaseActivity)?.notifyListener(false)
                    showBottomSheet.value = false
                })
        }
    }
}

/**
 * Chooses between prompting and leaving. With unsaved changes it shows the dialog and returns
 * early; otherwise it finishes the activity. Both steps do nothing when the context is not a
 * BaseActivity.
 */
private fun handleSaveOrFinish(
    viewModel: AppLimitTimeUpdateViewModel, context: Context, showBottomSheet: MutableState<Boolean>
) {
    if (viewModel.isChanged) {
        // notifyListener(true) here is paired with notifyListener(false) in the dialog's
        // onDismiss.
        showBottomSheet.value = true
        (context as? BaseActivity)?.notifyListener(true)
        return
    }

    (context as? BaseActivity)?.finish()
}

/**
 * Saves only when the context is an AppLimitTimeUpdateActivity; with any other context the click
 * does nothing.
 */
private fun bindActivityToViewModel(
    context: Context, viewModel: AppLimitTimeUpdateViewModel
) {
    (context as? AppLimitTimeUpdateActivity)?.let { viewModel.save(it) }
}

/**
 * Header row with the app's icon, name and package, followed by a divider.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CurrentAppToUpdateLimitTime() {
    val viewModel = viewModel<AppLimitTimeUpdateViewModel>()
    val colors = LocalAppColors.current
    val currentApp by viewModel.getAppItemLiveData().observeAsState()
    // Nothing is drawn until the LiveData delivers an app item.
    if (currentApp != null) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // remember has no key, so this holds the icon from the first item seen. A later
                // item with a different icon does not replace it; the effect below only fills it
                // in when it is null.
                val icon = remember { mutableStateOf(currentApp!!.icon) }

                // try load if icon is null
                LaunchedEffect(currentApp!!.pkg) {
                    // The effect is keyed on the package, so it runs again when the package
                    // changes. The early return skips the repository lookup when an icon is
                    // already present.
                    if (icon.value != null) return@LaunchedEffect
                    // If loadIcon returns null, the image below keeps using the placeholder
                    // drawable.
                    icon.value = InstalledAppsRepository.loadIcon(currentApp!!.pkg)
                }

                // The placeholder is used both as the fallback model and while Glide is loading,
                // so the 40dp slot is never empty.
                AppGlideImage(
                    model = icon.value ?: R.drawable.ic_app_placeholder,
                    modifier = Modifier.padding(end = 10.dp).size(40.dp),
                    loading = placeholder(R.drawable.ic_app_placeholder),
                )

                // weight(1f) limits the text column to the width left beside the icon, so long
                // names and packages are cut with an ellipsis on one line.
                Column(modifier = Modifier.weight(1f)) {
                    AppText(
                        text = currentApp!!.name,
                        color = colors.textPrimary,
                        fontSize = AppFontSizes.textSizeLarge,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    AppText(
                        text = currentApp!!.pkg,
                        color = Color.Gray,
                        fontSize = AppFontSizes.textSizeSmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            Divider(
                modifier = Modifier.padding(horizontal = 15.dp), color = colors.divider, thickness = 0.75.dp
            )
        }
    }
}

/**
 * One expandable card per weekday limit. Each card keeps its own sheet state, coroutine scope and
 * shown duration.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CurrentAppLimitTimeList() {
    val context = LocalContext.current
    val viewModel = viewModel<AppLimitTimeUpdateViewModel>()
    val appLimitTimeRanges by viewModel.getTimesLiveData().observeAsState()

    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // A null list shows no rows, but the trailing 80dp spacer is still added.
        itemsIndexed(appLimitTimeRanges ?: listOf()) { index, item ->
            val colors = LocalAppColors.current
            // This local copy makes the shown duration change as soon as a new time is picked. It
            // is remembered by list position and not by key, starting from item.range, and a null
            // range shows as 0.
            val currentTimeRange = remember { mutableLongStateOf(item.range ?: 0L) }
            val scope = rememberCoroutineScope()
            // skipPartiallyExpanded makes the sheet open fully in one step instead of stopping
            // half-way.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val showBottomSheet = remember { mutableStateOf(false) }
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(
                        colors.itemBackground, shape = RoundedCornerShape(8.dp)
                    )
                    .animateContentSize(),
            ) {
                // The click starts a coroutine in the row's scope because sheetState.show() is a
                // suspend call; the flag that composes the sheet is set after it returns.
                Box(modifier = Modifier.fillMaxWidth().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = true, color = MaterialTheme.colorScheme.primary
                    ),
                    onClick = {
                        scope.launch {
                            sheetState.show()
                            showBottomSheet.value = true
                        }
                    }
                )) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp
                        ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            AppText(
                                text = item.toWeekDay(),
                                color = colors.textTitle,
                                fontSize = AppFontSizes.textSizeMedium,
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                            spacerHeightDp(4)

                            AppText(
                                text = TimeFormatUtils.formatDuration(
                                    context,
                                    currentTimeRange.longValue
                                ),
                                color = colors.textSecondary,
                                fontSize = AppFontSizes.textSizeSmall,
                                fontWeight = FontWeight.Medium,
                                modifier = Modifier.padding(end = 10.dp)
                            )
                        }

                        Row(
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The switch state comes from item.enabled with no local copy. A
                            // change is written to the view model by dayInWeek.
                            AppSwitchNewUi(checked = item.enabled, onCheckedChange = { checked ->
                                viewModel.updateEnabled(item.dayInWeek, checked)
                                true
                            })
                        }
                    }
                }

                if (showBottomSheet.value) {
                    // The picker starts from item.range and not from the local copy. On confirm,
                    // the local copy and the view model are updated first, then the sheet is
                    // hidden, and only after that is the flag cleared, so the hide animation runs
                    // before the sheet leaves the composition.
                    CustomizeTimeBottomSheet(
                        item.range ?: 0L,
                        { newTimeInMillis ->
                            scope.launch {
                                currentTimeRange.longValue = newTimeInMillis
                                viewModel.updateRange(item.dayInWeek, newTimeInMillis)
                                sheetState.hide()
                                showBottomSheet.value = false
                            }
                        },
                        sheetState,
                        {
                            // Dismissing hides the sheet in the same order but keeps the existing
                            // range.
                            scope.launch {
                                sheetState.hide()
                                showBottomSheet.value = false
                            }
                        }
                    )
                }
            }

            // Adds a gap only between rows. With 3 rows, indexes 0 and 1 get a 12dp spacer and
            // index 2 gets none.
            if (appLimitTimeRanges != null && index < appLimitTimeRanges!!.size - 1) {
                spacerHeightDp(12)
            }
        }

        item {
            // Room at the end of the list so the last row is not left under the overlaid save
            // button.
            spacerHeightDp(80)
        }
    }
}
