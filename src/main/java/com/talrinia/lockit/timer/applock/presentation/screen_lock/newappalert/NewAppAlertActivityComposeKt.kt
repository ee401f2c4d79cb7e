/*
 * Shows a card asking whether to lock a newly installed app, driven by two LiveData streams from
 * NewAppAlertViewModel. The app item supplies the name and icon, and the action-done flag swaps
 * the two buttons for a spinner. Both buttons hand the hosting NewAppAlertActivity to a view-model
 * handler, so they only act when the composable runs inside that activity. If the item carries no
 * icon, one is fetched lazily by package name and kept in local state.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert

import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.AppButton
import app.components.AppColumnCentered
import app.components.AppRowCentered
import app.components.AppText
import app.components.AppGlideImage
import app.components.spacerDp
import app.components.spacerHeightDp
import app.resource.DrawableResources
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.AppType
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.placeholder
import ui.corner.CornerShapes

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun NewAppAlertActivityCompose() {
    val context = LocalContext.current
    // viewModel() resolves against the nearest ViewModelStoreOwner, so recompositions and
    // configuration changes reuse the same instance and its LiveData rather than creating a fresh
    // one.
    val viewModel: NewAppAlertViewModel = viewModel()
    // Until the LiveData emits, this placeholder item with empty name and package and
    // AppType.OTHER is what gets drawn, so the card appears at once with a blank label.
    val appJustInstalled = viewModel.appItemData.observeAsState(AppItem("", "", AppType.OTHER))
    // Starting at false means the buttons, not the spinner, are shown before the view model
    // reports anything.
    val actionDone = viewModel.actionDone.observeAsState(initial = false)

    // The null check skips the whole card if the observed value is null.
    appJustInstalled.value?.let { app ->
        AppColumnCentered(
            modifier = Modifier.padding(35.dp).fillMaxSize()
        ) {
            Card(
                modifier = Modifier.wrapContentWidth().padding(vertical = 20.dp),
                shape = CornerShapes.allCornersDp(16.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            ) {
                /* Content */
                Column(
                    Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AppText(
                        text = stringResource(StringResource.new_app_alert_title),
                        color = LocalAppColors.current.textPrimary,
                        fontSize = AppFontSize.title,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    spacerHeightDp(16)
                    AppText(
                        text = stringResource(StringResource.new_app_alert_desc_2),
                        color = LocalAppColors.current.textSecondary,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                    spacerHeightDp(16)
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .background(color = LocalAppColors.current.itemBackground, shape = CornerShapes.allCornersDp(5.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        AppRowCentered(
                            modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 10.dp)
                                .fillMaxWidth()
                        ) {
                            // Seeded from the item's own icon, so the load below is needed only
                            // when the item arrived without one.
                            val iconState = remember { mutableStateOf(app.icon) }
                            // Keyed on the package, so the effect restarts when the package
                            // changes and is cancelled if the row leaves the composition; the null
                            // check keeps an already-present icon from being reloaded.
                            LaunchedEffect(app.pkg) {
                                if (iconState.value == null) {
                                    iconState.value = InstalledAppsRepository.loadIcon(app.pkg)
                                }
                            }
                            // While the icon state is still null the placeholder drawable is the
                            // model itself; the loading placeholder separately covers the time
                            // Glide spends decoding a real icon.
                            AppGlideImage(
                                model = iconState.value ?: DrawableResources.ic_app_placeholder,
                                modifier = Modifier.size(40.dp),
                                loading = placeholder(DrawableResources.ic_app_placeholder)
                            )
                            // weight(1f) gives the name all width left after the 40 dp icon and
                            // its 10 dp start padding, so long names wrap to two lines and then
                            // ellipsize instead of pushing the icon out.
                            AppText(
                                text = app.name,
                                modifier = Modifier.weight(1f).padding(start = 10.dp),
                                color = LocalAppColors.current.textPrimary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 17.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        }
                    }
                    // The 20 dp gap is larger than the 16 dp gaps above, setting the action row
                    // apart from the content.
                    spacerHeightDp(20)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Once the view model sets the flag, both buttons disappear and cannot be
                        // tapped again; only the 20 dp spinner remains.
                        if (actionDone.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                color = LocalAppColors.current.progressIndicator,
                                trackColor = LocalAppColors.current.progressTrack
                            )
                        } else {
                            // Both buttons share a fixed 68 by 48 dp size, so longer translated
                            // labels must fit within it.
                            Button(
                                onClick = {
                                    (context as? NewAppAlertActivity)?.run {
                                        // Inside run, this is the activity, which is what the
                                        // handler receives.
                                        viewModel.handleLockAppLaterButton(this)
                                    }
                                },
                                modifier = Modifier.size(68.dp, 48.dp),
                                contentPadding = PaddingValues(horizontal = 16.dp),
                                content = {
                                    AppText(stringResource(StringResource.later), color = LocalAppColors.current.laterTextColor,
                                        fontSize = AppColors2.tone16, fontWeight = FontWeight.SemiBold)
                                }
                            )
                            // A 4 dp horizontal gap between the two buttons, which are centred
                            // together in the row.
                            spacerDp(4)
                            AppButton(
                                onClick = {
                                    (context as? NewAppAlertActivity)?.run {
                                        // Same activity lookup as the later button; the handler
                                        // receives the activity so it can act on it directly.
                                        viewModel.handleLockAppNowButton(this)
                                    }
                                },
                                modifier = Modifier.size(68.dp, 48.dp),
                                contentPadding = PaddingValues(horizontal = 16.dp),
                                content = {
                                    AppText(stringResource(StringResource.lock_now), color = Color.White, fontSize = AppColors2.tone16,
                                        overflow = TextOverflow.Ellipsis, maxLines = 1)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
