/*
 * Shows a full-screen splash overlay for as long as a SplashViewModel reports a true status.
 * SplashCompose gets the view model from the current ViewModelStoreOwner and observes its status
 * LiveData. It draws SplashOverlayCompose only while that value is true, and once it turns false
 * or null the composable emits nothing. The overlay stacks a background image under a centered
 * column of icon, title, slogan and loading spinner, spaced by weighted spacers.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_splash

import androidx.compose.foundation.layout.padding
import alvirix.module.compose.theme.AppTextSizes
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.resource.DrawableResources
import app.resource.MipmapResources
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.presentation.common_components.ImageFullscreenCompose
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import androidx.compose.ui.res.stringResource
import app.components.AppText
import app.components.AppColumnCentered
import app.components.modifiedSpacer
import app.components.spacerHeightDp

@Composable
fun SplashCompose() {
    // Failing fast here stops a view model from being created without a store to hold it, so a
    // caller with no provided owner gets an IllegalStateException.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // Owners such as activities supply default extras, for example what a SavedStateHandle needs,
    // and any other owner falls back to empty extras.
    val baseExtras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }

    // The view model is scoped to owner, so recompositions and configuration changes reuse the
    // same SplashViewModel instead of creating a new one.
    val viewModel: SplashViewModel = viewModel(
        viewModelStoreOwner = owner,
        extras = baseExtras
    )

    // Show the overlay while the status is true
    val finishStatus by viewModel.statusLiveData.observeAsState(initial = true)
    // Because the initial value is true, the overlay is drawn on the first frame, before the
    // LiveData has emitted anything.
    if (finishStatus == true) {
        SplashOverlayCompose()
    }
}

// ---- Overlay UI
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SplashOverlayCompose() {
    // Children stack in order, so the image is painted over the background color and the content
    // column over the image.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)

    ) {
        // Background image
        ImageFullscreenCompose(imageSource = DrawableResources.lock_bgr_3)

        // Content
        AppColumnCentered(
            modifier = Modifier.fillMaxSize(),

            ) {
            // The weights 2.3, 1.1 and 1 split the height left after the fixed-size items. With
            // 440 dp free that is 4.4 units of 100 dp, giving 230 dp above the icon, 110 dp above
            // the spinner and 100 dp below the loading text.
            Spacer(modifier = Modifier.weight(2.3f))

            // App icon, title and slogan
            Box(
                modifier = Modifier.size(80.dp)
            ) {
                // Inside the 80 dp box, the 16 dp padding on each side leaves a 48 dp area, and
                // the icon is scaled to fill its width.
                GlideImage(
                    model = MipmapResources.ic_launcher,
                    contentDescription = "AppIcon",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                        .alpha(1f)
                        .align(Alignment.Center),
                    contentScale = ContentScale.FillWidth
                )
            }
            spacerHeightDp(16)
            AppText(
                text = stringResource(StringResource.app_title),
                modifier = Modifier.alpha(1f),
                color = LocalAppColors.current.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.W500
            )

            spacerHeightDp(8)

            AppText(
                text = stringResource(StringResource.splash_overlay_slogan),
                modifier = Modifier.alpha(1f),
                color = LocalAppColors.current.textPrimary,
                fontSize = AppTextSizes.body,
                fontWeight = FontWeight.W300,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )

            modifiedSpacer(modifier = Modifier.weight(1.1f))

            // Loading indicator
            CircularProgressIndicator(
                modifier = Modifier.size(50.dp),
                color = LocalAppColors.current.progressColor,
                trackColor = LocalAppColors.current.progressTrack
            )
            spacerHeightDp(12)
            AppText(
                text = stringResource(StringResource.splash_overlay_loading),
                color = LocalAppColors.current.textPrimary,
                fontSize = AppTextSizes.body,
                fontWeight = FontWeight.W300
            )

            // Bottom spacing
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
