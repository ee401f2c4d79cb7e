/*
 * Shows the app lock tab of the home screen from `HomeViewModel` state: a full-screen loading
 * indicator while loading, then an app bar above a lazy list of apps grouped by category. The
 * category map is read as Compose state. Three LiveData values for the app just locked, just
 * unlocked and just given a new lock time are copied into local mutable state by observers tied to
 * the lifecycle owner. A row whose package matches one of them is flagged for update, and once
 * composed it calls the view model's matching clear method.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock

import android.graphics.BitmapFactory

import alvirix.module.compose.theme.LocalAppColors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import app.components.AppText
import app.components.modifiedSpacer
import app.resource.DrawableResources
import app.resource.StringResource
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.DisposableEffect

import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.entities.AppLockTimeItem
import com.talrinia.lockit.timer.applock.presentation.common_components.FullscreenLoadingIndicator
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.components.AppLockRowItem
import com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.components.AppLockTabAppBar
import com.talrinia.lockit.timer.applock.values.AppCategory

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppLockTab() {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModel: HomeViewModel = viewModel()

    // The initial value is the LiveData's current value, or an empty map if it has none, so the
    // first frame can already show known data.
    val installedAppsListCategorized by viewModel.appLockTimeMap.observeAsState(
        viewModel.appLockTimeMap.value ?: emptyMap()
    )

    // Starts as true, so the loading indicator shows until `isLoading` emits false.
    val isLoading by viewModel.isLoading.observeAsState(true)
    // Remembered state lets the observers below trigger recomposition; each starts as null
    // whenever the tab enters composition.
    val justLockedApp = remember { mutableStateOf<AppItem?>(null) }
    val justUnlockedApp = remember { mutableStateOf<AppItem?>(null) }
    val justChangedLockTimeApp = remember { mutableStateOf<AppLockTimeItem?>(null) }

    // Observers are registered while this tab is in composition and removed when it leaves
    DisposableEffect(lifecycleOwner) {
        val lockedObserver = Observer<AppItem?> { justLockedApp.value = it }
        val unlockedObserver = Observer<AppItem?> { justUnlockedApp.value = it }
        val lockTimeObserver = Observer<AppLockTimeItem?> { justChangedLockTimeApp.value = it }
        viewModel.justLockedApp.observe(lifecycleOwner, lockedObserver)
        viewModel.justUnlockedApp.observe(lifecycleOwner, unlockedObserver)
        viewModel.lockTimeItem.observe(lifecycleOwner, lockTimeObserver)
        onDispose {
            viewModel.justLockedApp.removeObserver(lockedObserver)
            viewModel.justUnlockedApp.removeObserver(unlockedObserver)
            viewModel.lockTimeItem.removeObserver(lockTimeObserver)
        }
    }

    if (isLoading) {
        FullscreenLoadingIndicator()
    } else {
        val categorizedAppsMap = installedAppsListCategorized

        // Sections appear in the map's key iteration order.
        val categories = categorizedAppsMap.keys.toList()

        // Decoded only when the loaded branch enters composition; switching back to loading drops
        // it, and it is decoded again after that.
        val placeHolderBitmap = remember {
            BitmapFactory.decodeResource(context.resources, DrawableResources.ic_app_placeholder)
                .asImageBitmap()
        }

        Column(modifier = Modifier.fillMaxSize()) {
            AppLockTabAppBar()
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
            ) {
                // For each category, the list gets a sticky header or an empty item, then one row
                // per app, then another empty item.
                categories.forEach { category ->
                    val categoryAppsList = categorizedAppsMap[category]?.toList() ?: emptyList()
                    // `ALL` never gets a header even when it has apps, so the `else` label below
                    // is used only for categories not listed in the `when`.
                    if (categoryAppsList.isNotEmpty() && category != AppCategory.ALL) {
                        stickyHeader {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.background)
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                AppText(
                                    text = stringResource(
                                        when (category) {
                                            AppCategory.CRITICAL -> StringResource.app_filter_critical_cate
                                            AppCategory.OTHER -> StringResource.app_filter_other_cate
                                            AppCategory.LOCKED -> StringResource.app_filter_condition_locked_app
                                            AppCategory.UNLOCKED -> StringResource.app_filter_condition_unlocked_app
                                            else -> StringResource.app_filter_all_cate
                                        }
                                    ),
                                    color = LocalAppColors.current.textPrimary,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                                // The spacer takes the remaining width, which keeps the title at
                                // the start of the header.
                                modifiedSpacer(Modifier.weight(1f))
                            }
                        }
                    } else {
                        // An empty placeholder item stands in for the header when none is shown.
                        item {
                        }
                    }

                    // The key joins the index and package without a separator; for example, index
                    // 3 with package "a.b" gives "3a.b".
                    itemsIndexed(
                        items = categoryAppsList,
                        key = { index, item -> index.toString() + item.pkg },
                        contentType = { _, _ -> null },
                    ) { t, item ->
                        val needUpdate =
                            item.pkg == justLockedApp.value?.pkg || item.pkg == justUnlockedApp.value?.pkg || item.pkg == justChangedLockTimeApp.value?.pkg
                        // `needUpdate` is true when this row's package equals the package of any
                        // of the three recent-change values.
                        if (needUpdate) {
                            // `Unit` as the key means this runs once each time the flagged row
                            // enters composition. Each check is separate because one package can
                            // match more than one value at the same time.
                            LaunchedEffect(Unit) {
                                if (item.pkg == justLockedApp.value?.pkg) {
                                    viewModel.clearJustLockedApp()
                                }
                                if (item.pkg == justUnlockedApp.value?.pkg) {
                                    viewModel.clearJustUnlockedApp()
                                }
                                if (item.pkg == justChangedLockTimeApp.value?.pkg) {
                                    viewModel.clearLockTimeItem()
                                }
                            }
                        }
                        // The row receives the whole map, its category, its index within that
                        // category and the update flag.
                        AppLockRowItem(
                            context,
                            placeHolderBitmap,
                            viewModel,
                            categorizedAppsMap,
                            category,
                            item,
                            t,
                            needUpdate
                        )
                    }
                    // A trailing empty item follows every category's rows, including categories
                    // that have no header.
                    item {

                    }
                }
            }
        }
    }
}
