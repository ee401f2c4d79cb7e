/*
 * Shows a screen for picking installed apps: an app bar with title, search box and filter popup
 * sits above a lazy list of apps grouped by category, and a checkbox helper draws custom icons for
 * checked and unchecked states. Data comes from AddAppToLimitViewModel. Its filteredApps feed the
 * list, its filterCondition feeds the popup, and its selectedPackages are copied into a local
 * snapshot list and passed to the caller's callback. Both composables call viewModel() without a
 * key, so under the same owner they share one view model instance. Search and filter actions there
 * change filteredApps, which recomposes the list.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.common_components.AppSearchBox
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.InstalledAppFilterPopup
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.AddAppToLimitViewModel
import com.talrinia.lockit.timer.applock.values.AppCategory
import com.talrinia.lockit.timer.applock.values.AppFilterCondition
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import com.blankj.utilcode.util.SizeUtils
import androidx.compose.ui.geometry.Offset
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import app.components.AppSpacer

/**
 * Installed app list grouped by category, with the app bar on top.
 */
@Composable
fun InstalledAppListCompose(onSelectedAppsChanged: (List<String>) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    val viewModel: AddAppToLimitViewModel = viewModel()

    val configuration = LocalConfiguration.current
    val coroutineScope = rememberCoroutineScope()
    val screenWidthDp = configuration.screenWidthDp

    var guideAnchor by remember { mutableStateOf<Offset?>(null) }
    // filteredApps must already hold a value on first composition, because the initial state is
    // read with !! and a null value would throw here.
    val categoryData by viewModel.filteredApps.observeAsState(viewModel.filteredApps.value!!)
    // A snapshot list, so row items that read it recompose when the selection changes.
    val pendingSelection = remember { mutableStateListOf<String>() }

    // Mirror the view model's selection into local state and report it upwards
    viewModel.selectedPackages.observe(
        lifecycleOwner,
        remember(onSelectedAppsChanged) {
            // The Observer is remembered and keyed on the callback, so each recomposition passes
            // the same instance to observe. LiveData ignores a repeat observe call with the same
            // observer and owner, so no duplicate observers are added.
            Observer<MutableList<String>> { apps ->
                pendingSelection.clear()
                pendingSelection.addAll(apps)
                onSelectedAppsChanged(pendingSelection.toList())
            }
        }
    )

    // Holds the guide balloon that list items have shown. Items read it and replace it through
    // onGuideRequestChange.
    var guideRequest by remember { mutableStateOf<BalloonWindow?>(null) }

    val balloonBuilder = rememberBalloonBuilder {
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        setBalloonAnimation(BalloonAnimation.FADE)
        setBackgroundColor(Color.Transparent.toArgb())
        setIsVisibleOverlay(true)
        // Draws the overlay's cutout as a rounded rectangle with 8dp corners, converted to pixels.
        setOverlayShape(BalloonOverlayRoundRect(SizeUtils.dp2px(8.0f).toFloat(), SizeUtils.dp2px(8.0f).toFloat()))
        setOverlayColor(Color.Black.copy(alpha = 0.7f).toArgb())
        // Outside taps are ignored and a tap on the balloon closes it, so the user has to tap the
        // guide itself to get past it.
        setDismissWhenTouchOutside(false)
        // Lets the Balloon library store its shown state under this name, so it can limit how
        // often the guide appears.
        setPreferenceName("USER_GUIDE_ADD_APP_TO_LIMIT_SELECT_STEP")
        setDismissWhenClicked(true)
        // Closes the balloon when the lifecycle pauses.
        setDismissWhenLifecycleOnPause(true)
        setOnBalloonClickListener { }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        InstalledAppListAppBar()
        // weight(1f) makes the list take all the height left below the app bar.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            // Walks the categories in the map's key order. categoryIndex goes to each row, which
            // can use it when placing the guide.
            categoryData.keys.forEachIndexed { categoryIndex, category ->
                val apps = categoryData[category]!!
                // A sticky header appears only for a non-empty category other than ALL. ALL, or
                // any empty category, gets a 16 spacer instead, and an empty category adds no
                // rows.
                if (categoryData[category]!!.isNotEmpty() && category != AppCategory.ALL) {
                    stickyHeader { CategoryHeaderItem(name = category) }
                } else {
                    item { AppSpacer(16) }
                }

                // Keys look like "3:<pkg>", so they are unique within one category. Because the
                // index is part of the key, an app that moves to another position gets a new key.
                itemsIndexed(apps, key = { index, app -> "$index:${app.pkg}" }) { index, app ->
                    installedAppListViewItem(
                        item = app,
                        index = index,
                        apps = apps,
                        category = category,
                        categoryIndex = categoryIndex,
                        balloonBuilder = balloonBuilder,
                        coroutineScope = coroutineScope,
                        viewModel = viewModel,
                        categoryData = categoryData,
                        pendingSelection = pendingSelection,
                        guideRequest = guideRequest,
                        onGuideRequestChange = { guideRequest = it },
                        isRtl = isRtl,
                        screenWidthDp = screenWidthDp,
                        guideAnchor = guideAnchor,
                        onGuideAnchorChange = { guideAnchor = it },
                    )
                }
            }
            // Adds 100 of blank space after the last row.
            item { AppSpacer(100) }
        }
    }
}

/**
 * App bar with title, search box and filter popup.
 */
@Composable
fun InstalledAppListAppBar() {
    val context = LocalContext.current
    val viewModel: AddAppToLimitViewModel = viewModel()
    // Falls back to AppFilterCondition.DEFAULT until the LiveData emits.
    val condition by viewModel.filterCondition.observeAsState(AppFilterCondition.DEFAULT)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(LocalAppColors.current.backgroundGradient))
    ) {
        BaseTopAppBarContent(
            title = stringResource(id = R.string.home_tab_app_limits_new),
            onNavigationClick = { (context as? BaseActivity)?.finish() },
            showDivider = false,
        )

        AppSearchBox(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            onQueryChanged = { text ->
                viewModel.filterInstalledAppsByKeyword(context, text)
            }
        ) { balloonWindow ->
            InstalledAppFilterPopup(
                condition = condition,
                onConditionSelected = { newCondition ->
                    balloonWindow?.dismiss()
                    viewModel.filterInstalledAppByCondition(context, newCondition)
                }
            )
        }

        AppSpacer(12)
    }
}

// region --- Custom Checkbox ---

/**
 * Checkbox that displays a custom icon image based on checked state,
 * with a transparent checkbox on top handling the input.
 */
@Composable
fun CustomCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    checkedIcon: Int,
    uncheckedIcon: Int,
    iconSize: Dp = 24.dp,
    iconPadding: Dp = 8.dp
) {
    // The image alone shows the state. For example, checked = true draws checkedIcon.
    val iconResId = if (checked) checkedIcon else uncheckedIcon
    val imagePainter = painterResource(id = iconResId)

    Box(
        modifier = modifier.padding(vertical = iconPadding)
    ) {
        Image(
            painter = imagePainter,
            contentDescription = "Checkbox Icon",
            modifier = Modifier.size(iconSize)
        )

        // All colors are transparent, so this Checkbox cannot be seen but still receives taps and
        // reports them through onCheckedChange. It stays at 24.dp whatever iconSize is and sits at
        // the box's top-start, over the image.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.size(24.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = Color.Transparent,
                uncheckedColor = Color.Transparent,
                checkmarkColor = Color.Transparent
            )
        )
    }
}

// endregion
