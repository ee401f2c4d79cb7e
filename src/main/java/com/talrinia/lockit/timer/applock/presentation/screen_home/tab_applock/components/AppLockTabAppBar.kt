/*
 * Builds the app-lock tab's header by placing a background image first and then the header content
 * column. The image height is the status bar height plus a header height held in local state. That
 * state starts at 148dp and is replaced by the column's measured height after layout, so the image
 * resizes once the real height is known. HomeViewModel and its filter condition are obtained here
 * and passed down to the title, search and filter components.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.presentation.common_components.ImageBasedOnGlideCompose
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import com.talrinia.lockit.timer.applock.values.AppFilterCondition
import com.blankj.utilcode.util.SizeUtils
import app.resource.DrawableResources
import app.components.AppBox
import app.components.AppColumn

@Composable
fun AppLockTabAppBar() {
    val context = LocalContext.current;
    // The status bar height is treated as pixels and converted to dp so it can be added to dp
    // heights, e.g. 72px at density 3 gives 24dp.
    val statusBarHeight = SizeUtils.px2dp(DisplayUtils.getStatusBarHeight(context).toFloat()).dp;
    val homeViewModel: HomeViewModel = viewModel();
    // Until the LiveData holds a value, this state reads AppFilterCondition.DEFAULT.
    val filterCondition = homeViewModel.filterCondition.observeAsState(AppFilterCondition.DEFAULT);
    // Measured height of the header content, updated once laid out
    var headerHeight by remember { mutableStateOf(148.dp) };

    AppBox {
        ImageBasedOnGlideCompose(
            modifier = Modifier
                .fillMaxWidth()
                .height(statusBarHeight + headerHeight),
            imageSource = DrawableResources.new_ui_home_header_background,
            errorSource = DrawableResources.new_ui_home_header_background,
        );
        AppColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .onSizeChanged {
                    // The reported height is in pixels. Writing the converted dp value recomposes
                    // the image with height statusBarHeight plus this value, e.g. 600px at density
                    // 3 gives 200dp here, and 224dp with a 24dp status bar.
                    headerHeight = SizeUtils.px2dp(it.height.toFloat()).dp;
                }
        ) {
            AppBarTitleContent(
                statusBarHeight = statusBarHeight,
                homeViewModel = homeViewModel,
                context = context,
                filterCondition = filterCondition
            );
        }
    }
}
