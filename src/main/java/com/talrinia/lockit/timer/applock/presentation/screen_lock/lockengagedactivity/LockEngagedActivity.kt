package com.talrinia.lockit.timer.applock.presentation.screen_lock.lockengagedactivity

import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.LocalAppColors
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.AppText
import app.resource.DrawableResources
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerRectangleCompose
import com.talrinia.lockit.timer.applock.utils.PackageAppLockUtils
import java.lang.ref.WeakReference

/**
 * "App locked" screen shown after the lock screen was left with Back, or when a locked app closes
 * (AppOpenDetectService.showLockEngagedActivity). Extras: "app_name", "pkg_name".
 */
class LockEngagedActivity : BaseActivity() {

    /** Set by Rate us or when the app goes to the background; a later resume goes to the splash. */
    var isRated = false

    @Composable
    override fun MainContentCompose() {
        LockEngagedScreen(
            appName = intent.getStringExtra("app_name").orEmpty(),
            onBackHome = {
                PackageAppLockUtils.backToHomeLauncher(this)
                finish()
            },
            onRateUs = {
                isRated = true
                openStore()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityRef = WeakReference(this)
    }

    override fun onDestroy() {
        if (activityRef?.get() === this) {
            activityRef = null
        }
        super.onDestroy()
    }

    /** The store page of this app; the web listing when no store app handles the market link. */
    private fun openStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }

    companion object {
        var activityRef: WeakReference<LockEngagedActivity>? = null
    }
}

@Composable
fun LockEngagedScreen(appName: String, onBackHome: () -> Unit, onRateUs: () -> Unit) {
    SmartFullScreenContainer(banner = {
        AdmobBannerRectangleCompose(adId = "ca-app-pub-0000000000000000/0000000000")
    }) {
        Image(
            painter = painterResource(DrawableResources.img_lock_engaged),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        AppText(
            text = appName.ifEmpty { stringResource(StringResource.lock_engaged_app_title) },
            modifier = Modifier.padding(top = 20.dp),
            color = LocalAppColors.current.textPrimary,
            fontSize = AppColors2.tone16,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        AppText(
            text = stringResource(StringResource.lock_engaged_success_message),
            modifier = Modifier.padding(top = 8.dp),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center
        )
        LockEngagedButtons(onBackHome, onRateUs)
    }
}

/** Back home and Rate us side by side; both labels are white and centred. */
@Composable
private fun LockEngagedButtons(onBackHome: () -> Unit, onRateUs: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 28.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        LockEngagedButton(onBackHome) {
            AppText(stringResource(StringResource.lock_engaged_back_home), color = Color.White, textAlign = TextAlign.Center)
        }
        LockEngagedButton(onRateUs) {
            AppText(stringResource(StringResource.home_tab_settings_rate_us), color = Color.White, textAlign = TextAlign.Center)
        }
    }
}

@Composable
private fun RowScope.LockEngagedButton(onClick: () -> Unit, label: @Composable RowScope.() -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.weight(1f).height(48.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = LocalAppColors.current.buttonBackground),
        content = label
    )
}

/** Full-screen column: the content centred in the free space, the banner at the bottom. */
@Composable
private fun SmartFullScreenContainer(banner: @Composable ColumnScope.() -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
        banner()
    }
}
