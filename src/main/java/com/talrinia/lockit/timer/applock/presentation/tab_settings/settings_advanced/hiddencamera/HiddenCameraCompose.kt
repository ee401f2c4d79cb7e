/*
 * Builds the hidden-camera settings screen: a top bar, a bottom area with a banner and an optional
 * spacer the height of the navigation bar, and a column of setting cards. HiddenCameraCompose
 * reads enabled, pending and testPhoto from HiddenCameraViewModel and sends taps back to it
 * through switchHiddenCamera and testCamera. A successful tap on the card sets pending to true for
 * 200 ms, so a spinner briefly takes the switch's place. ContentRow draws the plain rows that open
 * the hidden gallery and, only when ConnectionMonitor.isDebugEnabled() is true, run the camera
 * test, whose bitmap then shows below them.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera

import config.ConfigSource
import config.ConnectionMonitor

import app.settings.InterstitialAdManager
import alvirix.module.common.utils.toDisplayText
import alvirix.module.compose.extentions.appClickableNoRipple
import alvirix.module.compose.theme.LocalAppColors
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.AppSwitch
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import com.blankj.utilcode.util.SizeUtils
import app.components.spacerHeightDp
import app.components.AppIcon
import app.components.AppSpacer
import app.components.AppText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.resource.DrawableResources
import app.resource.StringResource

/**
 * Draws one card with a title, an optional subtitle and a right arrow, and runs onClick with no
 * ripple when tapped.
 */
@Composable
private fun ContentRow(titleRes: Int, subtitleRes: Int? = null, onClick: () -> Unit) {
    val context = LocalContext.current
    val title = stringResource(titleRes).toDisplayText()
    // A null subtitleRes becomes an empty string through orEmpty, and the check below then skips
    // the second text.
    val subtitle = subtitleRes?.let { stringResource(it) }.orEmpty()
    val shape = RoundedCornerShape(8.dp)

    // Padding comes before the click modifier, so taps in the 16 dp side margins do not reach
    // onClick.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .appClickableNoRipple(onClick = onClick)
            .animateContentSize()
    ) {
        // The background is drawn before the inner padding, so the text sits 12 dp from the top
        // and bottom and 16 dp (12 + 4) from the sides of the card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.cardBackground, shape)
                .clip(shape)
                .padding(12.dp)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column whatever width the spacer and arrow leave, which
            // keeps the arrow at the right edge.
            Column(modifier = Modifier.weight(1f)) {
                AppText(
                    text = title,
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 19.sp
                )
                if (subtitle.isNotEmpty()) {
                    AppText(
                        text = subtitle,
                        modifier = Modifier.padding(top = 4.dp),
                        color = LocalAppColors.current.textSecondary,
                        fontSize = 12.5.sp,
                        lineHeight = 15.sp
                    )
                }
            }
            AppSpacer(12)
            AppIcon(
                icon = DrawableResources.ic_app_settings_arrow_right,
                tint = null
            )
        }
    }
}

/**
 * Composes the screen from HiddenCameraViewModel state and routes back navigation, switch taps,
 * gallery opening and debug camera tests.
 */
