/*
 * Changes a saved four-digit PIN through ChangePasswordActivity by tapping the keypad's digits.
 * The view model's stepStateExposed moves from 0 (current PIN) to 1 (new PIN) to 2 (confirmation),
 * and a wrong current PIN keeps it at 0. The final entry saves through LockSettings and sets
 * RESULT_OK. The compose clock is frozen, so enter() advances it by hand after each code.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.values.PasswordType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Changing the PIN: the current one first (a wrong one is refused), then the new one twice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChangePasswordTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun enter(code: String) {
        // onLast picks the last node showing the digit, which this test relies on being the keypad
        // key.
        code.forEach { compose.onAllNodesWithText(it.toString()).onLast().performClick() }
        // Advances the compose clock, idles the looper, then advances again, so step changes and
        // the wrong-code delay finish before the state is read.
        compose.mainClock.advanceTimeBy(1_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.mainClock.advanceTimeBy(1_000)
    }

    @Test
    fun changesPin1234To5678() {
        LockSettings.INSTANCE.savePassword(PasswordType.FourDigit, "1234")
        compose.mainClock.autoAdvance = false
        val controller = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup()
        val activity = controller.get()

        enter("9999")
        assertEquals(0, activity.viewModel.stepStateExposed.value)
        enter("1234")
        assertEquals(1, activity.viewModel.stepStateExposed.value)
        enter("5678")
        assertEquals(2, activity.viewModel.stepStateExposed.value)
        // The new PIN is held in passwordSlotState until the confirmation matches it.
        assertEquals("5678", activity.viewModel.passwordSlotState.value)
        enter("5678")

        assertEquals("5678", LockSettings.INSTANCE.getSavedPassword())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        controller.pause().stop().destroy()
    }
}
