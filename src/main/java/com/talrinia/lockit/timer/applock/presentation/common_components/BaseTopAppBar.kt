/*
 * Builds a Material 3 top app bar for screens, plus two small text composables that can sit in its
 * actions slot. BaseTopAppBarContent draws the title as centred text of up to two lines and places
 * it in either a start-aligned or a centre-aligned bar. It can also add a vertical gradient
 * background, top padding equal to the status bar height, and a divider under the bar. Callers
 * pass BaseTopAppBarActionsText or BaseTopAppBarActionsTextButton inside the RowScope actions
 * lambda, and most default colours are read from LocalAppColors.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.extentions.applyIf
import alvirix.module.compose.extentions.horizontalPadding
import alvirix.module.compose.extentions.clipRounded
import alvirix.module.compose.theme.AppDimens
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import com.blankj.utilcode.util.SizeUtils
import app.components.AppRowCentered
import app.components.AppText
import app.components.AppIcon
import app.components.drawAutoSizeText
import app.resource.DrawableResources

/**
 * The two bar variants get the same title, colours, scroll behaviour, navigation slot, actions,
 * modifier chain and insets, so a change to one branch usually has to be made in the other too.
 * The default navigationIcon is a back icon whose click calls onNavigationClick, so a caller can
 * handle back by passing only that callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseTopAppBarContent(
    modifier: Modifier = Modifier,
    title: String,
    titleFontSize : TextUnit = 20.sp,
    fontWeight: FontWeight = FontWeight.Bold,
    onNavigationClick: () -> Unit = { },
    navigationIcon: @Composable () -> Unit = {
        AppIcon(
            icon = DrawableResources.ic_back,
            onClick = onNavigationClick,
            tint = LocalAppColors.current.topBarContentColor
        )
    },
    navigationIconFlag : Int = 0 ,
    actions: @Composable RowScope.() -> Unit = { },
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors : TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        titleContentColor = LocalAppColors.current.topBarContentColor
    ),
    scrollBehavior: TopAppBarScrollBehavior? = null,
    showDivider: Boolean = false,
    topPaddingEnabled: Boolean = false,
    backgroundEnabled: Boolean = true,
    isTopAppBar : Boolean = true
) {
    val context = LocalContext.current
    // The status bar height from DisplayUtils is in pixels and is turned into a dp value before
    // use as padding. On a screen with density 3, for example, 72 px becomes 24, which gives 24.dp
    // of top padding. This value is used only when topPaddingEnabled is true.
    val statusBarHeight = SizeUtils.px2dp(DisplayUtils.getStatusBarHeight(context).toFloat()).dp
    // The gradient is read here in the composable body, and the background modifiers in both
    // branches below use this captured value.
    val topBarGradient = LocalAppColors.current.topBarGradient
    Column {
        // True picks the start-aligned TopAppBar, and false picks CenterAlignedTopAppBar; nothing
        // else changes between the two.
        if(isTopAppBar) {
            TopAppBar(
                title = {
                    drawAutoSizeText(
                        text = title,
                        modifier = Modifier
                            .fillMaxHeight()
                            .wrapContentWidth(Alignment.CenterHorizontally),
                        color = colors.titleContentColor, fontSize = titleFontSize,
                        fontWeight = fontWeight, textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                },
                colors = colors,
                scrollBehavior = scrollBehavior,
                navigationIcon = {
                    // Only flag 0 shows the navigation icon
                    when (navigationIconFlag){
                        // Any other value, such as 1, leaves the navigation slot empty even when a
                        // custom navigationIcon is passed, so the default icon's onNavigationClick
                        // can't be reached.
                        0 -> navigationIcon.invoke()
                    }
                },
                actions = actions,
                modifier = modifier
                    .applyIf(backgroundEnabled) {
                        // The background comes before the padding in the chain, so the gradient
                        // also fills the status-bar padding area above the bar content.
                        background(Brush.verticalGradient(topBarGradient))
                    }
                    .applyIf(topPaddingEnabled) {
                        // This padding is added on top of whatever windowInsets the bar already
                        // applies, and it is skipped when topPaddingEnabled is false.
                        padding(top = statusBarHeight)
                    },
                windowInsets = windowInsets
            )
        }else{
            // Mirrors the TopAppBar branch above; only the title alignment of the bar differs.
            CenterAlignedTopAppBar(
                title = {
                    drawAutoSizeText(
                        text = title,
                        modifier = Modifier
                            .fillMaxHeight()
                            .wrapContentWidth(Alignment.CenterHorizontally),
                        color = colors.titleContentColor, fontSize = titleFontSize,
                        fontWeight = fontWeight, textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                },
                colors = colors,
                scrollBehavior = scrollBehavior,
                navigationIcon = {
                    // Only flag 0 shows the navigation icon
                    when (navigationIconFlag){
                        0 -> navigationIcon.invoke()
                    }
                },
                actions = actions,
                modifier = modifier
                    .applyIf(backgroundEnabled) {
                        background(Brush.verticalGradient(topBarGradient))
                    }
                    .applyIf(topPaddingEnabled) {
                        padding(top = statusBarHeight)
                    },
                windowInsets = windowInsets
            )
        }


        // The divider sits below the bar inside the Column, so it adds 1.dp to the total height
        // and spans the full width.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = LocalAppColors.current.dividerColor
            )
        }
    }
}

/**
 * The rounded clip comes before appClickable, so the click area is limited to the rounded shape.
 * Width is kept between 48.dp and 80.dp, so a longer label is held to 80.dp, and the default text
 * colour is actionTextColor.
 */
@Composable
fun BaseTopAppBarActionsText(
    text: String,
    fontSize : TextUnit = 18.sp,
    onClick: () -> Unit
){
        AppRowCentered(
            modifier = Modifier
                .clipRounded(AppDimens.cornerRadius)
                .widthIn(min = 48.dp, max = 80.dp)
                .appClickable { onClick() },
            content = {
                AppText(
                    modifier = Modifier
                        .horizontalPadding(2.dp),
                    text = text, color = LocalAppColors.current.actionTextColor,
                    textAlign = TextAlign.Center,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold
                )
            }
        )
}

@Composable
fun BaseTopAppBarActionsTextButton(
    text: String,
    fontSize : TextUnit = 18.sp,
    textColor : Color = LocalAppColors.current.actionTextColor,
    onClick: () -> Unit
){
    // The button fills the height of the actions row and is 48.dp to 120.dp wide, with its content
    // centred horizontally. Vertical content padding is zero so the label is not pushed inside the
    // bar height, while 8.dp of horizontal padding keeps it off the edges.
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxHeight()
            .widthIn(min = 48.dp, max = 120.dp)
            .wrapContentWidth(Alignment.CenterHorizontally),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
    ) {
            // Unlike the bar title, the label uses FontWeight.Medium and the textColor parameter,
            // so callers can change its colour.
            drawAutoSizeText(
                text = text, fontSize = fontSize,
                textAlign = TextAlign.Center,
               color = textColor,
               fontWeight = FontWeight.Medium
            )
    }
}
