/*
 * Shows the app-limits tab of the home screen: the list of apps that have usage-time limits, or an
 * empty state with a guided add button when there are none. AppLimitTab copies HomeViewModel's
 * limitedApps LiveData into a Compose state list and uses the loading flag to choose between
 * NoAppLimited and AppLimitedList. AppLimitedList draws a measured header with a search box over a
 * lazy list of rows, and one row at a time can be expanded through an index held in shared int
 * state. Adding, editing, filtering and deleting are all handed to the same view model.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit

import alvirix.module.common.utils.toDisplayText
import alvirix.module.compose.extentions.clipRounded
import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FabPosition
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.ImageBasedOnGlideCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.AppSearchBox
import com.talrinia.lockit.timer.applock.presentation.common_components.SwipeToDeleteContainer
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.utils.AppIconLoader
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import com.talrinia.lockit.timer.applock.utils.TimeFormatUtils
import com.talrinia.lockit.timer.applock.values.LimitTimeType
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.placeholder
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import app.components.AppButton
import app.components.AppGlideImage
import app.components.AppIcon
import app.components.AppButtonText
import app.components.spacerHeightDp
import app.components.spacerHeight
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Root of the tab: it mirrors the view model's limited-app list into local snapshot state and
 * picks which screen to show from that list and the loading flag.
 */
@Composable
fun AppLimitTab() {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so this tab, the
    // list and the empty state all work on the same HomeViewModel when they sit under the same
    // owner.
    val mainVM: HomeViewModel = viewModel()
    // A snapshot state list is used so that any clear or add below triggers recomposition of every
    // reader, including the FAB condition and the empty/list choice.
    val limitApps = remember { mutableStateListOf<AppLimitTimeItem>() }
    // Remembered without keys so the same Observer instance is passed to both observe and
    // removeObserver; a new lambda on each recomposition could not be removed.
    val limitAppsObserver = remember {
        // Each emission replaces the whole content rather than merging, so the local list always
        // equals the latest value. For example, an emission of two items after five leaves exactly
        // two.
        Observer<List<AppLimitTimeItem>> { list ->
            limitApps.clear()
            limitApps.addAll(list)
        }
    }
    // The remembered observer is registered while this tab is in composition and removed when it
    // leaves, so each visit holds exactly one subscription.
    DisposableEffect(lifecycleOwner) {
        mainVM.limitedApps.observe(lifecycleOwner, limitAppsObserver)
        onDispose { mainVM.limitedApps.removeObserver(limitAppsObserver) }
    }
    // Starts as false until the LiveData delivers a value, so an empty list can show the empty
    // state before the first loading value arrives.
    val isLoadingLimitApps by mainVM.isLoading.observeAsState(false)
    // Content insets cover only the horizontal and top system bars, leaving the bottom edge to the
    // enclosing screen; the padding lambda argument is ignored, so the content sets its own
    // spacing.
    Scaffold(
        floatingActionButton = {
            if (limitApps.isNotEmpty()) {
                FloatingActionButton(
                    onClick = { mainVM.onAddAppClicked(context) },
                    modifier = Modifier.padding(10.dp),
                    shape = CircleShape,
                    containerColor = LocalAppColors.current.primary,
                    contentColor = LocalAppColors.current.onPrimary,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = null,
                    )
                }
            }
        },
        floatingActionButtonPosition = FabPosition.End,
        contentWindowInsets = WindowInsets.systemBars.only(
            WindowInsetsSides.Horizontal + WindowInsetsSides.Top
        ),
    ) { _ ->
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The empty state is only shown once loading has finished
            if (limitApps.isEmpty() && !isLoadingLimitApps) {
                NoAppLimited()
            } else {
                AppLimitedList(limitApps)
            }
        }
    }
}

