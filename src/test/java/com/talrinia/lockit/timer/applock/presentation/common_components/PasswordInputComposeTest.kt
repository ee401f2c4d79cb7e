/*
 * Renders PasswordInputCompose in a bare ComponentActivity inside AppTheme and taps digit keys by
 * their label. An empty compose rule attaches to whichever activity shows Compose content, so no
 * activity rule is needed. One test checks that onInput fires only once four digits are in. The
 * other checks that a mismatch with expectedPassword calls onInputAction instead and that the
 * entry clears after the delay.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import alvirix.module.compose.theme.AppTheme
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The PIN keypad: a full code goes to onInput; a code that is not the expected one does not. */
@RunWith(RobolectricTestRunner::class)
class PasswordInputComposeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun show(content: @Composable () -> Unit) {
        // setup() brings the activity to resumed before the content is set.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { AppTheme(darkTheme = false, content = content) }
    }

    private fun type(code: String) {
        // waitForIdle lets recomposition finish before the caller asserts.
        code.forEach { compose.onNodeWithText(it.toString()).performClick() }
        compose.waitForIdle()
    }

    @Test
    fun typedCodeReachesOnInput() {
        var entered: String? = null
        show { PasswordInputCompose(onInput = { entered = it }) }

        type("258")
        // Three digits are not yet a full code, so onInput has not been called. The fourth
        // completes "2580".
        assertNull(entered)
        type("0")
        assertEquals("2580", entered)
    }

    @Test
    fun wrongCodeRunsOnInputActionThenTheEntryStartsOver() {
        var entered: String? = null
        var wrong = 0
        show { PasswordInputCompose(expectedPassword = "1234", onInput = { entered = it }, onInputAction = { wrong++ }) }

        // "1212" differs from "1234": onInputAction runs once and onInput is not called.
        type("1212")
        assertEquals(1, wrong)
        assertNull(entered)
        // The wrong entry is cleared once the error indicator has shown (500 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        type("1234")
        assertEquals("1234", entered)
    }
}
