/*
 * Renders the lock-theme picker screen as a two-column grid of theme thumbnails, driven by
 * LiveData from LockThemeListViewModel. The view model's theme list, current theme, flags and
 * progress are observed as Compose state, so each update from it recomposes the spinner, the grid,
 * the tick on the selected tile and the progress dialog. Tapping an unselected tile passes its id
 * to applyThemeFromGS, and the applying flag and progress values this screen reads back come from
 * the view model. Leaving through the top bar may first show an interstitial when the view model
 * reports that a theme was applied.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.theme

import alvirix.module.common.utils.toDisplayText
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.resource.DrawableResources
import app.resource.StringResource
import app.settings.InterstitialAdManager
import app.settings.NativeAdManager
import appupdate.InAppUpdateActivity
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobNativeAdAppThemeListItem
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.FullscreenLoadingIndicator
import com.talrinia.lockit.timer.applock.presentation.common_components.ImageBasedOnGlideCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.ProgressLoadingDialog
import ui.corner.CornerShapes

@Composable
fun LockThemeListCompose() {
    val context = LocalContext.current
    // viewModel() scopes the instance to the current ViewModelStoreOwner, so its state survives
    // recomposition and configuration changes within that owner.
    val viewModel: LockThemeListViewModel = viewModel()
    val themes by viewModel.themesLiveData.observeAsState()
    val selectedTheme by viewModel.currentThemeLiveData.observeAsState()
    // Starts as true, so the grid is replaced by a full-screen spinner until the view model posts
    // false. The next flag starts as false, so no dialog appears before a theme is being applied.
    val loading by viewModel.loadedLiveData.observeAsState(true)
    val themeApplying by viewModel.loadingLiveData.observeAsState(false)
    // The value -1 means no download percentage is known. The dialog below treats any value of 0
    // or more as a percentage and otherwise shows the generic applying text.
    val downloadProgress by viewModel.progressLiveData.observeAsState(-1)
    Scaffold(
        topBar = {
            BaseTopAppBarContent(
                title = stringResource(StringResource.lock_theme_list_screen_title).toDisplayText(),
                onNavigationClick = remember(context, viewModel) {
                    {
                        // The as? casts yield null instead of throwing. If the context is not an
                        // Activity at all, the click does nothing.
                        val inAppUpdateActivity =
                            (context as? InAppUpdateActivity)
                        // The interstitial is used only when the view model reports applied.
                        // Finish is handed over as the callback, so closing the activity is left
                        // to InterstitialAdManager rather than happening at once.
                        if (inAppUpdateActivity != null && viewModel.applied) {
                            InterstitialAdManager.showInterstitialC(inAppUpdateActivity) {
                                inAppUpdateActivity.finish()
                            }
                        } else {
                            val activityTemp = context as? Activity
                            activityTemp?.finish()
                        }

                    }
                },
            )
        }
    ) { paddingValues ->

        Column(
            Modifier
                .fillMaxWidth()
                .padding(paddingValues)) {
            // Comparing with true also covers the nullable Boolean that observeAsState exposes.
            if (loading == true) {
                FullscreenLoadingIndicator()
            } else {
                // Until the first list arrives, themes is null and the column stays empty, even
                // after loading turns false.
                themes?.let {
                    LazyVerticalGrid(
                        GridCells.Fixed(2),
                        Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(20.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Each item call adds one grid cell. An ad entry whose native ad is not
                        // loaded matches neither branch and adds no cell, so the following themes
                        // move up to fill the gap.
                        for (themeItem in it) {
                            // Ad slots are only shown once a native ad has been loaded
                            if (themeItem.isAd && NativeAdManager.isNativeAdLoaded()) {
                                item {
                                    AdmobNativeAdAppThemeListItem(
                                        modifier = Modifier
                                            .weight(1f)
                                            .aspectRatio(0.75f)
                                    )
                                }
                            } else if (!themeItem.isAd) {
                                item {
                                    val interactionSource =
                                        remember { MutableInteractionSource() }
                                    // Example: if the current theme's configId is "ocean", only
                                    // the tile with id "ocean" gets the tick. If no current theme
                                    // has been posted, the tile with id "default" is treated as
                                    // selected.
                                    val isSelectedTheme = selectedTheme?.let { t ->
                                        themeItem.id == t.configId
                                    } ?: (themeItem.id == "default")
                                    // The clip comes before clickable, so the bounded ripple stays
                                    // inside the 12dp rounded corners.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .aspectRatio(0.75f)
                                            .clip(CornerShapes.allCornersDp(12.dp))
                                            .clickable(
                                                interactionSource = interactionSource,
                                                indication = ripple(
                                                    bounded = true,
                                                    color = MaterialTheme.colorScheme.primary
                                                ),
                                                onClick = {
                                                    if (!isSelectedTheme && !themeItem.isAd) {
                                                        // Tapping the tile already marked as selected does
                                                        // nothing. A null id is sent as an empty string.
                                                        viewModel.applyThemeFromGS(
                                                            context,
                                                            themeItem.id ?: ""
                                                        )
                                                    }
                                                },
                                            ),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        // Box draws later children on top, so this indicator sits
                                        // beneath the thumbnail and shows only where the image
                                        // does not cover it.
                                        FullscreenLoadingIndicator()
                                        // The built-in default theme uses a bundled drawable.
                                        // Every other theme loads themeThumb, or an empty string
                                        // when that is null.
                                        ImageBasedOnGlideCompose(
                                            modifier = Modifier.fillMaxWidth(),
                                            imageSource = if (themeItem.id == "default")
                                                DrawableResources.default_theme_thumb
                                            else (themeItem.themeThumb ?: "")
                                        )
                                        // The tick overlay is pinned to the top-end corner with an
                                        // 8dp inset, above the thumbnail.
                                        if (isSelectedTheme)
                                            Box(
                                                modifier = Modifier
                                                    .padding(8.dp)
                                                    .align(Alignment.TopEnd),
                                                contentAlignment = Alignment.TopStart
                                            ) {
                                                Image(
                                                    painter = painterResource(DrawableResources.ic_round_active_tick),
                                                    contentDescription = "IconDropDownTimeMode",
                                                    modifier = Modifier
                                                        .size(24.dp)
                                                        .align(Alignment.TopEnd)
                                                )
                                            }
                                    }

                                }
                            }

                        }
                    }
                }
            }
        }
        // The dialog is declared after the Column inside the Scaffold content, so it shows over
        // the grid. Example: a progress of 42 gives the downloading text formatted with 42, while
        // -1 gives the applying text.
        if (themeApplying == true) {
            ProgressLoadingDialog(text = if (downloadProgress!! >= 0)
                stringResource(
                    StringResource.lock_theme_list_screen_theme_downloading, downloadProgress!!
                )
            else
                stringResource(StringResource.lock_theme_list_screen_applying_theme)
            )
        }

    }
}