/**
 * Draws the header, search box and card-styled lazy list for a non-empty set of limits. The
 * expanded row, if any, is tracked by index, where -1 means no row is expanded.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AppLimitedList(limitApps: List<AppLimitTimeItem>) {
    val context = LocalContext.current
    val mainVM: HomeViewModel = viewModel()

    // A local composable that captures limitApps, mainVM and context from the enclosing function.
    // It renders one card row, and also the per-day breakdown and a delete button when selected is
    // true.
    @Composable
    fun AppItem(
        index: Int,
        app: AppLimitTimeItem,
        selected: Boolean,
        onClick: () -> Unit = {}
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        val rippleIndication = ripple(bounded = true, color = MaterialTheme.colorScheme.primary)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .background(
                    color = LocalAppColors.current.cardBackground,
                    shape = RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp)
                ),
        ) {
            // Only this inner column is clickable, so taps on the expanded breakdown below do not
            // open the editor. A tap passes the package and a fixed 0 to openAppLimitTimeUpdate.
            Column(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = rippleIndication,
                    onClick = { mainVM.openAppLimitTimeUpdate(context, app.pkg, 0) }
                )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon starts from the cached app info; it is loaded only when that info
                    // gives none, and the result is written back into this state so the image
                    // recomposes.
                    var appIconBitmap by remember { mutableStateOf(app.getAppInfo()?.icon) }
                    // Keyed on the package, so the loader runs again only when the row shows a
                    // different app, and only while no icon is known.
                    LaunchedEffect(key1 = app.pkg) {
                        if (appIconBitmap == null) {
                            appIconBitmap = AppIconLoader.get(app.pkg)
                        }
                    }
                    // While no icon is known, the placeholder drawable is the model; if Glide
                    // fails to load a real icon, the same placeholder is shown as the failure
                    // image.
                    AppGlideImage(
                        model = appIconBitmap ?: R.drawable.ic_app_placeholder,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(32.dp),
                        failure = placeholder(R.drawable.ic_app_placeholder),
                    )
                    Column(modifier = Modifier.weight(1f)) {
                        // Falls back to the raw package name when app info is unavailable. Long
                        // names are cut to one line with an ellipsis.
                        Text(
                            app.getAppInfo()?.name ?: app.pkg,
                            color = LocalAppColors.current.textPrimary,
                            fontSize = AppFontSize.medium,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 24.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        spacerHeightDp(4)
                        // This when is used as an expression with no else, so it must cover every
                        // LimitTimeType value; adding a value to that type needs a new branch
                        // here.
                        val desc = when (app.getLimitTimeType()) {
                            LimitTimeType.EVERYDAY -> {
                                // Everyday limits show the range of the first time entry; a null
                                // range is formatted as 0L.
                                val range = app.times[0].range
                                stringResource(
                                    R.string.app_limit_time_indicator_everyday,
                                    TimeFormatUtils.formatDuration(context, range ?: 0L)
                                )
                            }
                            LimitTimeType.CUSTOM -> {
                                stringResource(R.string.app_limit_time_indicator_custom)
                            }
                        }
                        Text(
                            desc,
                            modifier = Modifier.padding(end = 12.dp),
                            color = LocalAppColors.current.textTertiary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }

                    Row(
                        modifier = Modifier.padding(start = 12.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AppIcon(
                            R.drawable.ic_app_settings_arrow_right,
                            tint = null,
                        )
                    }
                }
            }
            // Draws a divider under every row except the last. With three items, rows 0 and 1 get
            // one and row 2 does not.
            if (index < limitApps.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 64.dp),
                    thickness = 1.dp,
                    color = LocalAppColors.current.divider,
                )
            }
            // The expanded section lists every entry of app.times with its weekday and formatted
            // range, followed by the delete button.
            if (selected) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .background(LocalAppColors.current.expandedBackground)
                ) {
                    app.times.forEachIndexed { timeIndex, time ->
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Box(modifier = Modifier.fillMaxWidth()) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(36.dp, 12.dp, 12.dp, 12.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        time.toWeekDay(),
                                        color = LocalAppColors.current.textPrimary,
                                        fontSize = 14.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                    Row(
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // Same null-as-zero rule as the collapsed summary, so a
                                        // missing range is shown as a zero duration.
                                        Text(
                                            TimeFormatUtils.formatDuration(context, time.range ?: 0L),
                                            modifier = Modifier.padding(end = 12.dp),
                                            color = LocalAppColors.current.textPrimary,
                                            fontSize = 14.sp,
                                            fontStyle = FontStyle.Italic,
                                            fontWeight = FontWeight.Light,
                                        )
                                        Image(
                                            painter = painterResource(R.drawable.ic_arrow_right),
                                            contentDescription = "IconDropDownTimeMode",
                                            modifier = Modifier
                                                .width(24.dp)
                                                .height(24.dp),
                                            colorFilter = ColorFilter.tint(LocalAppColors.current.textPrimary),
                                        )
                                    }
                                }
                            }
                        }
                        // Dividers go only between time entries, never after the last one,
                        // matching the rule used for the outer rows.
                        if (timeIndex < app.times.size - 1) {
                            HorizontalDivider(
                                modifier = Modifier.padding(start = 36.dp, end = 12.dp),
                                thickness = 0.5.dp,
                            )
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Calls the onClick passed in by the list, which is the DeleteItemAction
                        // built for this row and index.
                        AppButton(
                            onClick = {
                                onClick()
                            },
                            modifier = Modifier
                                .height(32.dp)
                                .wrapContentWidth(),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.secondary,
                                contentColor = LocalAppColors.current.onPrimary,
                                disabledContainerColor = LocalAppColors.current.disabledContainer,
                                disabledContentColor = LocalAppColors.current.disabledContent,
                            ),
                            contentPadding = PaddingValues(horizontal = 12.dp),
                        ) {
                            Text(stringResource(R.string.new_stres_delete))
                        }
                    }
                    spacerHeightDp(12)
                }
            }
        }
    }

    // The raw MutableIntState is kept alongside the delegated variable because the callbacks below
    // receive the state object itself, so they can read the current index when they run.
    val selectedIndexState = remember { mutableIntStateOf(-1) }
    var selectedIndex by selectedIndexState
    // Choosing the expanded row: with row 2 expanded, passing 2 sets -1 and collapses it; passing
    // 3 moves the expansion to row 3.
    val toggleSelection: (Int) -> Unit = {
        // Deselect when the selected item is clicked again
        selectedIndex = if (selectedIndex == it) -1 else it
    }
    // Status-bar height converted from pixels to dp. For example, 72 px on a density-3 screen
    // gives 24.dp. It is added both as a top spacer inside the header and to the background image
    // height.
    val deltaTop = SizeUtils.px2dp(DisplayUtils.getStatusBarHeight(context).toFloat()).dp
    // Starts at 148.dp before the first layout pass, then takes the measured height of the header
    // column, so the background image grows or shrinks with the header text and search box.
    val headerHeightState = remember { mutableStateOf(148.dp) }
    Column(Modifier.fillMaxSize()) {
        Box {
            // The background height is the measured header height plus the status-bar dp, read
            // from state so it updates after each header measurement.
            ImageBasedOnGlideCompose(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(headerHeightState.value + deltaTop),
                imageSource = R.drawable.new_ui_home_header_background,
                errorSource = R.drawable.new_ui_home_header_background,
            )
            // onGloballyPositioned reports the size in pixels, which is converted back to dp
            // before it is stored; the resulting state change recomposes the background image
            // above.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .onGloballyPositioned { coordinates ->
                        headerHeightState.value =
                            SizeUtils.px2dp(coordinates.size.height.toFloat()).dp
                    }
            ) {
                // Pushes the greeting below the status bar, because this column draws behind it.
                spacerHeight(deltaTop)
                Text(
                    stringResource(R.string.home_tab_title_greeting),
                    color = LocalAppColors.current.textOnHeader,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 28.sp,
                )
                spacerHeightDp(4)
                Text(
                    stringResource(R.string.home_tab_subtitle_greeting),
                    color = LocalAppColors.current.textOnHeader,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp,
                )
                spacerHeightDp(12)
                // Each change to the query is forwarded to the view model's keyword filter; the
                // rows shown still come from limitApps.
                AppSearchBox(
                    modifier = Modifier,
                    onQueryChanged = { query: String -> mainVM.filterLimitAppListByKeyword(query) }
                )
                spacerHeightDp(12)
            }
        }
        spacerHeightDp(12)
        // The list takes the same card background and 8.dp corners as the rows, with 12.dp side
        // margins.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .background(color = LocalAppColors.current.cardBackground, shape = RoundedCornerShape(8.dp))
        ) {
            // The key joins index, package, summed time range and list size, so editing a limit,
            // reordering, or adding or removing any item gives a new key and resets that row's
            // remembered state. For example, index 2, package p, sum 3600000 and size 5 give
            // "2p36000005".
            itemsIndexed(
                limitApps,
                key = { index, app -> "$index${app.pkg}${app.sumAllTimeRange()}${limitApps.size}" },
            ) { index, app ->
                // Swiping a row away deletes its limit; swipe is off while the row is expanded.
                SwipeToDeleteContainer(app, ItemDeleteCallback(mainVM, index, toggleSelection, selectedIndexState), 500, selectedIndex != index) {
                    // Both callbacks receive the index, toggleSelection and the shared selection
                    // state, so deleting by swipe or by button can act on the current expanded
                    // row.
                    AppItem(
                        index,
                        app,
                        selectedIndex == index,
                        DeleteItemAction(mainVM, app, index, toggleSelection, selectedIndexState),
                    )
                }
            }
        }
    }
}

/**
 * Empty state: an illustration and text centred above a full-width add button. Outside preview,
 * the button is wrapped in a tooltip balloon that is shown automatically.
 */
