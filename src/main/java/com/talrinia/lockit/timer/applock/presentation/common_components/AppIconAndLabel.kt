/*
 * Draws an app's icon above a one-line label, with spacing and text size set by the large flag.
 * Calling the instance from a composable emits a spacer, an icon box and a text in that order.
 * Nothing wraps them, so the caller's layout decides how they stack.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AppText
import app.components.spacerDp
import app.resource.MipmapResources
import com.talrinia.lockit.timer.applock.models.AppItem
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

class AppIconAndLabel(
    private val large: Boolean,
    private val label: String,
    private val color: Color,
    private val iconSize: Int,
    private val useLauncherIcon: Boolean,
    private val iconState: MutableState<Bitmap?>,
    private val item: AppItem
) {

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke() {
        // The gap above the icon is 40 dp in large mode and 8 dp otherwise.
        spacerDp(if (large) 40 else 8)
        Box(
            modifier = Modifier
                .padding(bottom = 8.dp),
            contentAlignment = Alignment.Center
        ) {

            // Falls back to the launcher icon while no app icon bitmap is available
            val model : Any = if(useLauncherIcon) {
                MipmapResources.ic_launcher
            } else {
                // Reading iconState.value during composition subscribes to it, so a bitmap set
                // later redraws the icon. The model is typed Any because it holds either a
                // resource or a Bitmap.
                iconState.value ?: MipmapResources.ic_launcher
            }
            // The icon is square, iconSize dp on each side, and its description includes the
            // package of item.
            GlideImage(
                model = model,
                contentDescription = "AppIcon:${item.pkg}",
                modifier = Modifier.width(iconSize.dp).height(iconSize.dp)
            )
        }

        // The label is cut to one line with an ellipsis, at 16 sp when large and 14 sp otherwise.
        AppText(
            text = label,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            color = color,
            fontSize = if (large) 16.sp else 14.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
