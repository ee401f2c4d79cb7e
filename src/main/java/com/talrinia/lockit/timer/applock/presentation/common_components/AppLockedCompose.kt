/*
 * The lock screen is one composable whose state lives in remembered holders: a wrong-entry count,
 * a block countdown in milliseconds, the visibility of the overflow menu, the app icon and the
 * wallpaper. A wrong entry flows from the pattern or PIN input into onWrong, which raises the
 * count and, on each multiple of the threshold, sets the countdown. An effect keyed on the
 * countdown then runs it down, and while it is above 0 the input is taken off the screen and the
 * remaining seconds are shown instead. The top-level accessors read or set whichever state holder
 * they are given.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import app.components.AppText
import app.resource.DrawableResources
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.screen_lock.forgotpassword.ForgotPasswordActivity
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.utils.ThemeAssetManager
import com.talrinia.lockit.timer.applock.values.LockScreenMoreMenu
import com.talrinia.lockit.timer.applock.values.PasswordType

/** Wrong entries in a row that block input for [BLOCK_MILLIS]. */
private const val WRONG_TRIES_TO_BLOCK = 5
/**
 * Held in the countdown state as milliseconds; the screen shows it divided by 1000 with integer
 * division, so 30_000 appears as 30.
 */
private const val BLOCK_MILLIS = 30_000

/**
 * The lock screen: the locked app's icon and name over the theme wallpaper, a PIN pad or pattern
 * grid checked against [savedPassword] (a String for digit types, an Array<Int> for Pattern), an
 * optional biometric button and, on the lock activity, an overflow menu with "Forgot password".
 *
 * [onUnlock] runs when the right code is entered; [onWrongEntry] gets the number of wrong
 * entries so far after each wrong one; [onForgot] asks for the biometric prompt. Every
 * [WRONG_TRIES_TO_BLOCK] wrong entries block input for 30 seconds.
 */
@Composable
fun composeAppLocked(
    context: Context = LocalContext.current,
    appItem: AppItem,
    savedPasswordType: PasswordType,
    savedPassword: Any,
    showBiometric: Boolean,
    onUnlock: () -> Unit,
    onWrongEntry: (Int) -> Unit,
    onForgot: () -> Unit = {},
    onMenuItemSelected: (LockScreenMoreMenu) -> Unit = { openLockMoreMenu(context, appItem, it) },
    isLockActivity: Boolean = false
) {
    // True when rendered by the IDE's inspection tooling; the wallpaper and icon loading below are
    // then skipped.
    val preview = LocalInspectionMode.current
    // Nothing in this function resets it, so the count keeps growing across blocks: the 5th and
    // the 10th wrong entry both start a block.
    val wrongCount = remember { mutableIntStateOf(0) }
    // 0 means input is open; any positive value hides the input.
    val passcodeInputBlockCountdown = remember { mutableIntStateOf(0) }
    val menuVisible = remember { mutableStateOf(false) }
    // Keyed on the package, so a different app gets a fresh state seeded with that item's own
    // icon.
    val iconState = remember(appItem.pkg) { mutableStateOf(appItem.icon) }
    // Read once on first composition, because remember has no key here.
    val wallpaper = remember { mutableStateOf<Drawable?>(if (preview) null else ThemeAssetManager.getInstance().getWallpaper()) }

    // Loads the icon only when the item arrived without one.
    LaunchedEffect(appItem.pkg) {
        if (iconState.value == null && !preview) {
            iconState.value = InstalledAppsRepository.loadIcon(appItem.pkg)
        }
    }
    // One tick per second until the block is over.
    LaunchedEffect(readPasscodeBlockCountdown(passcodeInputBlockCountdown)) {
        // Because the effect is keyed on the countdown value, every change to it cancels and
        // restarts this block, and this check keeps it from starting again once the value is 0.
        if (readPasscodeBlockCountdown(passcodeInputBlockCountdown) > 0) {
            CountdownCoroutine(passcodeInputBlockCountdown).execute()
        }
    }
    // Wired to both the pattern and the PIN input as their wrong-entry callback. For example, the
    // 4th wrong entry gives count 4 and no block, while the 5th gives 5 % 5 == 0 and sets the
    // countdown.
    val onWrong = {
        val count = wrongCount.intValue + 1
        wrongCount.intValue = count
        if (count % WRONG_TRIES_TO_BLOCK == 0) {
            // Changing the countdown re-keys the LaunchedEffect above, which starts the ticking.
            writePasscodeBlockCountdown(passcodeInputBlockCountdown, BLOCK_MILLIS)
        }
        onWrongEntry(count)
    }

    // The wallpaper is drawn first, so the column of content is layered over it.
    Box(modifier = Modifier.fillMaxSize()) {
        val background = wallpaper.value
        // With no wallpaper, including in preview, the default lock background is used.
        if (background != null) {
            Image(background.toBitmap().asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            Image(painterResource(DrawableResources.lock_bgr_default), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp)) {
                Spacer(Modifier.weight(1f))
                // The overflow menu exists only on the lock activity; elsewhere the row is just
                // empty space.
                if (isLockActivity) {
                    Box {
                        Icon(
                            painter = painterResource(DrawableResources.svg_ic_more_vert),
                            contentDescription = "LockSettingItem",
                            modifier = Modifier.size(24.dp).appClickableAlpha { setMoreMenuVisible(menuVisible, true) },
                            tint = Color.White
                        )
                        // Opened by the icon's click and closed on dismiss, both through the same
                        // menuVisible state.
                        DropdownMenu(
                            expanded = readMenuVisibleLandscape(menuVisible),
                            onDismissRequest = { setMoreMenuVisible(menuVisible, false) }
                        ) {
                            // MoreMenuItems gets the selection callback and the menu state, and
                            // what it returns is invoked right away.
                            MoreMenuItems(onMenuItemSelected, menuVisible)()
                        }
                    }
                }
            }
            // useLauncherIcon is true only when the locked package is this app itself.
            AppIconAndLabel(
                large = true,
                label = appItem.name,
                color = Color.White,
                iconSize = 68,
                useLauncherIcon = appItem.pkg == context.packageName,
                iconState = iconState,
                item = appItem
            )()
            Spacer(Modifier.height(12.dp))
            // While blocked, the pattern grid and PIN pad are not composed at all, so no entry can
            // be made and their own input state is dropped.
            val blocked = readPasscodeBlockCountdown(passcodeInputBlockCountdown) > 0
            val isPattern = savedPasswordType == PasswordType.Pattern
            val wrong = wrongCount.intValue
            if (blocked) {
                AppText(stringResource(StringResource.lock_screen_try_again_after), color = Color.White, textAlign = TextAlign.Center)
                AppText(
                    (readPasscodeBlockCountdown(passcodeInputBlockCountdown) / 1000).toString(),
                    color = Color.White,
                    fontSize = 48.sp
                )
            } else {
                // The first case that matches wins: a prompt while there are no wrong entries,
                // otherwise a wrong-entry message with the count, worded for pattern or PIN.
                AppText(
                    text = when {
                        wrong == 0 && isPattern -> stringResource(StringResource.lock_screen_draw_pattern)
                        wrong == 0 -> stringResource(StringResource.lock_screen_enter_password)
                        isPattern -> stringResource(StringResource.lock_screen_wrong_pattern_with_count, wrong)
                        else -> stringResource(StringResource.lock_screen_wrong_password_with_count, wrong)
                    },
                    color = if (wrong == 0) Color.White else Color(0xFFFFD6D1), // a light red that reads on the dark lock backgrounds
                    textAlign = TextAlign.Center
                )
            }
            Spacer(Modifier.weight(1f))
            if (!blocked) {
                if (isPattern) {
                    // A savedPassword that is not an array reaches the grid as a null
                    // correctPattern; a completed pattern unlocks, and a reset counts as a wrong
                    // entry.
                    @Suppress("UNCHECKED_CAST")
                    PatternInputCompose(
                        showBiometric = showBiometric,
                        correctPattern = savedPassword as? Array<Int>,
                        onPatternCompleted = { onUnlock() },
                        onPatternReset = onWrong,
                        onBiometricClick = onForgot
                    )
                } else {
                    // A savedPassword that is not a String becomes a null expected password.
                    val expected = savedPassword as? String
                    // SixDigit gives 6 digits; every other non-pattern type gives 4.
                    PasswordInputCompose(
                        passwordLength = if (savedPasswordType == PasswordType.SixDigit) 6 else 4,
                        expectedPassword = expected,
                        showBiometric = showBiometric,
                        onInput = { onUnlock() },
                        onInputAction = onWrong,
                        onBiometricPress = onForgot
                    )
                }
            }
        }
    }
}

