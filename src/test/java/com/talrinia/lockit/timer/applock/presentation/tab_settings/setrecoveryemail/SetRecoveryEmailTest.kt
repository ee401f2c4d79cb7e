/*
 * Seeds an old recovery address in PrefsStore and opens the screen. The view model is switched
 * into typed-entry mode. The test then submits an invalid address and then a valid one. The
 * invalid one must show the error text and leave the stored value unchanged. The valid one must
 * replace the stored value and finish the activity.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.setrecoveryemail

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.talrinia.lockit.timer.applock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.PrefsStore

/** Updating the recovery e-mail from settings: an invalid address is refused, a valid one stored. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SetRecoveryEmailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun updatesRecoveryEmail() {
        PrefsStore.putString("RECOVERY_EMAIL", "old@example.com")
        val activity = Robolectric.buildActivity(SetRecoveryEmailActivity::class.java).setup().get()
        // a device without Google's account picker: the address is typed
        activity.viewModel.getVerifiedState().value = false
        // hasSetTextAction matches the screen's one editable field; onNode fails when more than
        // one node matches.
        val field = compose.onNode(hasSetTextAction())
        // performTextInput adds to the text already in the field, so the field is cleared before
        // each address.
        field.performTextClearance()
        field.performTextInput("not-an-email")
        compose.onNodeWithText(activity.getString(R.string.submit)).performClick()
        compose.onNodeWithText(activity.getString(R.string.invalid_email)).assertExists()
        // A refused address must leave the old value in place.
        assertEquals("old@example.com", PrefsStore.getString("RECOVERY_EMAIL"))

        // The same node handle is reused; it is looked up again on each action.
        field.performTextClearance()
        field.performTextInput("new@example.com")
        compose.onNodeWithText(activity.getString(R.string.submit)).performClick()
        assertEquals("new@example.com", PrefsStore.getString("RECOVERY_EMAIL"))
        // A valid save also closes the screen.
        assertTrue(activity.isFinishing)
    }
}
