package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.filter.VaultDirectories
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.alertinwrongpasscode.AlertInWrongPasscodeActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.fakeappcrashsettings.NorviTecSettingsActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera.HiddenGalleryViewModel
import com.talrinia.lockit.timer.applock.utils.TimeFormatUtils
import com.talrinia.lockit.timer.applock.values.NorviTecSecretAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.PrefsStore
import java.io.File

/** The advanced settings: wrong-passcode alarm, fake crash, intruder gallery. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AdvancedSettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun alarmOnWithSoundThree() {
        PrefsStore.putBoolean("IS_ALARM_ENABLED", false)
        val activity = Robolectric.buildActivity(AlertInWrongPasscodeActivity::class.java).setup().get()
        compose.onNodeWithText(activity.getString(R.string.alert_in_wrong_passcode_description)).performClick()
        assertTrue(PrefsStore.getBoolean("IS_ALARM_ENABLED"))
        compose.onNodeWithText(activity.getString(R.string.alert_in_wrong_passcode_sound_3)).performClick()
        assertEquals(2, PrefsStore.getInt("ALARM_SOUND_ID"))
    }

    @Test
    fun fakeCrashOnWithSwipeUp() {
        LockSettings.INSTANCE.setNorviTecEnabled(false)
        val activity = Robolectric.buildActivity(NorviTecSettingsActivity::class.java).setup().get()
        compose.onNodeWithText(activity.getString(R.string.fake_crash_fake_crash_app_pop_up)).performClick()
        assertTrue(LockSettings.INSTANCE.isNorviTecEnabled())
        compose.onNodeWithText(activity.getString(R.string.fake_crash_by_swiping_the_pop_up_to_the_up)).performClick()
        assertEquals(NorviTecSecretAction.SWIPE_UP, LockSettings.INSTANCE.getNorviTecSecretAction())
    }

    @Test
    fun intruderGalleryListsTodaysPhotoAndDeletesIt() {
        val photo = File(VaultDirectories.hiddenCameraDir).apply { mkdirs() }.resolve("1.jpg").apply { writeBytes(ByteArray(8)) }
        // the view model the gallery screen uses (the screen itself needs haze, see the report)
        val vm = HiddenGalleryViewModel().apply { loadFiles() }
        assertEquals(listOf(photo), vm.categories.value!![TimeFormatUtils.formatLongDate(System.currentTimeMillis())])

        vm.onFileLongPress(photo)
        vm.deleteSelected()
        assertFalse(photo.exists())
        assertTrue(vm.allFiles.value!!.isEmpty())
    }
}