@Composable
fun NoAppLimited() {
    val context = LocalContext.current
    val mainVM: HomeViewModel = viewModel()
    val isPreviewMode = LocalInspectionMode.current
    // This scope is tied to the composition, so the delayed show below is cancelled if the empty
    // state leaves the screen first.
    val scope = rememberCoroutineScope()
    // Holds the balloon window once the Balloon composable creates it. The click listener reads it
    // at click time, and the safe call covers the moment before it is set.
    var tooltipBalloon by remember { mutableStateOf<BalloonWindow?>(null) }
    // The balloon itself is transparent and wraps its content; the visible effect is the 70%-black
    // overlay with an 8 dp rounded cut-out, whose radii are converted to pixels as the overlay
    // shape needs.
    val tooltipBuilder = rememberBalloonBuilder {
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        setBalloonAnimation(BalloonAnimation.FADE)
        setBackgroundColor(
            Color.Transparent
                .toArgb()
        )
        setIsVisibleOverlay(true)
        setOverlayShape(
            BalloonOverlayRoundRect(
                SizeUtils.dp2px(8.0f).toFloat(),
                SizeUtils.dp2px(8.0f).toFloat()
            )
        )
        // With a preference name set, the Balloon library keeps a persisted count of how often
        // this balloon has been shown and stops showing it once the allowed count is reached.
        setPreferenceName("USER_GUIDE_TAB_LIMIT_MAIN_SHOWED")
        setOverlayColor(
            Color.Black
                .copy(alpha = 0.7f)
                .toArgb()
        )
        // Touches outside the balloon and on the overlay do not dismiss it, so the guide is left
        // by tapping the balloon or the add button.
        setDismissWhenTouchOutside(false)
        setDismissWhenOverlayClicked(false)
        // Tapping the balloon starts the same add flow as the button and then closes the balloon.
        setOnBalloonClickListener {
            mainVM.onAddAppClicked(context)
            tooltipBalloon?.dismiss()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // The navigation click is a no-op here.
        BaseTopAppBarContent(
            title = stringResource(id = R.string.home_tab_app_limits),
            onNavigationClick = { },
            showDivider = true,
        )

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
        ) {
            // This spacer and the one below the texts share the free height equally, so the
            // illustration and texts sit centred and the button is pushed to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            ImageBasedOnGlideCompose(
                modifier = Modifier
                    .width(220.dp)
                    .height(240.dp),
                imageSource = R.drawable.ic_no_app_in_limit_list_2,
                errorSource = R.drawable.ic_no_app_in_limit_list_2,
            )
            Text(
                stringResource(R.string.home_tab_limit_no_app).toDisplayText(),
                modifier = Modifier.padding(top = 16.dp),
                color = LocalAppColors.current.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            Text(
                stringResource(R.string.home_tab_limit_no_app_desc),
                modifier = Modifier.padding(top = 8.dp),
                color = LocalAppColors.current.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
            Spacer(modifier = Modifier.weight(1f))
            // In preview rendering, the Balloon wrapper is skipped and a plain button with the
            // same add action is drawn.
            if (isPreviewMode) {
                AppButtonText(
                    text = stringResource(R.string.new_stres_add),
                    modifier = Modifier
                        .height(52.dp)
                        .fillMaxWidth(),
                    onClick = { mainVM.onAddAppClicked(context) },
                )
            } else {
                // The button inside the balloon anchor calls the same add action and then
                // dismisses the balloon window it is given.
                Balloon(
                    modifier = Modifier
                        .height(52.dp)
                        .clipRounded(12.dp)
                        .fillMaxWidth(),
                    builder = tooltipBuilder,
                    onBalloonWindowInitialized = { balloonWindow ->
                        tooltipBalloon = balloonWindow
                        scope.launch {
                            // The balloon appears 500 ms after its window is initialized, aligned
                            // above the button.
                            delay(500L)
                            balloonWindow.showAlignTop()
                        }
                    },
                    balloonContent = {
                        Text(
                            stringResource(R.string.new_stres_add),
                            color = Color.White,
                        )
                    },
                ) { balloonWindow ->
                    AppButtonText(
                        text = stringResource(R.string.new_stres_add),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            mainVM.onAddAppClicked(context)
                            balloonWindow.dismiss()
                        },
                    )
                }
            }
        }
    }
}

/**
 * Reads the state's current int value at call time, so a caller holding the state object sees the
 * latest selection rather than one captured earlier; -1 means no row is expanded.
 */
internal fun getSelectedIndex(state: MutableIntState): Int = state.intValue
