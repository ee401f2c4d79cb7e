/*
 * Runs a two-step flow for adding apps to a limit: pager page 0 picks installed apps and page 1
 * sets the limit time. The shared currentStep and selectedAppCount states drive both the pager and
 * the single bottom button. onSave is the one action used by that button and by page 1's confirm
 * callback. It moves forward from step 0, but only once at least one app is selected, and from
 * step 1 it hands off to the view model's confirm.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit

import alvirix.module.common.utils.ToastUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist.InstalledAppListCompose
import com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.setuplimittime.SetupLimitTimeCompose
import app.components.AppButtonText
import app.components.spacerHeightDp
import kotlinx.coroutines.launch
import app.resource.StringResource

@Composable
fun AddAppToLimitCompose() {
    val viewModel = viewModel<AddAppToLimitViewModel>()
    // Fixed page count; the pager reads it through the pageCount lambda.
    val tabCount = 2

    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { tabCount }
    )

    val coroutineScope = rememberCoroutineScope()
    // 0 = choosing apps, 1 = setting up the limit time
    var currentStep by remember {
        mutableIntStateOf(0)
    }
    // Only the size of the selection is kept here, taken from page 0's callback, and it is used
    // solely to block the advance when nothing is picked.
    var selectedAppCount by remember {
        mutableIntStateOf(0)
    }

    val context = LocalContext.current

    // The label lets return@onSave leave just this lambda. An empty selection shows a toast and
    // keeps the user on step 0.
    val onSave: () -> Unit = onSave@{
        when (currentStep) {
            0 -> {
                if (selectedAppCount == 0) {
                    ToastUtils.showToast(context, context.getString(StringResource.app_limit_select_at_least_one_app))
                    return@onSave
                }
                // The step is set before scrolling so the button label changes to save right away,
                // without waiting for the animation.
                currentStep = 1
                // animateScrollToPage suspends, so it runs in the composition-bound scope.
                coroutineScope.launch {
                    pagerState.animateScrollToPage(1)
                }
            }
            else -> {
                // Confirm needs the hosting AddAppToLimitActivity; under any other context the
                // save does nothing.
                val activity = context as? AddAppToLimitActivity ?: return@onSave
                viewModel.confirm(activity)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this box all the height left above the banner, and the button column is
        // drawn over the bottom of the pager.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
            ) { page ->
                when (page) {
                    0 -> InstalledAppListCompose(
                        onSelectedAppsChanged = { selectedIds ->
                            selectedAppCount = selectedIds.size
                        }
                    )
                    // Going back resets the step to 0 so the label returns to next; confirming
                    // reuses onSave, which at step 1 calls confirm.
                    1 -> SetupLimitTimeCompose(
                        onBackClick = {
                            currentStep = 0
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(0)
                            }
                        },
                        onConfirmClick = onSave
                    )
                }
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The text follows currentStep, not the pager's current page.
                AppButtonText(
                    text = if (currentStep == 0) stringResource(StringResource.next) else stringResource(StringResource.save),
                    onClick = { onSave() },
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(52.dp)
                        .fillMaxWidth()
                )
                spacerHeightDp(16)
            }
        }
        // This sits outside the weighted box, so the banner stays pinned below the pager and the
        // button.
        AdmobBannerCompose(tag = "AddAppToLimitCompose")
    }
}
