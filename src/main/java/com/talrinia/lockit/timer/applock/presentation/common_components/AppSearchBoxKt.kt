/*
 * Draws a rounded search row whose text field keeps its own query state and reports it through
 * debounced to onQueryChanged, with an optional balloon after the field. Each edit goes through
 * searchTextChanged, which clears hintShown once and stores the text. Every later recomposition
 * then passes the current text to debounced, with a callback that forwards it to onQueryChanged.
 * The balloon builder, focus requester and state are remembered so they survive recomposition. The
 * balloon window is kept in state once it is set up and handed to balloonContent, which receives
 * null before that.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.AppFonts
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talrinia.lockit.timer.applock.utils.debounced
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.talrinia.lockit.timer.applock.R
import tooltip.TooltipDefaults

/**
 * When balloonContent is null, no balloon is composed. onQueryChanged defaults to a no-op.
 */
@Composable
public fun AppSearchBox(
    modifier: Modifier = Modifier,
    onQueryChanged: (String) -> Unit = {},
    balloonContent: (@Composable (BalloonWindow?) -> Unit)? = null
) {
    val context = LocalContext.current
    // Starts empty, so the placeholder text shows on first display.
    var searchText: String by remember { mutableStateOf("") }
    // Stays true until the first edit, which keeps the initial empty text from being reported.
    var hintShown: Boolean by remember { mutableStateOf(true) }
    // Null until the Balloon calls onBalloonWindowInitialized.
    var balloon: BalloonWindow? by remember { mutableStateOf<BalloonWindow?>(null) }
    // Converted to an ARGB int because the builder's overlay colour takes an int, not a Compose
    // Color.
    val balloonColor = LocalAppColors.current.balloonBackground.toArgb()
    // The background is transparent, so only what balloonContent draws is visible. A touch outside
    // the balloon dismisses it.
    val builder = rememberBalloonBuilder {
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        setMarginRight(12)
        setBalloonAnimation(BalloonAnimation.FADE)
        setBackgroundColor(Color.Transparent.toArgb())
        setDismissWhenTouchOutside(true)
        setOverlayColor(balloonColor)
        setOverlayShape(TooltipDefaults)
    }
    // Remembered so the same requester stays attached to the text field across recompositions.
    val requester = remember { FocusRequester() }

    fun invokeCallback(s: String) = onQueryChanged(s)

    fun searchTextChanged(text: String) {
        // This flips only once. After the first edit it stays false for as long as this composable
        // is remembered, even if the text is cleared again.
        if (hintShown) hintShown = false
        searchText = text
    }

    fun updateBalloon(window: BalloonWindow) {
        balloon = window
    }

    // The query is only reported once the user has typed something.
    if (!hintShown) {
        // Runs on every recomposition while hintShown is false, each time with the current
        // searchText. After the user clears the field, an empty string is still passed on.
        searchText.debounced { invokeCallback(it) }
    }

    Row(
        modifier = modifier
            .background(LocalAppColors.current.searchBoxBackground, RoundedCornerShape(8.dp))
            .defaultMinSize(minHeight = 44.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the field all the row width left over after the balloon, if there is
        // one.
        BasicTextField(
            value = searchText,
            onValueChange = { searchTextChanged(it) },
            modifier = Modifier
                .weight(1f)
                .focusRequester(requester)
                .focusable(),
            textStyle = TextStyle(
                color = LocalAppColors.current.textPrimary,
                fontSize = 14.sp,
                fontFamily = AppFonts.nunitoSans(),
                lineHeight = 17.sp
            ),
            maxLines = 1,
            cursorBrush = SolidColor(LocalAppColors.current.textHint),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 48dp square centres the 16dp icon, leaving 16dp of space on each side.
                    Column(
                        modifier = Modifier.size(48.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_search_box_logo),
                            contentDescription = "IcSearchBoxLogo",
                            modifier = Modifier
                                .width(16.dp)
                                .height(16.dp),
                            colorFilter = ColorFilter.tint(LocalAppColors.current.textHint)
                        )
                    }
                    Box(modifier = Modifier.padding(horizontal = 4.dp)) {
                        // The placeholder depends on the text, not on hintShown, so it comes back
                        // whenever the field is emptied.
                        if (searchText.isEmpty()) {
                            Text(
                                text = stringResource(R.string.app_search_box_hint),
                                color = LocalAppColors.current.textHint,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Light,
                                lineHeight = 17.sp
                            )
                        }
                        // Drawn after the placeholder, so the cursor and typed text sit in the
                        // same Box on top of it.
                        innerTextField()
                    }
                }
            }
        )

        // The lambda passes the current balloon state, so content composed before initialisation
        // sees null and later recompositions see the window.
        if (balloonContent != null) {
            Balloon(
                modifier = Modifier.align(Alignment.CenterVertically),
                builder = builder,
                onBalloonWindowInitialized = { updateBalloon(it) },
                balloonContent = { balloonContent(balloon) },
                content = AppSearchBoxLambdas.balloonAnchor
            )
        }
    }
}
