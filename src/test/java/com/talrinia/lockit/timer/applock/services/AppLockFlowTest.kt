/*
 * Runs the app-lock flows under Robolectric. setUp registers three launchable packages, locks chat
 * and mail, and saves PIN 1234. It also enables app lock and grants overlay and usage-stats
 * access. Detection tests start AppOpenDetectService through its own start method and build it
 * from the started intent. They then add MOVE_TO_FOREGROUND events to the shadow UsageStatsManager
 * and watch for LockActivity. Lock-screen tests launch LockActivity with pkg_name and enter a PIN
 * through compose text nodes, or a pattern through raw MotionEvents. waitFor pairs sleeps with
 * looper advances, and tearDown destroys the service and stops the listeners.
 */
package com.talrinia.lockit.timer.applock.services

import android.app.AppOpsManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Camera
import android.media.AudioManager
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.filter.VaultDirectories
import app.settings.LockSettings
import androidx.lifecycle.ProcessLifecycleOwner
import com.talrinia.lockit.timer.applock.AppLockApplication
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity
import com.talrinia.lockit.timer.applock.presentation.screen_lock.lockactivity.LockActivityForThisApp
import com.talrinia.lockit.timer.applock.pattern.ConnectPatternView
import com.talrinia.lockit.timer.applock.presentation.screen_lock.lockactivity.LockActivity
import com.talrinia.lockit.timer.applock.presentation.screen_lock.lockengagedactivity.LockEngagedActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.fakeappcrashsettings.NorviTecSettingsActivity
import com.talrinia.lockit.timer.applock.receivers.DeviceBootReceiver
import com.talrinia.lockit.timer.applock.receivers.ScreenOnOffPingPong
import com.talrinia.lockit.timer.applock.utils.AppAlertUtils
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.PackageAppLockUtils
import com.talrinia.lockit.timer.applock.values.AppType
import com.talrinia.lockit.timer.applock.values.LockMode
import com.talrinia.lockit.timer.applock.values.PasswordType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager
import prefs.PrefsStore
import java.io.File
import java.time.Duration

