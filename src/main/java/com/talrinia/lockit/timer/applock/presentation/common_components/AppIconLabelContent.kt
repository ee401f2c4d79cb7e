/*
 * Draws an app's icon above its one-line name, as a content object that callers pass where a
 * ColumnScope block is expected. The icon model is chosen on each composition from the fallback
 * flag and the current bitmap state. The text size and line height follow the locked flag.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.models.AppItem
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import app.components.AppText

/**
 * Every input except the bitmap is fixed when the object is built, so changing any of them needs a
 * new instance. The bitmap is read from the shared MutableState each time invoke runs, so an
 * update there is picked up without rebuilding.
 */
class AppIconLabelContent(
    private val iconSizeDp: Int,
    private val shouldUseLockIconFallback: Boolean,
    private val appIconPainter: MutableState<Bitmap?>,
    private val item: AppItem,
    private val isLocked: Boolean,
    private val displayName: String,
    private val textColor: Color,
) : @Composable (ColumnScope) -> Unit {

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    override fun invoke(scope: ColumnScope) {
        Box(modifier = Modifier.padding(bottom = 5.dp)) {
            GlideImage(
                // Falls back to the launcher icon when no app icon bitmap is available
                model = if (shouldUseLockIconFallback) {
                    // This flag wins over any loaded bitmap: when it is true, the launcher mipmap
                    // is shown even if appIconPainter already holds a value.
                    R.mipmap.ic_launcher
                } else {
                    appIconPainter.value ?: R.mipmap.ic_launcher
                },
                contentDescription = "AppIcon:" + item.pkg,
                modifier = Modifier
                    .width(iconSizeDp.dp)
                    .height(iconSizeDp.dp)
            )
        }
        Box {
            // Locked items get larger text, 16sp on an 18sp line instead of 14sp on a 16sp line.
            // Long names are cut to a single ellipsized line.
            AppText(
                text = displayName,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                color = textColor,
                fontSize = if (isLocked) 16.sp else 14.sp,
                fontWeight = FontWeight.W300,
                lineHeight = if (isLocked) 18.sp else 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
