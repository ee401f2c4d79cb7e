/*
 * Shows an image full-size through an Android image view hosted in Compose, loaded by Glide with
 * center crop. The factory creates the view and stores it in remembered state, and the update
 * block loads the image into it only once. The two effects then reload into that stored view: one
 * when the configuration's orientation changes, and one on each lifecycle start below API 24.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import android.content.Context
import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.AppContextHolder
import com.bumptech.glide.Glide

@Composable
fun ImageFullscreenCompose(imageSource: Any, backgroundColor: Int = 0xFF544698.toInt()) {
    val configuration = LocalConfiguration.current
    val inPreviewMode = LocalInspectionMode.current
    // In preview the composition's context is used; otherwise Glide gets AppContextHolder.context.
    val context: Context = if (inPreviewMode) LocalContext.current else AppContextHolder.context

    // Stops repeated update calls on recomposition from starting another Glide load once the first
    // has been issued.
    val isLoaded = remember { mutableStateOf(false) }
    // Null until the factory runs; while null, both effects skip their reload.
    val imgViewLegacy = remember { mutableStateOf<AppCompatImageView?>(null) }
    val orientation = remember { mutableIntStateOf(Configuration.ORIENTATION_PORTRAIT) }

    // Keyed on configuration, so a new Configuration object restarts this collector; snapshotFlow
    // emits the current orientation first, then each change.
    LaunchedEffect(configuration) {
        snapshotFlow { configuration.orientation }.collect { newOrientation ->
            orientation.intValue = newOrientation
            imgViewLegacy.value?.let { iv ->
                iv.invalidate()
                // Reloads into the same view so the center crop is recomputed for the new bounds.
                Glide.with(context).load(imageSource).centerCrop().into(iv)
            }
        }
    }

    // Below API 24 the image is reloaded into the existing view on every start
    LifecycleEventEffect(event = Lifecycle.Event.ON_START) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            imgViewLegacy.value?.let { iv ->
                iv.invalidate()
                Glide.with(context).load(imageSource).centerCrop().into(iv)
            }
        }
    }

    AndroidView(
        factory = { ctx ->
            AppCompatImageView(ctx).apply {
                minimumWidth = 0;
                minimumHeight = 0
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
                // The background fill shows behind the image wherever it does not cover the view.
                setBackgroundColor(backgroundColor)

                // Publishes the view so the effects above can reach it.
                imgViewLegacy.value = this
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        update = {
            if (!isLoaded.value) {
                Glide.with(context)
                    .load(imageSource)
                    .centerCrop()
                    .into(it)
                // Set right after the request is issued, not when the image arrives.
                isLoaded.value = true
            }
        }
    )
}
