/*
 * Shows a "try again after" message above a large countdown number and ends with a spacer, as
 * content for a column. The number comes from readVerticalPasscodeCountdown applied to the
 * wrongCount state. Its result is divided by 1000 before it is turned into text.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talrinia.lockit.timer.applock.R
import app.components.AppText
import app.components.spacerHeightDp

/**
 * useSmallSpacer changes only the bottom gap. wrongCount is handed on as the state holder itself,
 * not as its current value.
 */
class RetryCountdownContent(
    private val useSmallSpacer: Boolean,
    private val wrongCount: MutableIntState
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Both texts take their color from LocalAppColors.current, so they follow whatever app
        // colors are provided above this composable. maxLines of 2 lets the message wrap once
        // before it is ellipsized.
        AppText(
            text = stringResource(R.string.lock_screen_try_again_after),
            color = LocalAppColors.current.textColor,
            fontSize = AppColors2.tone16,
            fontWeight = FontWeight.W300,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        spacerHeightDp(20)

        // Remaining time shown in seconds
        AppText(
            text = (readVerticalPasscodeCountdown(wrongCount) / 1000).toString(),
            color = LocalAppColors.current.textColor,
            fontSize = 48.sp,
            fontWeight = FontWeight.W300,
            lineHeight = 52.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // The bottom gap is 24dp when useSmallSpacer is true and 32dp otherwise.
        Spacer(Modifier.height((if (useSmallSpacer) 24 else 32).dp))
    }

}
