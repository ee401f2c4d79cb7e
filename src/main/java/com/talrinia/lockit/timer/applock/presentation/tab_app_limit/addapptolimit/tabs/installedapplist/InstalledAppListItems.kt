package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.components.AppGlideImage
import app.components.AppSpacer
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.placeholder
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.AddAppToLimitViewModel
import com.talrinia.lockit.timer.applock.values.AppCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 * Kotlin twins of the decompiled row classes beside this file (CategoryHeaderItem, ItemContent,
 * FuncRenderItem, GuideHintContent, BalloonContent), which stay out of the build.
 */

/**
 * Sticky header naming one category; any category without its own title shows the "all" title.
 */
@Composable
fun CategoryHeaderItem(name: AppCategory) {
    val titleRes = when (name) {
        AppCategory.CRITICAL -> R.string.app_filter_critical_cate
        AppCategory.OTHER -> R.string.app_filter_other_cate
        AppCategory.LOCKED -> R.string.app_filter_condition_locked_app
        AppCategory.UNLOCKED -> R.string.app_filter_condition_unlocked_app
        else -> R.string.app_filter_all_cate
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.background)
            .padding(vertical = 8.dp)
    ) {
        Text(
            stringResource(titleRes),
            color = LocalAppColors.current.headerTextColor,
            fontSize = AppFontSize.medium,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.weight(1f))
    }
}

/**
 * One installed-app row. The guide row of the first category (the second app, or the first when
 * there is only one) is anchored to the guide balloon; a tap on the row or its check box toggles
 * the app in the selection. Every row but the last is followed by a divider, the last by a spacer.
 */
@Composable
fun installedAppListViewItem(
    item: AppItem,
    index: Int,
    apps: List<AppItem>,
    category: AppCategory,
    categoryIndex: Int,
    balloonBuilder: Balloon.Builder,
    coroutineScope: CoroutineScope,
    viewModel: AddAppToLimitViewModel,
    categoryData: Map<AppCategory, List<AppItem>>,
    pendingSelection: SnapshotStateList<String>,
    guideRequest: BalloonWindow?,
    onGuideRequestChange: (BalloonWindow?) -> Unit,
    isRtl: Boolean,
    screenWidthDp: Int,
    guideAnchor: Offset?,
    onGuideAnchorChange: (Offset?) -> Unit,
) {
    val guideIndex = if (apps.size < 2) 0 else 1
    val isFirst = index == 0
    val isLast = index == (categoryData[category]?.size ?: apps.size) - 1
    if (categoryIndex == 0 && guideIndex == index) {
        com.skydoves.balloon.compose.Balloon(
            builder = balloonBuilder,
            onBalloonWindowInitialized = { window ->
                onGuideRequestChange(window)
                coroutineScope.launch {
                    delay(500)
                    window.showAlignBottom()
                }
            },
            balloonContent = {
                Column(
                    modifier = Modifier.clickable {
                        guideRequest?.let { AddAndDismissAction(viewModel, item, it).invoke() }
                    },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(painterResource(R.drawable.ic_guide_hand_point_2_no_touch_point), contentDescription = null)
                    Image(painterResource(R.drawable.ic_guide_weird_arrow_down), contentDescription = null)
                    Text(stringResource(R.string.app_guide_add_app_to_limit_desc), color = Color.White)
                }
            },
        ) { _ ->
            InstalledAppRow(item, isFirst, isLast, pendingSelection, AddAppAction(viewModel, item)) {
                onGuideAnchorChange(it)
            }
        }
    } else {
        InstalledAppRow(item, isFirst, isLast, pendingSelection, AddAppAction(viewModel, item)) { }
    }
    if (index < apps.size - 1) {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.cardBackground),
            color = LocalAppColors.current.divider,
        )
    }
    if (index == apps.size - 1) {
        AppSpacer(20)
    }
}

/**
 * Icon, name, package name (or an explanation for two special packages) and the check box; the
 * first row has rounded top corners and the last rounded bottom corners.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun InstalledAppRow(
    item: AppItem,
    isFirst: Boolean,
    isLast: Boolean,
    listPkgSelected: SnapshotStateList<String>,
    onClick: () -> Unit,
    onPositioned: (Offset) -> Unit,
) {
    val top = if (isFirst) 8.dp else 0.dp
    val bottom = if (isLast) 8.dp else 0.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.cardBackground, RoundedCornerShape(top, top, bottom, bottom))
            .clickable(onClick = onClick)
            .onGloballyPositioned { onPositioned(it.boundsInWindow().topLeft) }
            .padding(15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val icon: MutableState<Bitmap?> = remember { mutableStateOf(item.icon) }
        LaunchedEffect(item.pkg) { loadIconInto(item, icon) }
        AppGlideImage(
            model = icon.value ?: R.drawable.ic_app_placeholder,
            modifier = Modifier
                .padding(end = 10.dp)
                .size(40.dp),
            failure = placeholder(R.drawable.ic_app_placeholder),
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                item.name,
                color = LocalAppColors.current.textPrimary,
                fontSize = AppFontSize.medium,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            val subtitle = when (item.pkg) {
                "com.android.systemui" -> stringResource(R.string.app_lock_system_ui_explain_prevent_recent_app)
                "com.google.android.packageinstaller" -> stringResource(R.string.app_lock_package_installer_explain)
                else -> item.pkg
            }
            Text(
                subtitle,
                modifier = Modifier.padding(top = 3.dp),
                color = LocalAppColors.current.textSecondary,
                fontSize = AppFontSize.small,
            )
        }
        CustomCheckbox(
            checked = listPkgSelected.contains(item.pkg),
            onCheckedChange = ToggleCallback(onClick),
            checkedIcon = R.drawable.ic_square_check_2,
            uncheckedIcon = R.drawable.ic_square_uncheck_2,
        )
    }
}
