/*
 * Renders the lock screen's overflow menu rows, at present one Forgot Password entry, and reports
 * taps to the caller. Each row is a full-width, 48 dp high clickable box. A tap writes the
 * negation of the value read through readMenuVisibleLandscape into the shared menuVisible state,
 * then passes the chosen LockScreenMoreMenu to onMenuItemSelected.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AppBox
import app.components.AppText
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.values.LockScreenMoreMenu
import androidx.compose.ui.res.stringResource

class MoreMenuItems(
    private val onMenuItemSelected: (LockScreenMoreMenu) -> Unit,
    private val menuVisible: MutableState<Boolean>
) {

    // Toggles the menu visibility, then forwards the chosen item
    private fun onMenuItemClick(
        onMenuItemSelected: (LockScreenMoreMenu) -> Unit,
        menu: LockScreenMoreMenu,
        menuVisible: MutableState<Boolean>
    ) {
        setMoreMenuVisible(menuVisible, !readMenuVisibleLandscape(menuVisible))
        onMenuItemSelected(menu)
    }

    @Composable
    operator fun invoke() {
        // The map is used only to emit one row per array entry. Adding an entry also needs a
        // branch in the when below, which has no else.
        arrayOf(LockScreenMoreMenu.ForgotPassword).map { menu ->
            AppBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .appClickableAlpha {
                        // The class's own callback and state are passed in explicitly, because
                        // onMenuItemClick reads its parameters, not the fields.
                        onMenuItemClick(
                            onMenuItemSelected = onMenuItemSelected,
                            menu = menu,
                            menuVisible = menuVisible
                        )
                    }
                    .padding(horizontal = 12.dp),
                alignment = Alignment.CenterStart
            ) {
                AppText(
                    when (menu) {
                        LockScreenMoreMenu.ForgotPassword -> {
                            // The label is resolved from string resources during composition, so
                            // it follows the current configuration.
                            stringResource(StringResource.lock_screen_more_menu_forgot_password)
                        }
                    },
                    color = LocalAppColors.current.textColor,
                    fontSize = 14.sp
                )
            }
        }
    }
}
