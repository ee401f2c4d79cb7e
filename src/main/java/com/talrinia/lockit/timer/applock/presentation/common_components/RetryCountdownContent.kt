package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.AppColors2
import alvirix.module.compose.theme.AppColorsFor
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.i0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talrinia.lockit.timer.applock.R
import ui.AppTextImpl
import ui.spacerHeightDp

/**
 * Shows the retry prompt, the remaining wait and a trailing gap.
 */
class RetryCountdownContent(
    private val useSmallSpacer: Boolean,
    private val wrongCount: i0_2
) : @Composable i_2.() -> Unit {

    /**
     * The countdown value is divided by 1000 for display. For an integer value this truncates, so
     * 4999 shows as 4.
     */
    @Composable
    override fun invoke(scope: i_2) {
        // The prompt may wrap onto a second line before overflow handling applies.
        AppTextImpl(
            text = stringResource(R.string.lock_screen_try_again_after),
            color = AppColorsFor.current.textColor,
            fontSize = AppColors2.tone16,
            fontWeight = FontWeight.l(),
            lineHeight = 20.sp,
            overflow = TextOverflow.b(),
            maxLines = 2
        )

        spacerHeightDp(20)

        // Remaining time shown in seconds
        AppTextImpl(
            text = (readVerticalPasscodeCountdown(wrongCount) / 1000).toString(),
            color = AppColorsFor.current.textColor,
            fontSize = 48.sp,
            fontWeight = FontWeight.l(),
            lineHeight = 52.sp,
            overflow = TextOverflow.b(),
            maxLines = 2
        )

        // The trailing gap is 24dp when the small spacer is requested, otherwise 32dp.
        Spacer(Modifier.height((if (useSmallSpacer) 24 else 32).dp))
    }

}
