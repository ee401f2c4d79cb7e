/*
 * Lock screen UI that reads the chosen password type and its stored secret from LockSettings, or
 * uses fixed four-digit defaults when rendered in a preview. It observes the view model for the
 * biometric flag and the locked app's item. A full-screen loading indicator shows until that item
 * arrives, then composeAppLocked renders the lock with the caller's unlock and wrong-entry
 * callbacks. The forgot action starts biometric authentication through the view model.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.lockactivity

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talrinia.lockit.timer.applock.presentation.common_components.FullscreenLoadingIndicator
import com.talrinia.lockit.timer.applock.presentation.common_components.composeAppLocked
import com.talrinia.lockit.timer.applock.values.PasswordType
import prefs.PrefsStore
import app.settings.LockSettings

@Composable
fun LockActivityCompose(
    context: Context = LocalContext.current,
    onUnlock : () -> Unit = {},
    onWrongEntry : (Int) -> Unit = {},
) {
    val preview = LocalInspectionMode.current
    val viewModel: LockActivityViewModel = viewModel()


    // In preview, settings are never read and FourDigit is forced; outside preview, a missing
    // stored type also falls back to FourDigit.
    val passwordType = if (!preview) LockSettings.INSTANCE.getPasswordType() ?: PasswordType.FourDigit else PasswordType.FourDigit
    val password = when (passwordType) {
        // A four- or six-digit type with no saved password gets "0000".
        PasswordType.FourDigit ,PasswordType.SixDigit -> if (!preview) LockSettings.INSTANCE.getSavedPassword() ?: "0000" else "0000"
        // Reached only outside preview, since preview forces FourDigit; with no saved pattern,
        // cells 0, 1 and 2 are used.
        PasswordType.Pattern -> LockSettings.INSTANCE.getSavedPatternDigits() ?: arrayOf(0, 1, 2)
    }

    // Before the LiveData emits, the stored "BIOMETRIC_ENABLED" preference is used, or true in
    // preview.
    val biometricEnable = viewModel.biometricState.observeAsState(if (!preview) PrefsStore.getBoolean("BIOMETRIC_ENABLED") else true).value
    val appItem = viewModel.appItemState.observeAsState()

    val appInfo = appItem.value

    // The app item stays null until the view model publishes it.
    if (appInfo == null) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            FullscreenLoadingIndicator()
        }
    } else {
        composeAppLocked(
            context = context,
            appItem = appInfo,
            savedPasswordType = passwordType,
            savedPassword = password,
            showBiometric = biometricEnable,
            onUnlock = onUnlock,
            onWrongEntry = onWrongEntry,
            onForgot = { viewModel.executeBiometricAuth(context as LockActivity, onAuthSuccess = {
                onUnlock.invoke()
            })},
            isLockActivity = true
        )
    }


}
