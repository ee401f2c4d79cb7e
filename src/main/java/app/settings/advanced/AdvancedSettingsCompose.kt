/*
 * Builds an advanced-settings screen in Jetpack Compose with a top bar, three tappable rows and a
 * bottom bar. The top bar closes the hosting Activity. Each row opens its own Activity through an
 * explicit Intent. The bottom bar holds an ad banner and, depending on a config flag, a filler as
 * tall as the system navigation bar. A local row composable turns two string resource ids and a
 * click action into one card. Every row and both bars use the same context taken from
 * LocalContext.
 */
package app.settings.advanced

import config.ConfigSource

import alvirix.module.common.utils.toDisplayText
import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.LocalAppColors
import android.app.Activity
import android.content.Intent
import androidx.compose.animation.animateContentSize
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.alertinwrongpasscode.AlertInWrongPasscodeActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.fakeappcrashsettings.NorviTecSettingsActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera.HiddenCameraActivity
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import com.blankj.utilcode.util.SizeUtils
import app.components.AppIcon
import app.components.spacerDp
import app.components.spacerHeightDp
import app.components.AppText
import app.resource.DrawableResources
import app.resource.StringResource

@Composable
fun AdvancedSettingsCompose() {
    // The same context starts the row Activities and finishes the screen. The back action uses a
    // safe cast, so it does nothing when this context is not an Activity.
    val ctx = LocalContext.current

    // Takes resource ids rather than text and resolves them here. Only the title passes through
    // toDisplayText; the description is shown as written.
    @Composable
    fun contentRow(title: Int, description: Int, onClick: () -> Unit) {
        val shape = RoundedCornerShape(8.dp)
        val titleText = stringResource(title).toDisplayText()
        val descriptionText = stringResource(description)
        // appClickable is chained after the 16dp side padding, so that padding lies outside the
        // area it wraps. animateContentSize animates any change in the row's height.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .appClickable(onClick = onClick)
                .animateContentSize()
        ) {
            // The background is drawn with the rounded shape and then clipped to it. The two
            // padding calls stack, giving 12dp above and below and 16dp on each side (12 + 4).
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColors.current.itemBackgroundColor, shape)
                    .clip(shape)
                    .padding(12.dp)
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all width left after the 12dp gap and the
                // arrow, so the arrow stays at the right edge however long the text is.
                Column(modifier = Modifier.weight(1f)) {
                    AppText(
                        text = titleText,
                        color = LocalAppColors.current.titleColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                    )

                    AppText(
                        modifier = Modifier.padding(top = 2.dp),
                        text = descriptionText,
                        color = LocalAppColors.current.subtitleColor,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                    )
                }
                spacerDp(12)
                AppIcon(
                    icon = DrawableResources.ic_app_settings_arrow_right,
                    contentDescription = null
                )
            }
        }
    }

    // Scaffold measures both bars and passes their heights as paddingValues, which the content
    // column applies so rows are not hidden under either bar.
    Scaffold(
        topBar = {
            BaseTopAppBarContent(
                title = stringResource(StringResource.home_tab_settings_advances_features).toDisplayText(),
                onNavigationClick = { (ctx as? Activity)?.finish() },
                showDivider = true,
            )
        },
        bottomBar = {
            val navBarHeightPx = DisplayUtils.getNavigationBarHeight(ctx)
            // px -> dp through the utility library, not the composition density
            val navBarHeightDp = SizeUtils.px2dp(navBarHeightPx.toFloat()).dp
            Column {
                AdmobBannerCompose(tag = "AdvancedSettingsCompose")
                // The filler is shown only when IS_HIDE_SYSTEM_NAV_BAR is false. The flag is read
                // on every composition of the bottom bar. The filler's height is the pixel height
                // from DisplayUtils converted to dp, and it keeps the banner above the system
                // navigation bar.
                if (ConfigSource.getBoolean("IS_HIDE_SYSTEM_NAV_BAR").not())
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(navBarHeightDp)
                            .background(MaterialTheme.colorScheme.background)
                    )
            }

        },

        ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Rows are stacked in a fixed order, with 16dp before the first, 12dp between rows and
            // 16dp after the last.
            spacerHeightDp(16)
            // Each click builds a new explicit Intent for its target class and starts it from ctx.
            // Tapping twice therefore starts the Activity twice.
            contentRow(StringResource.hidden_camera_title, StringResource.hidden_camera_description, {
                Intent(ctx, HiddenCameraActivity::class.java).also {
                    ctx.startActivity(it)
                }
            })
            spacerDp(12)
            contentRow(StringResource.alert_in_wrong_passcode_title, StringResource.alert_in_wrong_passcode_description, {
                Intent(ctx, AlertInWrongPasscodeActivity::class.java).also {
                    ctx.startActivity(it)
                }
            })
            spacerDp(12)
            contentRow(StringResource.fake_crash_app_title, StringResource.fake_crash_app_description, {
                Intent(ctx, NorviTecSettingsActivity::class.java).also {
                    ctx.startActivity(it)
                }
            })
            spacerHeightDp(16)
        }
    }
}
