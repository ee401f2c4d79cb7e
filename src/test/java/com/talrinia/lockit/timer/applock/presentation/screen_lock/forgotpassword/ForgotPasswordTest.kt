/*
 * Drives ForgotPasswordActivity under Robolectric against a local RecoveryMailServer, which writes
 * each mail it accepts into a temporary outbox file. Each test instance starts its own server and
 * puts its url in the system property recovery.mail.url before any activity opens, and tearDown
 * stops the server and clears the property again. The tests read the sent code back out of that
 * file with a regex. They then check the view model's states and the activities it starts, and not
 * only what the screen shows.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.forgotpassword

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword.ChangePasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefsStore
import recoverymail.RecoveryMailServer
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** Forgot password: the code goes by mail (the stand-in's outbox), the right code opens the reset. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new temporary directory is made for each test instance, so mail written by another test
     * never shows up in this outbox.
     */
    private val outbox = File(Files.createTempDirectory("mail").toFile(), "outbox.txt")
    private val server = RecoveryMailServer.start(outbox).also { System.setProperty("recovery.mail.url", it.url) }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("recovery.mail.url")
    }

    private fun open() = Robolectric.buildActivity(
        ForgotPasswordActivity::class.java,
        Intent().putExtra("pkg_name", "com.example.locked")
    ).setup().get()

    private fun text(id: Int) = compose.onNodeWithText(org.robolectric.RuntimeEnvironment.getApplication().getString(id))

    /** Waits for the mail and returns its code. */
    private fun mailedCode(): String {
        // Polls at most 50 rounds. Each round idles the main looper for 100 ms of virtual time and
        // sleeps 50 ms of real time so the send off the main thread can finish, which comes to
        // about 2.5 s of real waiting before error("no mail").
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            // The outbox file only exists after the first mail, so a missing file is read as empty
            // text. The first six digits after "code is" are returned.
            Regex("code is (\\d{6})").find(if (outbox.exists()) outbox.readText() else "")?.let { return it.groupValues[1] }
        }
        error("no mail")
    }

    @Test
    fun mailedCodeOpensResetWrongCodeRefusedAndResendThrottled() {
        PrefsStore.putString("RECOVERY_EMAIL", "me@example.com")
        val activity = open()
        text(R.string.forgot_password_get_code).performClick()
        val code = mailedCode()
        assertTrue(outbox.readText().contains("To: me@example.com"))
        compose.waitForIdle()

        // Types six digits that surely differ from the mailed code: 111111, unless the mail sent
        // exactly that, in which case 222222.
        compose.onNode(hasSetTextAction()).performTextInput(if (code == "111111") "222222" else "111111")
        compose.waitForIdle()
        assertEquals(true, activity.viewModel.otpErrorState.value)
        assertNull(shadowOf(activity).nextStartedActivity)

        // The right code goes straight to verifyOtp, not through the text field, and the reset
        // screen must come back as a started-for-result activity.
        activity.viewModel.verifyOtp(activity, code)
        val reset = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ChangePasswordActivity::class.java.name, reset.component!!.className)
        assertEquals("RESET_PASSWORD_FLOW", reset.getStringExtra("change_password_mode"))

        // a second send within 15 minutes is refused and sends no mail
        activity.viewModel.sendRecoveryEmail(activity)
        // Gives a background send time to write if the throttle let it through, so the count of
        // "To: " headers can only stay at 1 when no second mail was sent.
        Thread.sleep(300)
        assertEquals(1, Regex("To: ").findAll(outbox.readText()).count())
    }

    @Test
    fun unreachableMailServerKeepsTheGetCodeStep() {
        PrefsStore.putString("RECOVERY_EMAIL", "me@example.com")
        server.stop()
        val activity = open()
        text(R.string.forgot_password_get_code).performClick()
        // Once verifyingEmailState is false, return@repeat skips the idle and the sleep, so the
        // remaining rounds only repeat the check.
        repeat(50) {
            if (activity.viewModel.verifyingEmailState.value == false) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        compose.waitForIdle()
        assertEquals(false, activity.viewModel.emailSentState.value)
        text(R.string.forgot_password_get_code).assertExists()
    }

    @Test
    fun withoutRecoveryEmailTheNoticeShows() {
        // An empty saved address counts as no recovery address, which shows the notice instead of
        // the get-code step.
        PrefsStore.putString("RECOVERY_EMAIL", "")
        open()
        text(R.string.forgot_password_havent_set_email).assertExists()
    }
}