@Composable
fun HiddenCameraCompose() {
    val context: Context = LocalContext.current
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val viewModel: HiddenCameraViewModel =
        viewModel()
    val coroutineScope = rememberCoroutineScope()
    // Filled only by bitmapObserver, so it stays null until testPhoto emits.
    var capturedBitmap: Bitmap? by remember { mutableStateOf(null) }
    // Each value emitted by testPhoto replaces the stored bitmap, and the new state recomposes the
    // screen to show the debug preview.
    val bitmapObserver = remember {
        Observer<Bitmap?> { bitmap ->
            capturedBitmap = bitmap
        }
    }
    // This runs on every recomposition. The remembered observer is the same object each time, and
    // LiveData ignores a second registration of the same observer with the same owner.
    viewModel.testPhoto.observe(lifecycleOwner, bitmapObserver)

    // The initial false values mean the first frame shows the switch off and no spinner until the
    // LiveData emits.
    val enabled = viewModel.enabled.observeAsState(initial = false)
    val pending = viewModel.pending.observeAsState(initial = false)
    val shape = RoundedCornerShape(8.dp)

    Scaffold(topBar = {
        BaseTopAppBarContent(
            title = stringResource(StringResource.hidden_camera),
            onNavigationClick = {
                if (context is Activity) {
                    // An interstitial comes first only when the context is a BaseActivity and
                    // isToggled() returns true, and finish runs as its callback. In every other
                    // Activity case the screen closes at once.
                    if (context is BaseActivity && viewModel.isToggled()) {
                        InterstitialAdManager.showInterstitialC(context) { context.finish() }
                    } else {
                        context.finish()
                    }
                }
            },
        )
    }, bottomBar = {
        val navigationBarHeight = SizeUtils.px2dp(DisplayUtils.getNavigationBarHeight(context).toFloat()).dp
        Column {
            // The tag names this screen as the banner's host.
            AdmobBannerCompose(
                tag = "HiddenCameraCompose"
            )
            // Fills the space of the system navigation bar unless it is hidden
            if (!ConfigSource.getBoolean("IS_HIDE_SYSTEM_NAV_BAR")) {
                // Height comes from DisplayUtils.getNavigationBarHeight through SizeUtils.px2dp, and it is left
                // out when IS_HIDE_SYSTEM_NAV_BAR is set.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(navigationBarHeight)
                        .background(MaterialTheme.colorScheme.background)
                )
            }
        }
    }, content = { topBarPadding ->
        Column(modifier = Modifier
            .padding(topBarPadding)
            .fillMaxSize()
        ) {
            // Remembered so the ripple's press state survives recomposition of the card.
            val interactionSource = remember { MutableInteractionSource() }
            // A bounded ripple in the theme's primary color, used for taps on the whole card.
            val indication = ripple(bounded = true, color = MaterialTheme.colorScheme.primary)
            spacerHeightDp(16)
            // The whole card is clickable, not only the switch. The pending spinner starts only
            // when switchHiddenCamera returns true.
            Column(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        onClick = {
                            if (viewModel.switchHiddenCamera(context)) {
                                // Shows the loading indicator briefly after a successful switch
                                viewModel.pending.value = true
                                // Launched in the composition's scope, so this coroutine belongs
                                // to the screen.
                                coroutineScope.launch {
                                    delay(200L)
                                    // After 200 ms the spinner gives way to the switch again.
                                    viewModel.pending.value = false
                                }
                            }
                        }
                    )
                    .animateContentSize()
            ) {
                // Padding comes before the background here, so the card is inset 16 dp from the
                // screen edges while the ripple still covers the full width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(LocalAppColors.current.cardBackground, shape)
                        .clip(shape)
                        .padding(12.dp)
                        .padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The text column takes the remaining width, and 8 dp of end padding keeps
                    // long text clear of the switch.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp)
                    ) {
                        AppText(
                            text = stringResource(StringResource.hidden_camera),
                            color = LocalAppColors.current.textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 24.sp,
                            overflow = TextOverflow.Ellipsis
                        )
                        AppText(
                            text = stringResource(StringResource.hide_camera_take_a_secret_selfie_after_5_wrong_tries),
                            modifier = Modifier.padding(top = 2.dp),
                            color = LocalAppColors.current.textTertiary,
                            fontSize = 12.sp,
                            lineHeight = 16.sp
                        )
                    }
                    AppSpacer(12)
                    // While pending is true the spinner stands in for the switch, so the switch
                    // cannot be tapped during those 200 ms.
                    if (pending.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = LocalAppColors.current.accent,
                            trackColor = LocalAppColors.current.accentTrack
                        )
                    } else {
                        // The switch ignores the new checked value and calls switchHiddenCamera
                        // directly. Its visible state follows only the enabled LiveData, and
                        // tapping it never starts the pending spinner.
                        AppSwitch(
                            checked = enabled.value == true,
                            onCheckedChange = { viewModel.switchHiddenCamera(context) }
                        )
                    }
                }
            }
            AppSpacer(12)
            // No subtitle is passed, so this row shows only its title and opens
            // HiddenGalleryActivity with an explicit intent.
            ContentRow(StringResource.hide_camera_hidden_gallery, null) {
                context.startActivity(Intent(context, HiddenGalleryActivity::class.java))
            }
            // The test row and the preview are composed only when
            // ConnectionMonitor.isDebugEnabled() returns true.
            if (ConnectionMonitor.isDebugEnabled()) {
                AppSpacer(12)
                ContentRow(StringResource.hide_camera_test_cam, null) {
                    // The result comes back through testPhoto and the observer above, not as a
                    // return value.
                    viewModel.testCamera(context)
                }
                // The preview is drawn only after a bitmap has arrived, and the null check guards
                // the forced unwrap below.
                if (capturedBitmap != null) {
                    Image(
                        bitmap = capturedBitmap!!.asImageBitmap(),
                        contentDescription = stringResource(StringResource.hide_camera_test_cam)
                    )
                }
            }
        }
    })
}
