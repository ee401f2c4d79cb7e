/*
 * Builds a Compose settings screen with one switch, backed by NorviTecSettingsViewModel, that
 * turns a feature on or off, and, while it is on, a list for picking one NorviTecSecretAction.
 * Both composables get the view model with viewModel() and observe its LiveData as Compose State.
 * They write back only through setSwitch and setSecretAction, so the shown values follow the view
 * model's emissions. The top bar's navigation click goes through handleCloseClick, which may show
 * an interstitial before finishing the activity. The bottom bar stacks a banner ad and, unless a
 * config flag says the system nav bar is hidden, a spacer as tall as that bar.
 */
package app.norvitec

import config.ConfigSource

import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.FontSize
import alvirix.module.compose.theme.LocalAppColors
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import appupdate.InAppUpdateActivity
import app.components.AppRowCentered
import app.components.AppText
import app.components.AppIcon
import app.components.spacerHeightDp
import app.settings.InterstitialAdManager
import app.resource.StringResource
import app.resource.DrawableResources
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.AppSwitchNewUi
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.drawHorizontalDivider
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import com.talrinia.lockit.timer.applock.values.NorviTecSecretAction
import com.blankj.utilcode.util.SizeUtils

@Composable
fun NorviTecSettingsCompose() {
    val context = LocalContext.current
    val viewModel: NorviTecSettingsViewModel = viewModel() // Compose ViewModel provider
    // observeAsState(false) yields false until the LiveData emits, so the first frame shows the
    // switch off and hides the list and its heading.
    val switchState = viewModel.switchState.observeAsState(false)
    // The same shape goes to background and clip, so the rounded fill and the clipped content
    // share one outline.
    val shape = RoundedCornerShape(8.dp)


    // Scaffold hands paddingValues to content, and the column applies them so its items are not
    // drawn under the top or bottom bar.
    Scaffold(
        topBar = {
            BaseTopAppBarContent(
                title = stringResource(StringResource.fake_crash),
                onNavigationClick = { handleCloseClick(context, viewModel) },
                navigationIconFlag = 0,
                )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                spacerHeightDp(16)
                // The whole padded card is clickable and flips the observed value, so a tap
                // anywhere on the card toggles the setting, not only a tap on the switch.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .appClickable { toggleOnSwitch(viewModel, context, switchState) },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Modifier order matters here: background is drawn at the full row size before
                    // the padding, so the padding only insets the content, giving 12dp top and
                    // bottom and 12 + 4 = 16dp left and right inside the colored card.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = LocalAppColors.current.surfaceColor, shape = shape)
                            .clip(shape)
                            .padding(12.dp)
                            .padding(horizontal = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // weight(1f) gives the text column all the width left after the switch, so
                        // a long title is cut off with an ellipsis instead of pushing the switch
                        // off screen.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 14.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            AppText(
                                text = stringResource(StringResource.fake_crash_fake_crash_app_pop_up),
                                color = LocalAppColors.current.primaryTextColor,
                                fontSize = FontSize.tone16,
                                modifier = Modifier,
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                            )
                            AppText(
                                text = stringResource(StringResource.fake_crash_show_fake_app_crashed_pop_up_before_the_lock_screen),
                                modifier = Modifier.padding(top = 2.dp, bottom = 0.dp),
                                color = LocalAppColors.current.subtitleColor,
                                fontSize = FontSize.tone12,
                            )
                        }

                        // A switch change passes the new value straight to setSwitch, while a card
                        // tap derives it from the observed state, so both inputs end in the same
                        // view-model call.
                        AppSwitchNewUi(
                            checked = switchState.isChecked(),
                            onCheckedChange = { isEnabled ->
                                setEnabledState(viewModel, context, isEnabled)
                                true
                            },
                        )

                    }
                }
                // The heading and the list below both read the same observed State, so they appear
                // and disappear together when it changes.
                if (switchState.isChecked()){
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        AppText(
                            text = stringResource(StringResource.fake_crash_close_the_pop_up_and_go_to_lockscreen_by),
                            modifier = Modifier.weight(1f),
                            color = LocalAppColors.current.accentColor,
                            fontSize = FontSize.tone16,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
                if (switchState.isChecked()) {
                    ListFakeCrash()
            }
        }

                },
        bottomBar = {
                Column {

                    AdmobBannerCompose(
                        tag = "NorviTecSettingsCompose"
                    )



                    if(!ConfigSource.getBoolean("IS_HIDE_SYSTEM_NAV_BAR")) {
                        // getNavigationBarHeight gives pixels, which px2dp turns into a dp number;
                        // for example, 126 px at density 3.0 gives a 42dp spacer.
                        val height = SizeUtils.px2dp(DisplayUtils.getNavigationBarHeight(context).toFloat()).dp
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(
                                    height
                                )
                                .background(MaterialTheme.colorScheme.surface)
                        )
                    }
                }

        })
}
@Composable
fun ListFakeCrash(
) {
    // This is the same NorviTecSettingsViewModel instance as in NorviTecSettingsCompose,
    // because both calls use one owner and one type with no key.
    val viewModel: NorviTecSettingsViewModel = viewModel()
    // The initial LONG_PRESS_CLOSE puts a tick on the first row before the LiveData emits; if the
    // LiveData emits null, no row matches and no tick is drawn.
    val selectedAction = viewModel.selectedAction.observeAsState(initial = NorviTecSecretAction.LONG_PRESS_CLOSE)
    val shape = RoundedCornerShape(8.dp)

    // Each pair links an action to its label, and list order is display order, so the last pair is
    // the one drawn without a divider below it.
    val actions = listOf(
        NorviTecSecretAction.LONG_PRESS_CLOSE to stringResource(StringResource.fake_crash_by_long_pressing_the_ok_button),
        NorviTecSecretAction.SWIPE_RIGHT to stringResource(StringResource.fake_crash_by_swiping_the_pop_up_to_the_right),
        NorviTecSecretAction.SWIPE_LEFT to stringResource(StringResource.fake_crash_by_swiping_the_pop_up_to_the_left),
        NorviTecSecretAction.SWIPE_UP to stringResource(StringResource.fake_crash_by_swiping_the_pop_up_to_the_up),
        NorviTecSecretAction.SWIPE_DOWN to stringResource(StringResource.fake_crash_by_swiping_the_pop_up_to_the_down)
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(color = LocalAppColors.current.surfaceColor, shape = shape)
            .clip(shape),
        verticalArrangement= Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With five entries, isLast is true only at index 4, so the four rows above it each get a
        // divider.
        actions.forEachIndexed { index, action ->
            val isLast = index == actions.size - 1

            // appClickable comes before the horizontal padding, so the tap area covers the full
            // row width, including the 12dp sides.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .appClickable { onActionSelected(viewModel, action) }
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppRowCentered(
                    modifier = Modifier.fillMaxWidth(),
                ) {

                    AppText(
                        text = action.second,
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 16.dp)
                            .padding(end = 14.dp)
                        ,
                        color = LocalAppColors.current.primaryTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 20.sp,
                        overflow =  TextOverflow.Ellipsis
                    )

                    // The tick appears only on the row whose enum equals the observed value, and
                    // because the five enums in the list are distinct, at most one row is ticked.
                    if (selectedAction.getSelectedAction() == action.first) {
                        AppIcon(
                            icon = DrawableResources.ic_selected_tick,
                            tint = LocalAppColors.current.primaryTextColor,
                        )
                    }
                }

                if (!isLast)
                    drawHorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 0.75.dp,
                    )

            }
        }
    }
}


