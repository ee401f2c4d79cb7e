/*
 * Chooses one of two composable layouts from the current screen configuration. The lambda overload
 * reads density and aspect ratio from LocalConfiguration and classifies the screen as NORMAL or
 * SMALL. The slot overload centers a Box and routes SMALL to first and NORMAL to second.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import android.content.res.Configuration
import android.util.DisplayMetrics
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.talrinia.lockit.timer.applock.values.ResponsiveDensity
import kotlin.math.max
import kotlin.math.min

@Composable
internal fun AppResponsiveWrapperCompose(
    modifier: Modifier = Modifier,
    first: @Composable () -> Unit = {},
    second: @Composable () -> Unit = {}
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        AppResponsiveWrapperCompose { density: ResponsiveDensity ->
            when (density) {
                ResponsiveDensity.SMALL -> {
                    first()
                }
                ResponsiveDensity.NORMAL -> {
                    second()
                }
            }
        }
    }
}

@Composable
fun AppResponsiveWrapperCompose(
    content: @Composable (ResponsiveDensity) -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    val screenLayout = configuration.screenLayout
    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp
    // Long side over short side, so at least 1 for positive sizes; for example, 360 by 800 dp
    // gives about 2.22.
    val screenRatio = max(screenWidthDp.toFloat(), screenHeightDp.toFloat()) /
            min(screenWidthDp.toFloat(), screenHeightDp.toFloat())
    val aspectRatio = when (configuration.orientation) {
        // Landscape inverts the ratio to at most 1, so isLong is false there and dense landscape
        // screens get SMALL.
        Configuration.ORIENTATION_LANDSCAPE -> 1 / screenRatio
        Configuration.ORIENTATION_PORTRAIT -> screenRatio
        else -> screenRatio
    }
    // Screens noticeably taller than 16:9 count as long
    val isLong = (aspectRatio - (16f / 9f)) > 0.1f

    // Low, medium and high densities always get NORMAL. Denser screens get NORMAL only when long:
    // 2.22 minus 1.78 exceeds 0.1, while exactly 16:9 gives SMALL.
    when (configuration.densityDpi) {
        DisplayMetrics.DENSITY_LOW,
        DisplayMetrics.DENSITY_MEDIUM,
        DisplayMetrics.DENSITY_HIGH -> content(ResponsiveDensity.NORMAL)
        else -> if (isLong) content(ResponsiveDensity.NORMAL)
            else content(ResponsiveDensity.SMALL)
    }
}
