/*
 * Shows a bottom sheet that the user cannot swipe or back out of. It lists up to five
 * installed-app icons with a "+N" badge for the rest, followed by two description texts and an OK
 * button. The app list comes from the HomeViewModel's installedApps LiveData. Each emission is
 * split into the icons to draw and an overflow count, and both are held in Compose state so the
 * icon row recomposes. Pressing OK is the only way to close the sheet. It hides the sheet,
 * notifies the host BaseActivity with false, waits 500 ms, and only then tells the view model that
 * smart lock has run.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs

import alvirix.module.compose.theme.AppTextSizes
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.placeholder
import app.components.AppButton
import app.components.AppGlideImage
import app.components.AppSpacer
import app.components.AppText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Takes no parameters. Everything it needs comes from composition locals and the view model, so
 * the caller only decides whether to include it in the composition.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)
@Composable
fun SmartLockNoticeDialog() {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner. When that owner is
    // the host activity or screen, this sheet reads and writes the same HomeViewModel state as the
    // home screen.
    val viewModel = viewModel<HomeViewModel>()
    val scope = rememberCoroutineScope()
    // The sheet cannot be dragged away or dismissed by the user
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { false })
    // Starts empty, so the icon row draws nothing until the LiveData delivers its first list.
    var icons by remember { mutableStateOf<List<AppItem>>(ArrayList()) }
    // Number of apps beyond the first five. It stays 0 whenever the list has five or fewer
    // entries, which also suppresses the badge.
    var overflowCount by remember { mutableIntStateOf(0) }

    // Show at most five icons; the rest is counted in the overflow badge
    viewModel.installedApps.observe(lifecycleOwner, remember {
        // observe() is called again on every recomposition. Wrapping the Observer in remember
        // keeps it the same instance, and LiveData ignores a repeat registration of an observer
        // already bound to the same owner. A fresh lambda each time would add one more observer
        // per recomposition.
        Observer<List<AppItem>> { list ->
            if (list.size <= 5) {
                icons = list
                overflowCount = 0
            } else {
                // For example, a list of 8 apps gives icons = the first 5 and overflowCount = 3,
                // so the badge reads "+3". subList is a view backed by the emitted list, not a
                // copy.
                icons = list.subList(0, 5)
                overflowCount = list.size - 5
            }
        }
    })

    // An empty onDismissRequest, shouldDismissOnBackPress = false and confirmValueChange returning
    // false together mean that no outside tap, back press or drag closes the sheet. Only the OK
    // button's hide() does.
    ModalBottomSheet(
        onDismissRequest = { /* ignore dismiss */ },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = LocalAppColors.current.bottomSheetBackground,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false)
    ) {
        Card(
            modifier = Modifier.wrapContentHeight().navigationBarsPadding(),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.bottomSheetBackground)
        ) {
            Column {
                // Header
                AppText(
                    text = stringResource(R.string.smart_lock_dialog_title),
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    color = LocalAppColors.current.textTitle,
                    fontSize = AppTextSizes.title,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                HorizontalDivider(thickness = 1.dp, color = LocalAppColors.current.divider)
                Column(modifier = Modifier.padding(15.dp)) {
                    // App icon row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp))
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shift left so the overlapping icons stay centered
                        Box(
                            modifier = Modifier.offset(
                                x = (-((icons.size - 1) * 28 / 2) - (if (overflowCount > 0) 8 else 0)).dp
                            )
                        ) {
                            // Every child of the Box is placed at the Box's origin and then moved
                            // right by idx * 28 dp. Because each icon is 36 dp wide, neighbours
                            // overlap by 8 dp. offset does not change measured size, so the Box
                            // stays one icon wide, and its own negative offset pulls the fan back
                            // to the left. With 5 icons and an overflow badge, that offset is -(4
                            // * 28 / 2) - 8 = -64 dp. With 4 icons and no badge, integer division
                            // gives -(3 * 28 / 2) = -42 dp.
                            icons.forEachIndexed { idx, item ->
                                var bmp by remember { mutableStateOf(item.icon) }
                                // Keyed on the package name, so the effect runs once per package.
                                // It only loads an icon when the item arrived without one. Until
                                // the load finishes, bmp stays null and the placeholder is shown.
                                LaunchedEffect(item.pkg) {
                                    if (bmp == null) bmp = InstalledAppsRepository.loadIcon(item.pkg)
                                }
                                // The model is either the loaded icon or, while it is still null,
                                // the placeholder drawable resource. The loading placeholder
                                // covers the time Glide spends resolving the model.
                                AppGlideImage(
                                    model = bmp ?: R.drawable.ic_app_placeholder,
                                    modifier = Modifier
                                        .size(36.dp)
                                        .offset(x = (idx * 28).dp)
                                        .clip(CircleShape)
                                        .border(0.5.dp, Color.White, CircleShape),
                                    loading = placeholder(R.drawable.ic_app_placeholder)
                                )
                                // The badge is emitted only alongside the last icon, and one step
                                // further right. With five icons it sits at 5 * 28 = 140 dp,
                                // overlapping the fifth icon the same way the icons overlap each
                                // other.
                                if (idx == icons.size - 1 && overflowCount > 0) {
                                    // simple overflow indicator
                                    Column(
                                        modifier = Modifier
                                            .size(36.dp)
                                            .offset(x = ((idx + 1) * 28).dp)
                                            .background(LocalAppColors.current.badgeBackground, CircleShape)
                                            .clip(CircleShape),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        AppText(
                                            text = "+$overflowCount",
                                            color = LocalAppColors.current.badgeText,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Bold,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                    }
                                }
                            }
                        }
                    }
                    AppSpacer(16)
                    // The first description is bold at subtitle size. The second, below it, is
                    // normal weight at body size. Neither sets maxLines, so each wraps freely.
                    AppText(
                        text = stringResource(R.string.smart_lock_dialog_desc_1),
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = LocalAppColors.current.textBody,
                        fontSize = AppTextSizes.subtitle,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                    AppSpacer(12)
                    AppText(
                        text = stringResource(R.string.smart_lock_dialog_desc_2),
                        modifier = Modifier,
                        color = LocalAppColors.current.textBody,
                        fontSize = AppTextSizes.body,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                    AppSpacer(24)
                    AppButton(
                        onClick = {
                            scope.launch {
                                // hide() suspends until the sheet has animated out, so the
                                // listener call and the view model call below run only after the
                                // sheet is gone. Because the coroutine runs in scope, leaving the
                                // composition cancels it.
                                sheetState.hide()
                                (context as? BaseActivity)?.notifyListener(false)
                                // The view model is called 500 ms after the sheet has hidden and
                                // the activity has been notified, not at the same time.
                                delay(500)
                                viewModel.markSmartLockExecuted(context)
                            }
                        },
                        modifier = Modifier
                            .height(52.dp)
                            .fillMaxWidth()
                    ) {
                        // The label comes from the platform's android.R.string.ok rather than an
                        // app string resource.
                        AppText(text = stringResource(android.R.string.ok))
                    }
                }
            }
        }
    }
}