// ✅ Function for handling close button call
private fun handleCloseClick(
    context: Context,
    viewModel: NorviTecSettingsViewModel,
) {
    // ✅ Show interstitial only for InAppUpdateActivity
    if (context is InAppUpdateActivity && viewModel.shouldShowInterstitial()) {
        // The interstitial path runs only when the context is an InAppUpdateActivity and the view
        // model allows it; the activity is finished inside the callback given to
        // showInterstitialC, so the screen stays open until that callback runs.
        InterstitialAdManager.showInterstitialC(context
        ) {
            finishActivity(context)
        }
    } else if (context is Activity) {
        // Any other Activity closes at once, and a context that is not an Activity makes the click
        // do nothing.
        context.finish()
    }
}

// ✅ Function to finish the activity
private fun finishActivity(activity: InAppUpdateActivity) {
        // This runs only from the interstitial callback, so the activity finishes after the ad
        // code calls back.
        activity.finish()

}

// ✅ Function to toggle switch state on row click
private fun toggleOnSwitch(
    viewModel: NorviTecSettingsViewModel,
    context: Context,
    switchState: State<Boolean>
) {
    // The value is read when the click happens; for example, false becomes true, which is passed
    // on with the context.
    val newState = !switchState.isChecked() // Toggle the current state
    viewModel.setSwitch(context, newState)
}

// ✅ Function to set switch state explicitly
private fun setEnabledState(
    viewModel: NorviTecSettingsViewModel,
    context: Context,
    isEnabled: Boolean
) {
    viewModel.setSwitch(context, isEnabled)

}

private fun State<Boolean>.getSelectedSwitchState() = value
private fun State<NorviTecSecretAction?>.getSelectedAction() = value

// Selects the action
private fun onActionSelected(
    viewModel: NorviTecSettingsViewModel,
    action: Pair<NorviTecSecretAction, String>
) {
    // Only the enum is stored, since the label in the pair is for display only.
    viewModel.setSecretAction(action.first)
}

/**
 * Reading State.value inside a composable subscribes that composable, so each call site recomposes
 * when the switch LiveData emits.
 */
private fun State<Boolean>.isChecked() = getSelectedSwitchState()
