/*
 * Draws one row of the app lock list: the app icon, its name and subtitle, a lock-time label and a
 * lock toggle icon. The lock state and the lock-time entry are read from HomeViewModel's current
 * values and remembered per package, so they refresh only when the item or the isLocked argument
 * changes. A missing icon is loaded in a coroutine after the first composition. The row's position
 * in its category list decides which corners are rounded. Both clicks only forward to the view
 * model: the label opens the lock-time settings, and the icon asks to lock or unlock.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.components

import alvirix.module.compose.extentions.appClickable
import androidx.compose.ui.draw.clip
import alvirix.module.compose.theme.AppDimens
import alvirix.module.compose.theme.AppShapes
import alvirix.module.compose.theme.LocalAppColors
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resource.DrawableResources
import app.resource.StringResource
import app.components.AppBoxCentered
import app.components.AppColumn
import app.components.AppRow
import app.components.AppRowCentered
import app.components.AppText
import app.components.AppIcon
import app.components.drawAutoSizeText
import app.components.spacerHeightDp
import app.components.spacerWidthDp
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.common_components.drawVerticalDivider
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.AppCategory
import com.talrinia.lockit.timer.applock.values.LockMode
import com.talrinia.lockit.timer.applock.values.LockTimeType
import config.ConnectionMonitor
import ui.corner.CornerShapes

@Composable
fun AppLockRowItem(
    context: Context,
    defaultIcon: ImageBitmap,
    viewModel: HomeViewModel,
    organizedApps: Map<AppCategory, List<AppItem>>,
    category: AppCategory,
    item: AppItem,
    index: Int,
    isLocked: Boolean
) {
    // Seeded from whether lockedApps contains this item's lock item; a null list counts as
    // unlocked. Nothing in this row assigns it, so it changes only when pkg or isLocked change and
    // the block runs again.
    var locked by remember(item.pkg, isLocked) { mutableStateOf(viewModel.lockedApps.value?.contains(item.toLockItem()) == true) }
    // Null when the time list is null or has no entry for this package; the label below then reads
    // as always locked.
    val lockTimeConfig = remember(item.pkg, isLocked) { viewModel.appLockTimeList.value?.find { it.pkg == item.pkg } }
    val isFirstItem = remember(isLocked, index) { index == 0 }
    // organizedApps must hold an entry for category, or the non-null assertion throws. With five
    // apps in the category, index 4 is the last item.
    val isLastItem = remember(index, category, isLocked) { index == organizedApps[category]!!.size - 1 }

    // Keyed by package so a reused slot does not keep another app's bitmap.
    var icon by remember(item.pkg) { mutableStateOf(item.icon) }
    // Load the icon lazily when the item has none yet
    LaunchedEffect(item.pkg) {
        // Only fetches when the item arrived without an icon; if loadIcon also yields null, the
        // Image below falls back to defaultIcon.
        if (icon == null) {
            icon = InstalledAppsRepository.loadIcon(item.pkg)
        }
    }
    // Two system packages get an explanatory string; every other app shows its package name as the
    // subtitle.
    val subTitle = remember(item.pkg) {
        when(item.pkg) {
            "com.android.systemui" -> context.getString(StringResource.app_lock_system_ui_explain_prevent_recent_app)
            "com.google.android.packageinstaller" -> context.getString(StringResource.app_lock_package_installer_explain)
            else -> item.pkg
        }
    }
    // Holds the label text, not a color: no config gives the always string, a CUSTOM type gives
    // the customized string, and any other type gives the everyday string.
    val nameColor = remember(item.pkg, lockTimeConfig) {
        when {
            lockTimeConfig == null -> context.getString(StringResource.home_tab_app_lock_time_customize_always)
            lockTimeConfig?.type == LockTimeType.CUSTOM -> context.getString(StringResource.home_tab_app_lock_time_customize_customized)
            else -> context.getString(StringResource.customise_time_lock_everyday)
        }
    }

    val rowBackground = LocalAppColors.current.rowBackground
    // Only the first row rounds its top corners and only the last rounds its bottom, so a category
    // of one app (index 0, size 1) gets all four corners at 8dp.
    val roundedTop = if (isFirstItem) 8.dp else 0.dp
    val roundedBottom = if (isLastItem) 8.dp else 0.dp
    val cornerShape = CornerShapes.corners(roundedTop, roundedTop, roundedBottom, roundedBottom)

    // The outer 16dp padding comes before background, so the tinted shape is inset from the screen
    // edges; the later padding only offsets the content inside it.
    AppRowCentered(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(color = rowBackground, shape = cornerShape)
            .padding(start = 12.5.dp, end = 0.5.dp)
            .height(64.dp),
    ) {
        Image(
            bitmap = icon?.asImageBitmap() ?: defaultIcon,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 10.dp)
                .size(40.dp)
        )
        // Weight 1f lets the text column take whatever width the icon, label box and toggle leave
        // over.
        AppColumn(
            modifier = Modifier.weight(1f),
        ) {
            spacerHeightDp(dp = 3)
            // When ConnectionMonitor reports debug enabled, the name uses plain AppText; otherwise
            // drawAutoSizeText gets the same arguments. The subtitle is AppText in both branches.
            if (ConnectionMonitor.isDebugEnabled()) {
                AppText(
                    text = item.name,
                    fontWeight = FontWeight.Medium,
                    color = LocalAppColors.current.primaryText,
                    fontSize = AppDimens.titleTextSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                AppText(
                    text = subTitle,
                    color = LocalAppColors.current.secondaryText,
                    fontSize = AppDimens.subtitleTextSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            } else {
                drawAutoSizeText(
                    text = item.name,
                    fontWeight = FontWeight.Medium,
                    color = LocalAppColors.current.primaryText,
                    fontSize = AppDimens.titleTextSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                AppText(
                    text = subTitle,
                    color = LocalAppColors.current.secondaryText,
                    fontSize = AppDimens.subtitleTextSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        spacerWidthDp(dp = 2)
        AppRowCentered {
            // appClickable is enabled only while locked, so lock-time settings open only for apps
            // that are currently locked.
            AppBoxCentered(
                modifier = Modifier
                    .width(64.dp)
                    .appClickable(enabled = locked) { viewModel.openLockTimeSettings(context, item.pkg) }
                    .clip(AppShapes.button)
                    .padding(2.dp),
            ) {
                // Same debug switch as the name column; both branches color the label by the
                // locked state.
                when {
                    ConnectionMonitor.isDebugEnabled() ->
                        AppText(
                            text = nameColor,
                            textAlign = TextAlign.Center,
                            color = if (locked) LocalAppColors.current.lockedStatusColor
                            else LocalAppColors.current.unlockedColor,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    else ->
                        drawAutoSizeText(
                            text = nameColor,
                            textAlign = TextAlign.Center,
                            color = if (locked) LocalAppColors.current.lockedStatusColor
                            else LocalAppColors.current.unlockedColor,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                }
            }
        }
        drawVerticalDivider(
            modifier = Modifier
                .height(20.dp)
                .padding(2.dp),
            thickness = 1.dp,
        )
        // The icon resource and its tint are both chosen from locked, so they always switch
        // together.
        val iconLock = if (locked) DrawableResources.ic_app_to_lock_list_locked
        else DrawableResources.ic_app_to_lock_list_unlocked
        val iconLockColor = if (locked) LocalAppColors.current.lockedIconColor
        else LocalAppColors.current.unlockedColor
        AppIcon(
            icon = iconLock,
            tint = iconLockColor,
            onClick = {
                viewModel.setLockApp(context, item, if (locked) LockMode.UNLOCK else LockMode.LOCK)
            }
        )
    }
    // Added after every row except the last in the category, using the same padding and background
    // as the rows.
    if (!isLastItem) {
        AppRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(LocalAppColors.current.rowBackground),
        ) { }
    }
}
