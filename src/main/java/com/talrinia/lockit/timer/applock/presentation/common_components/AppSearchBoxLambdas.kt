package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resource.DrawableResources
import com.blankj.utilcode.util.SizeUtils
import com.skydoves.balloon.compose.BalloonWindow

/**
 * Kotlin twin of AppSearchBoxComposableSingletons.java (with SearchBoxCloseButtonLambda.java and
 * SearchFilterIconLambda.java): the search box's balloon anchor, a 48dp button showing the filter
 * logo that opens the balloon below it.
 */
object AppSearchBoxLambdas {
    /** Filter logo image, 20 by 20, tinted with the theme's search icon color. */
    val searchFilterIcon: @Composable () -> Unit = {
        Image(
            painterResource(DrawableResources.ic_search_box_filter_logo),
            "IcSearchBoxLogo",
            Modifier.height(20.dp).width(20.dp),
            colorFilter = ColorFilter.tint(LocalAppColors.current.searchIconTint)
        )
    }

    val balloonAnchor: @Composable (BalloonWindow) -> Unit = { balloonWindow ->
        // Rebuilt when balloonWindow changes, so it never acts on the previous window.
        val onClick = remember(balloonWindow) {
            // x offset left at its default, y offset of -12dp
            { balloonWindow.showAlignBottom(yOff = -SizeUtils.dp2px(12.0f)) }
        }
        // The button content is the shared searchFilterIcon lambda, not a separate close icon.
        IconButton(onClick, Modifier.size(48.dp), content = searchFilterIcon)
    }
}
