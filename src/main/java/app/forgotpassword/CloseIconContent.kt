/*
 * Renders a 48 dp tappable close icon for the forgot-password top bar, and a tap ends the screen
 * only when the given context is a ForgotPasswordActivity.
 */
package app.forgotpassword

import alvirix.module.compose.theme.LocalAppColors
import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.common_components.appClickableAlpha
import com.talrinia.lockit.timer.applock.presentation.screen_lock.forgotpassword.ForgotPasswordActivity
import app.components.AppBoxCentered

/**
 * Close button of the top app bar; finishes the hosting activity.
 */
@Composable
internal fun CloseIconContent(context: Context) {
    // The as? cast turns a tap into a no-op for any other context type, such as a preview host or
    // a wrapped context.
    AppBoxCentered(
        modifier = Modifier
            .appClickableAlpha {
                (context as? ForgotPasswordActivity)?.finish()
            }
            .size(48.dp)
    ) {
        // The tint comes from the theme's top-bar content colour, so it follows the app colour
        // scheme.
        Icon(
            painter = painterResource(id = R.drawable.ic_close_popup),
            contentDescription = stringResource(id = R.string.close),
            tint = LocalAppColors.current.topBarContentColor
        )
    }
}
