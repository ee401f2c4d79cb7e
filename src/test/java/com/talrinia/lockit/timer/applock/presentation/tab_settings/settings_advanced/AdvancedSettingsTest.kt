/*
 * Covers two flows. The first turns on the wrong-passcode alarm and picks the third sound, which
 * is stored as ALARM_SOUND_ID 2. The second puts two photos three days apart into the hidden
 * camera folder. It walks from advanced settings to the hidden gallery by building each screen
 * from the intent the previous one started. It then checks that photos are grouped by date, and
 * that the newest one can be opened, shared and deleted with confirmation.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.filter.VaultDirectories
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.alertinwrongpasscode.AlertInWrongPasscodeActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera.HiddenCameraActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera.HiddenGalleryActivity
import com.talrinia.lockit.timer.applock.utils.TimeFormatUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.PrefsStore
import java.io.File

/** The advanced settings: wrong-passcode alarm, intruder gallery (the fake crash is driven in AppLockFlowTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AdvancedSettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun alarmOnWithSoundThree() {
        // The alarm starts off, so the click on the description has to switch it on.
        PrefsStore.putBoolean("IS_ALARM_ENABLED", false)
        val activity = Robolectric.buildActivity(AlertInWrongPasscodeActivity::class.java).setup().get()
        compose.onNodeWithText(activity.getString(R.string.alert_in_wrong_passcode_description)).performClick()
        assertTrue(PrefsStore.getBoolean("IS_ALARM_ENABLED"))
        compose.onNodeWithText(activity.getString(R.string.alert_in_wrong_passcode_sound_3)).performClick()
        // The third sound option stores 2, so the stored sound ids count from zero: sound_1 is 0
        // and sound_3 is 2.
        assertEquals(2, PrefsStore.getInt("ALARM_SOUND_ID"))
    }

    @Test
    fun intruderGalleryListsPhotosByDateAndOpensSharesDeletes() {
        // mkdirs is needed because the folder may not exist yet in a fresh test filesystem.
        val dir = File(VaultDirectories.hiddenCameraDir).apply { mkdirs() }
        val now = System.currentTimeMillis()
        // 3 * 86_400_000 ms is three days, so the two files fall on different dates and get
        // separate headers.
        val old = File(dir, "1.jpg").apply { writeBytes(ByteArray(8)); setLastModified(now - 3 * 86_400_000L) }
        val new = File(dir, "2.jpg").apply { writeBytes(ByteArray(8)); setLastModified(now) }

        // Advanced settings -> Hidden camera -> Hidden gallery, each screen started by the one before
        val advanced = Robolectric.buildActivity(AdvancedSettingsActivity::class.java).setup().get()
        compose.onNodeWithText(advanced.getString(R.string.hidden_camera_title)).performClick()
        // Robolectric records started activities instead of launching them, so the next screen is
        // built from the recorded intent, with any extras it carries.
        val camera = Robolectric.buildActivity(HiddenCameraActivity::class.java, shadowOf(advanced).nextStartedActivity).setup().get()
        compose.onNodeWithText(camera.getString(R.string.hide_camera_hidden_gallery)).performClick()
        val gallery = Robolectric.buildActivity(HiddenGalleryActivity::class.java, shadowOf(camera).nextStartedActivity).setup().get()

        // one header per day, the newest first
        val newDay = compose.onNodeWithText(TimeFormatUtils.formatLongDate(new.lastModified())).getUnclippedBoundsInRoot()
        val oldDay = compose.onNodeWithText(TimeFormatUtils.formatLongDate(old.lastModified())).getUnclippedBoundsInRoot()
        assertTrue(newDay.top < oldDay.top)
        // Only clickable nodes inside a lazily scrolled list count as tiles; two photos must give
        // exactly two nodes.
        val tiles = compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollToIndexAction()))
        tiles.assertCountEquals(2)

        // a tap opens the newest photo in a viewer
        tiles[0].performClick()
        val view = shadowOf(gallery).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The viewer gets a FileProvider uri whose authority is the package name plus
        // .fileprovider, not a raw file path.
        assertEquals("${gallery.packageName}.fileprovider", view.data!!.authority)
        assertEquals(new.name, view.data!!.lastPathSegment)

        // a long press selects it; Share offers it to other apps
        tiles[0].performTouchInput { longClick() }
        compose.onNodeWithText(gallery.getString(R.string.hide_camera_share)).performClick()
        // Share starts a chooser; the actual send intent is the one wrapped in its EXTRA_INTENT.
        val send = shadowOf(gallery).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        // Even a single selected photo is sent as ACTION_SEND_MULTIPLE with a one-item stream
        // list.
        assertEquals(listOf(new.name), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.map { it.lastPathSegment })

        // Delete, confirmed, removes it from the folder and the screen
        compose.onNodeWithText(gallery.getString(R.string.hide_camera_delete)).performClick()
        // Deletion happens only after the confirm button in the dialog is pressed.
        compose.onNodeWithText(gallery.getString(R.string.confirm)).performClick()
        assertFalse(new.exists())
        assertTrue(old.exists())
        // tiles is a matcher, not a snapshot, so this count queries the tree again after the
        // delete.
        tiles.assertCountEquals(1)
    }
}