/** Default overflow-menu action: "Forgot password" opens the recovery screen for this package. */
private fun openLockMoreMenu(context: Context, appItem: AppItem, menu: LockScreenMoreMenu) {
    // ForgotPassword is the only branch. FLAG_ACTIVITY_NEW_TASK lets the start work from a context
    // that is not an Activity, and the locked package goes along as pkg_name.
    when (menu) {
        LockScreenMoreMenu.ForgotPassword -> context.startActivity(
            Intent(context, ForgotPasswordActivity::class.java)
                .putExtra("pkg_name", appItem.pkg)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

// State accessors shared with this screen's pieces (MoreMenuItems, CountdownCoroutine, ...).
fun readMenuVisibleLandscape(state: MutableState<Boolean>): Boolean = state.value
/**
 * Each accessor reads or sets only the state passed in, and its name does not limit which state
 * that is, so setMoreMenuVisible and writeMenuVisible do exactly the same.
 */
fun setMoreMenuVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }
fun writeMenuVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }
fun readFlagForLandscape(state: MutableState<Boolean>): Boolean = state.value
fun writeFlagForLandscape(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * The block countdown is read and written through this pair, always in milliseconds.
 */
fun readPasscodeBlockCountdown(state: MutableIntState): Int = state.intValue
fun writePasscodeBlockCountdown(state: MutableIntState, value: Int) { state.intValue = value }
fun readVerticalPasscodeCountdown(state: MutableIntState): Int = state.intValue
fun writePasscodeCountdown(state: MutableIntState, value: Int) { state.intValue = value }
fun setCountdownValue(state: MutableIntState, value: Int) { state.intValue = value }
fun setBackgroundDrawable(state: MutableState<Drawable?>, drawable: Drawable) { state.value = drawable }

@Composable
private fun AppLockedPreview() {
    // Builds the screen with empty app fields, pattern input, the biometric button and no-op
    // callbacks.
    composeAppLocked(
        appItem = AppItem("", "", com.talrinia.lockit.timer.applock.values.AppType.OTHER),
        savedPasswordType = PasswordType.Pattern,
        savedPassword = arrayOf(0, 1, 2),
        showBiometric = true,
        onUnlock = {},
        onWrongEntry = {}
    )
}