/**
 * The detection service locks a locked app, the lock screen unlocks it with the saved PIN or
 * pattern, refuses a wrong one (the fifth plays the alarm and takes an intruder photo), and Back
 * leaves to the "app locked" screen; boot restarts the service.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * chat and mail are locked in setUp; notes is launchable but never locked, so opening it must
     * not bring the lock screen.
     */
    private val chat = "com.example.chat"
    private val mail = "com.example.mail"
    private val notes = "com.example.notes"

    @Before
    fun setUp() {
        listOf(chat, mail, notes).forEach { pkg ->
            val activity = ComponentName(pkg, "$pkg.Main")
            // Each package gets a MAIN/LAUNCHER activity so it counts as a launchable app.
            shadowOf(app.packageManager).addActivityIfNotPresent(activity)
            shadowOf(app.packageManager).addIntentFilterForActivity(
                activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // Both the name and the package of each AppItem are the package string.
        listOf(chat, mail).forEach { AppLockUtils.instance.updateAppLock(AppItem(it, it, AppType.OTHER), LockMode.LOCK) }
        // The four-digit PIN 1234 is the one the unlock tests enter; 1111 is always wrong.
        LockSettings.INSTANCE.savePassword(PasswordType.FourDigit, "1234")
        PrefsStore.putBoolean("APPLOCK_ENABLED", true)
        // Overlay drawing and the usage-stats app op for this app's uid are both allowed.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Set only by startDetection; tests that never start detection leave it null, which tearDown
     * skips.
     */
    private var service: ServiceController<AppOpenDetectService>? = null

    @After
    fun tearDown() = runBlocking {
        service?.destroy()
        PackageAppLockUtils.stopListenForAppEvent()
        ScreenOnOffPingPong.getInstance().stopListenForEvent()
    }

    /** Runs the main looper until [found] gives a value (background threads post back meanwhile). */
    private fun <T> waitFor(seconds: Int = 10, found: () -> T?): T? {
        // Ten rounds per requested second, each a 20 ms sleep plus 100 ms of looper time: the
        // default 10 seconds gives 100 rounds.
        repeat(seconds * 10) {
            found()?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return null
    }

    private fun nextStarted(cls: Class<*>, seconds: Int = 10) = waitFor(seconds) {
        // Drains the started-activity queue until it is empty, discarding intents for other
        // classes, and returns the first match.
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
    }

    /**
     * By default the intent carries pkg_name for the given package; the own-lock test passes in
     * the intent it received instead.
     */
    private fun openLock(pkg: String, intent: Intent = Intent(app, LockActivity::class.java).putExtra("pkg_name", pkg)): LockActivity {
        var activity: LockActivity? = null
        ActivityScenario.launch<LockActivity>(intent).onActivity { activity = it }
        // The screen is ready once appItemState holds the app being locked.
        waitFor { activity!!.viewModel.appItemState.value }
        compose.waitForIdle()
        return activity!!
    }

    private fun enter(code: String) {
        // onFirst picks the first node when the same digit text appears more than once on screen.
        code.forEach { compose.onAllNodesWithText(it.toString()).onFirst().performClick() }
        compose.waitForIdle()
        // One second of looper time lets checks posted after the last digit run before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.waitForIdle()
    }

    /** Starts the detection service as the app does; returns the device's usage events. */
    private fun startDetection(): ShadowUsageStatsManager {
        AppOpenDetectService.start(app, "test")
        val started = shadowOf(app).nextStartedService
        assertEquals(AppOpenDetectService::class.java.name, started.component!!.className)
        // Robolectric records started services without running them, so the service is built from
        // the recorded intent, created, then started with startId 1.
        service = Robolectric.buildService(AppOpenDetectService::class.java, started).create().startCommand(0, 1)
        return shadowOf(app.getSystemService(UsageStatsManager::class.java))
    }

    @Test
    fun usageEventOfLockedAppBringsLockScreenAndUnlockedAppOpensFreely() {
        val usage = startDetection()

        // notes is not locked: waiting 2 seconds, that is 20 rounds, must find no LockActivity.
        usage.addEvent(notes, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
        assertNull(nextStarted(LockActivity::class.java, 2))

        usage.addEvent(chat, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
        // The intent that starts the lock screen names the locked app in pkg_name.
        val lock = nextStarted(LockActivity::class.java)
        assertEquals(chat, lock!!.getStringExtra("pkg_name"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun fakeCrashTurnedOnShowsAtTheNextOpenAndItsSecretSwipeRevealsTheLock() {
        val settings = Robolectric.buildActivity(NorviTecSettingsActivity::class.java).setup().get()
        // The two clicks turn on the crash popup and its swipe-up reveal.
        compose.onNodeWithText(settings.getString(R.string.fake_crash_fake_crash_app_pop_up)).performClick()
        compose.onNodeWithText(settings.getString(R.string.fake_crash_by_swiping_the_pop_up_to_the_up)).performClick()
        val usage = startDetection()

        usage.addEvent(chat, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
        // The dialog title is a format string; an empty argument leaves a fixed part that a
        // substring search finds, whatever the app's name.
        val stopped = settings.getString(R.string.fake_app_crash_dialog_title, "")
        assertNotNull(waitFor { compose.onAllNodesWithText(stopped, substring = true).fetchSemanticsNodes().firstOrNull() })
        // While the crash popup shows, no lock screen may start within one second.
        assertNull(nextStarted(LockActivity::class.java, 1))
        // Swiping from the node up to 150 px above its top is the secret gesture that dismisses
        // the popup.
        compose.onNodeWithText(stopped, substring = true).performTouchInput { swipeUp(endY = top - 150f) }
        // the overlay opens the app again, and now its lock shows
        usage.addEvent(chat, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
        assertEquals(chat, nextStarted(LockActivity::class.java)!!.getStringExtra("pkg_name"))
    }

    @Test
    fun savedPinUnlocksAndOpensTheBypassWindow() {
        val lock = openLock(chat)
        enter("1234")
        assertTrue(lock.isFinishing)
        // Unlocking opens a bypass window only for the unlocked package: chat passes right away,
        // mail does not.
        assertTrue(PackageAppLockUtils.shouldBypass(chat, null, System.currentTimeMillis()))
        assertFalse(PackageAppLockUtils.shouldBypass(mail, null, System.currentTimeMillis()))
    }

    @Test
    fun fifthWrongPinPlaysAlarmAndTakesIntruderPhoto() {
        PrefsStore.putBoolean("IS_ALARM_ENABLED", true)
        LockSettings.INSTANCE.setHiddenCameraEnabled(true)
        // An empty MediaInfo for every source lets the player accept any alarm sound; the create
        // listener keeps the player that gets created.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        var alarm: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { _, player -> alarm = player }
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // A front-facing camera with id 0 exists, so the intruder photo has a camera to use.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val lock = openLock(chat)
        val audio = shadowOf(lock.getSystemService(AudioManager::class.java))

        // Four wrong PINs neither close the screen nor request audio focus.
        repeat(4) { enter("1111") }
        assertFalse(lock.isFinishing)
        assertNull(audio.lastAudioFocusRequest)
        // The fifth wrong PIN requests audio focus and moves the alarm player out of IDLE.
        enter("1111")

        assertNotNull(audio.lastAudioFocusRequest)
        assertNotNull(waitFor { alarm?.takeIf { it.state != ShadowMediaPlayer.State.IDLE } })
        // Stopping the alarm keeps it from running into the photo step.
        AppAlertUtils.getInstance().stopWrongPasswordAlert()
        // The lock screen starts TakeHiddenPhotoService; it is run by hand, like the detection
        // service.
        val capture = waitFor { shadowOf(app).nextStartedService }
        assertEquals(TakeHiddenPhotoService::class.java.name, capture!!.component!!.className)
        Robolectric.buildService(TakeHiddenPhotoService::class.java, capture).create().startCommand(0, 1)
        // A photo file appearing in the hidden camera folder shows the capture finished.
        assertTrue(waitFor { File(VaultDirectories.hiddenCameraDir).listFiles()?.firstOrNull() } != null)
    }

    @Test
    fun savedPatternUnlocks() {
        // The pattern 1, 2, 3, 6 numbers the 3 by 3 grid row by row from 1 to 9: the whole top
        // row, then the middle-right cell.
        LockSettings.INSTANCE.savePattern(arrayOf(1, 2, 3, 6))
        val lock = openLock(mail)
        val view = findView(lock.window.decorView)!!
        // Cell d sits in column (d-1)%3 and row (d-1)/3, at the centre of its third of the padded
        // area. For d=6: column 2, row 1, so x = paddingLeft + width/3*2.5 and y = paddingTop +
        // height/3*1.5.
        val cell = { d: Int -> view.paddingLeft + (view.width - view.paddingLeft - view.paddingRight) / 3f * ((d - 1) % 3 + 0.5f) to
                view.paddingTop + (view.height - view.paddingTop - view.paddingBottom) / 3f * ((d - 1) / 3 + 0.5f) }
        val t = SystemClock.uptimeMillis()
        listOf(1, 2, 3, 6).forEachIndexed { i, d ->
            val (x, y) = cell(d)
            // All events share downTime t; the first is DOWN and the rest are MOVE, each 1 ms
            // apart.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // Lifting on cell 6 at t+9 ends the pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, cell(6).first, cell(6).second, 0))
        compose.waitForIdle()
        assertTrue(lock.isFinishing)
    }

    /**
     * Depth-first search of the view tree returns the first ConnectPatternView found, or null.
     */
    private fun findView(view: View): ConnectPatternView? = view as? ConnectPatternView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findView(g.getChildAt(it)) } }

    @Test
    fun backFromLockScreenShowsAppLockedScreen() {
        val lock = openLock(chat)
        // Back on the lock screen starts LockEngagedActivity for the same package instead of
        // opening the app.
        lock.onBackPressedDispatcher.onBackPressed()
        val engaged = nextStarted(LockEngagedActivity::class.java)
        assertEquals(chat, engaged!!.getStringExtra("pkg_name"))
    }

    @Test
    fun thisAppAsksForItsOwnLockAfterGoingToBackground() {
        // Calling the observer's onStop acts as the app going to the background; starting Home
        // afterwards must bring up the app's own lock.
        AppLockApplication.ForegroundObserver().onStop(ProcessLifecycleOwner.get())
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val own = nextStarted(LockActivityForThisApp::class.java)!!
        assertEquals(app.packageName, own.getStringExtra("pkg_name"))
        // The lock is opened with the received intent, so it carries this app's package as
        // pkg_name.
        val lock = openLock(app.packageName, own)
        // going to the background again while its own lock shows keeps that lock
        (app as AppLockApplication).onStop(ProcessLifecycleOwner.get())
        assertFalse(lock.isFinishing)
        enter("1234")
        assertFalse(AppLockUtils.instance.isLockEnabled())
    }

    @Test
    fun bootWithPermissionsStartsDetection() {
        // With the permissions granted in setUp, the boot broadcast must start
        // AppOpenDetectService.
        DeviceBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(AppOpenDetectService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
