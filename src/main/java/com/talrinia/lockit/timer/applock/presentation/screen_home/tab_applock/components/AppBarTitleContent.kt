/*
 * Lays out the app-lock header column from top to bottom. It starts with a spacer as tall as the
 * status bar, then the greeting title and subtitle, then a search box. Query changes from the
 * search box go to HomeViewModel's keyword filter. The search box's popup slot is filled with
 * AppBarFilterContent, so the condition filter and the keyword filter both run through the same
 * view model.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import alvirix.module.compose.theme.LocalAppColors
import com.talrinia.lockit.timer.applock.presentation.common_components.AppSearchBox
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.values.AppFilterCondition
import app.resource.StringResource
import app.components.AppText
import app.components.spacerDp
import app.components.spacerWithDefault

/**
 * filterCondition is not read here but passed on as State, so only the popup content reads its
 * value.
 */
@Composable
fun AppBarTitleContent(
    statusBarHeight: Dp,
    homeViewModel: HomeViewModel,
    context: Context,
    filterCondition: State<AppFilterCondition>
) {
    // Status bar height
    spacerWithDefault(statusBarHeight);
    // Header texts
    AppText(
        text = stringResource(StringResource.home_tab_title_greeting),
        color = LocalAppColors.current.textColor,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 28.sp
    );
    spacerDp(4);
    AppText(
        text = stringResource(StringResource.home_tab_subtitle_greeting),
        color = LocalAppColors.current.textColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp
    );
    spacerDp(12);
    // Every reported query is forwarded unchanged. The trailing lambda receives the search box's
    // balloon, possibly null, and hands it to the filter popup so that picking a condition can
    // close that same balloon.
    AppSearchBox(
        modifier = Modifier,
        onQueryChanged = { keyword -> homeViewModel.filterInstalledAppsByKeyword(context, keyword); }
    ) { balloon -> AppBarFilterContent(balloon, homeViewModel, context, filterCondition); };
    spacerDp(12);
}
