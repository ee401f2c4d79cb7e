/*
 * Holds one RowScope lambda that lays out the tutorial guide's app row: the launcher image first,
 * then the app title beside it. The lambda uses the RowScope it runs in to centre the title
 * vertically.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.components.AppGlideImage
import app.components.drawAutoSizeText
import app.resource.MipmapResources
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import app.resource.StringResource

/**
 * Kotlin twin of TutorialAppGuideComposables.java (with AppTitleContent.java): the guide's app
 * title row content, the launcher icon followed by the app title.
 */
@OptIn(ExperimentalGlideComposeApi::class)
object TutorialAppGuideComposables {
    /**
     * The icon is 40 dp and clipped to 12 dp rounded corners. The title has 8 dp of start padding,
     * is bold, takes its colour from the theme's titleColor and its size from AppColors2.tone17,
     * and is drawn by drawAutoSizeText with at most 2 lines.
     */
    val content: @Composable RowScope.() -> Unit = {
        AppGlideImage(MipmapResources.ic_launcher, Modifier.size(40.dp).clip(RoundedCornerShape(12.dp)))
        drawAutoSizeText(
            stringResource(StringResource.app_title),
            Modifier.padding(start = 8.dp).align(Alignment.CenterVertically),
            color = LocalAppColors.current.titleColor,
            fontSize = AppColors2.tone17,
            fontWeight = FontWeight.Bold,
            maxLines = 2
        )
    }
}
