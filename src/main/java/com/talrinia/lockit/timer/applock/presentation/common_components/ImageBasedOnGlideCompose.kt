/*
 * Shows a Glide-loaded image inside Compose by hosting an AppCompatImageView through AndroidView.
 * The factory creates the view and stores it in remembered state, so two effects can reach it
 * later: one reloads on each orientation that the configuration flow emits, the other reloads on
 * each ON_START before API 24. The update block loads once, guarded by a remembered flag, and
 * loads again on every update only when reloadWhenLoaded is true. Small private extensions wrap
 * reads and writes of these states.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.resource.DrawableResources
import com.bumptech.glide.Glide

@Composable
fun ImageBasedOnGlideCompose(
    modifier: Modifier = Modifier,
    imageSource: Any?,
    errorSource: Any? = DrawableResources.ic_app_placeholder,
    reloadWhenLoaded: Boolean = false
) {
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // Stays false until the first update call issues a load, and survives recomposition but not
    // leaving the composition.
    val imageLoaded = remember { mutableStateOf(false) }
    // Null until the factory runs, so both effects use ?.apply and skip the reload when no view
    // exists yet.
    val imageView = remember { mutableStateOf<AppCompatImageView?>(null) }
    // Starts as portrait and is overwritten with each orientation collected below.
    val orientation = remember { mutableIntStateOf(Configuration.ORIENTATION_PORTRAIT) }
    // Reload the image into the view whenever the orientation changes
    LaunchedEffect(key1 = configuration) {
        // snapshotFlow emits the current orientation first, and the effect restarts whenever the
        // configuration object changes, so each new configuration reloads the image at least once.
        snapshotFlow { configuration.orientation }
            .collect { value ->
                orientation.updateOrientation(value)
                imageView.peekImageView()?.apply {
                    invalidate()
                    Glide.with(context)
                        .load(imageSource)
                        .error(errorSource)
                        .dontTransform()
                        .into(this)
                }
            }
    }
    // On API levels below 24 the image is reloaded each time the lifecycle starts
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageView.getImageView()?.apply {
                invalidate()
                Glide.with(context)
                    .load(imageSource)
                    .error(errorSource)
                    .centerCrop()
                    .into(this)
            }
        }
    }

    AndroidView(
        factory = { context ->
            AppCompatImageView(context).apply {
                // Zero minimums let the view size purely from the modifier's constraints.
                minimumWidth = 0
                minimumHeight = 0
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Publishes the view so the effects above can reload into it.
                imageView.setImageView(this)
            }
        },
        modifier = modifier,
        onReset = {},
        update = {
            if (!imageLoaded.isImageLoaded()) {
                // update can run on every recomposition, and the flag limits this first path to
                // one load.
                Glide.with(context)
                    .load(imageSource)
                    .error(errorSource)
                    .centerCrop()
                    .into(it)
                // Set as soon as the request is issued, not when Glide finishes, so a failed load
                // is not retried here.
                imageLoaded.setImageLoaded(true)
            } else if (reloadWhenLoaded) {
                // With reloadWhenLoaded, every later update call issues a fresh request for the
                // same source.
                Glide.with(context)
                    .load(imageSource)
                    .error(errorSource)
                    .centerCrop()
                    .into(it)
            }
        }
    )
}

private fun MutableState<AppCompatImageView?>.getImageView() = value

private fun MutableState<AppCompatImageView?>.setImageView(imageView: AppCompatImageView) {
    value = imageView
}

private fun MutableState<Boolean>.isImageLoaded() = value

private fun MutableState<Boolean>.setImageLoaded(value: Boolean) {
    this.value = value
}

private fun MutableIntState.setOrientation(value: Int) {
    intValue = value
}

/**
 * Same read as getImageView, used by the orientation effect.
 */
private fun MutableState<AppCompatImageView?>.peekImageView() = getImageView()

private fun MutableIntState.updateOrientation(value: Int) = setOrientation(value)
