/*
 * Exercises the home screen's app-lock features under Robolectric. Setup installs four launchable
 * packages into the shadow package manager, rescans the process-wide InstalledAppsRepository and
 * unlocks com.alpha. Each test then drives HomeViewModel directly or through the AppLockTab
 * Compose UI. Lock state is checked in three places that must agree: appToLockDao rows,
 * AppLockUtils and the view model's LiveData. Background work is awaited by polling the main
 * looper. The permission tests set AppOps and the overlay grant through shadows before starting
 * HomeActivity, then read which IntroductionActivity page it asks for.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home

import alvirix.module.compose.theme.AppTheme
import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.resource.IdResources
import com.talrinia.lockit.timer.applock.db.AppDatabase
import com.talrinia.lockit.timer.applock.presentation.dialogs.RequestAccessDialog
import com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.AppLockTab
import com.talrinia.lockit.timer.applock.presentation.screen_introduction.IntroductionActivity
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.AppCategory
import com.talrinia.lockit.timer.applock.values.AppFilterCondition
import com.talrinia.lockit.timer.applock.values.LockMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import prefs.PrefsStore
import kotlin.math.abs

/** The app-lock tab: listing installed apps, locking and unlocking, filter, search, smart lock, permission prompt. */
@RunWith(RobolectricTestRunner::class)
class HomeAppLockTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The labels below become each package's nonLocalizedLabel, which is the name the list shows
     * and the keyword search matches.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val apps = mapOf(
        "com.alpha" to "Alpha", "com.beta" to "Beta", "com.whatsapp" to "WhatsApp", "com.facebook.katana" to "Facebook"
    )

    /**
     * Reads the lock table directly, so it does not depend on the view model having refreshed.
     */
    private fun lockedRows() = AppDatabase.getInstance().database.appToLockDao().getAll().map { it.pkg }.toSet()

    /**
     * Polls for up to 5 s of real time, idling the main looper and sleeping 10 ms between checks.
     * The final assert turns a timeout into a failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Before
    fun setUp() {
        val pm = shadowOf(app.packageManager)
        // Each package gets an activity with a MAIN/LAUNCHER filter, the kind of entry a home
        // launcher lists.
        apps.forEach { (pkg, label) ->
            pm.installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
            val component = ComponentName(pkg, "$pkg.Main")
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // the app list and locks are process singletons: rescan, and drop a lock left by an earlier test
        InstalledAppsRepository.getInstance().getFilteredApps(app, true)
        AppLockUtils.instance.updateAppLockByPkg("com.alpha", LockMode.UNLOCK)
    }

    /**
     * Takes the view model scoped to host and starts the home load. It waits until both the load
     * callback has run and com.alpha appears in appLockTimeMap, so the list is filled before the
     * test goes on.
     */
    private fun homeViewModel(host: ComponentActivity): HomeViewModel =
        ViewModelProvider(host)[HomeViewModel::class.java].also { vm ->
            var loaded = false
            vm.processOnHomeOpen(host) { loaded = true }
            waitFor { loaded && vm.appLockTimeMap.value.orEmpty().values.flatten().any { it.pkg == "com.alpha" } }
        }

    @Test
    fun switchInTheAppLockTabLocksAndUnlocksTheApp() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val host = controller.get()
        val vm = homeViewModel(host)
        host.setContent { AppTheme(darkTheme = false) { AppLockTab() } }
        // the row's lock switch: the clickable without text on the row of "Alpha"
        fun clickLockOfAlpha() {
            // The list only composes rows near the viewport, so it scrolls until Alpha exists.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Alpha"))
            val row = compose.onNodeWithText("Alpha").fetchSemanticsNode().boundsInRoot.center.y
            // Picks the clickable node without text whose centre is closest in height to Alpha's
            // label. For example, with the label at y=300 and icons at 290 and 410, the icon at
            // 290 wins.
            val icon = compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
                .fetchSemanticsNodes().minBy { abs(it.boundsInRoot.center.y - row) }
            // Matching by semantics id clicks exactly the node chosen above.
            compose.onNode(SemanticsMatcher("lock of Alpha") { it.id == icon.id }).performClick()
        }

        clickLockOfAlpha()
        // Waits for both the table row and the view model's lockedApps, since each is updated on
        // its own.
        waitFor { "com.alpha" in lockedRows() && vm.lockedApps.value.orEmpty().any { it.pkg == "com.alpha" } }
        assertTrue(AppLockUtils.instance.isAppLocked("com.alpha"))
        waitFor { ShadowToast.showedToast("Alpha locked") }

        // frames by hand from here: after the click the tab keeps asking for frames, so the clock never idles
        compose.mainClock.autoAdvance = false
        // Two seconds of frame time let the first click's UI work settle before the second click.
        compose.mainClock.advanceTimeBy(2_000)
        clickLockOfAlpha()
        waitFor { "com.alpha" !in lockedRows() && !AppLockUtils.instance.isAppLocked("com.alpha") }
        waitFor { ShadowToast.showedToast("Alpha unlocked") }
        // Driving the activity to destroyed ends its lifecycle before the next test starts.
        controller.pause().stop().destroy()
    }

    @Test
    fun filterLockedAndKeywordSearchNarrowTheList() {
        // Locking before the list loads means the loaded list already has Alpha in the locked
        // category.
        AppLockUtils.instance.updateAppLockByPkg("com.alpha", LockMode.LOCK)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = homeViewModel(host)
        fun shown() = vm.appLockTimeMap.value.orEmpty()

        vm.filterInstalledAppByCondition(host, AppFilterCondition.APP_LOCKED, true)
        // The same appKeywordFiltering flag marks the end of both the condition filter and the
        // keyword filter.
        waitFor { !vm.appKeywordFiltering }
        assertTrue(shown()[AppCategory.LOCKED].orEmpty().any { it.pkg == "com.alpha" })
        assertTrue(shown()[AppCategory.LOCKED].orEmpty().none { it.pkg == "com.beta" })

        vm.filterInstalledAppsByKeyword(host, "bet")
        waitFor { !vm.appKeywordFiltering }
        // Lower-case "bet" matches "Beta", so the search ignores case. None of Alpha, WhatsApp or
        // Facebook contains it.
        assertEquals(listOf("com.beta"), shown().values.flatten().map { it.pkg })

        vm.filterInstalledAppsByKeyword(host, "nothing-matches")
        waitFor { !vm.appKeywordFiltering }
        // With no match, every category's list is empty.
        assertTrue(shown().values.all { it.isEmpty() })
    }

    @Test
    fun smartLockLocksTheAppsItsRulesNameOnce() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = ViewModelProvider(host)[HomeViewModel::class.java]
        // The flag and WhatsApp's lock are cleared first, so smart lock runs and has something to
        // lock.
        PrefsStore.putBoolean("SMART_LOCK_EXECUTED", false)
        AppLockUtils.instance.updateAppLockByPkg("com.whatsapp", LockMode.UNLOCK)

        vm.executeSmartLock(host)
        waitFor { vm.smartLockDialogVisible.value == true }
        // Only WhatsApp is locked: Facebook and Beta stay unlocked.
        assertTrue(AppLockUtils.instance.isAppLocked("com.whatsapp"))
        assertFalse(AppLockUtils.instance.isAppLocked("com.facebook.katana"))
        assertFalse(AppLockUtils.instance.isAppLocked("com.beta"))
        assertTrue(vm.installedApps.value.orEmpty().any { it.pkg == "com.whatsapp" })

        // Marking the run as done stores the flag and hides the dialog.
        vm.markSmartLockExecuted(host)
        assertTrue(PrefsStore.getBoolean("SMART_LOCK_EXECUTED"))
        assertFalse(vm.smartLockDialogVisible.value == true)
    }

    @Test
    fun homeAsksForUsageAccessAgainWhenItIsRevoked() {
        ShadowSettings.setCanDrawOverlays(true)
        val appOps = app.getSystemService(AppOpsManager::class.java)
        // Overlay is granted but usage access is refused, so exactly one permission is missing.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        // Each call pops one started intent and null ends the sequence. That gathers every intent
        // so the first IntroductionActivity one can be picked.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        val next = started.first { it.component?.className == IntroductionActivity::class.java.name }
        // one permission (overlay) granted: the introduction opens on its usage-access page
        assertEquals(4, next.getIntExtra("introduction_page", -1))
        controller.pause().stop().destroy()
    }

    @Test
    fun reopenedIntroductionMovesOnOnceOverlayIsGranted() {
        val appOps = app.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val next = generateSequence { shadowOf(home.get()).nextStartedActivity }
            .first { it.component?.className == IntroductionActivity::class.java.name }
        // Without the overlay grant set here, the introduction opens on page 3, one before the
        // usage-access page.
        assertEquals(3, next.getIntExtra("introduction_page", -1))
        home.pause().stop().destroy()
        // granted in Settings: back in the introduction, its overlay page gives way to the usage-access page
        val intro = Robolectric.buildActivity(IntroductionActivity::class.java, next).setup()
        ShadowSettings.setCanDrawOverlays(true)
        // Pausing through resuming mimics a return from Settings, and the grant set just before it
        // is seen on resume.
        intro.pause().stop().restart().start().resume()
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(2000) // the granted page's pause, then the next page
        compose.waitForIdle()
        // After the pause on the granted page, the step moves on to 4, the usage-access page.
        assertEquals(4, intro.get().viewModel.getStepState().value)
    }

    @Test
    fun allowInTheNotificationExplainerShowsTheSystemPromptFirst() {
        ShadowSettings.setCanDrawOverlays(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        compose.waitForIdle()
        // Takes the most recent RequestAccessDialog that home showed, which is the notification
        // explainer.
        val explainer = ShadowDialog.getShownDialogs().filterIsInstance<RequestAccessDialog>().last()
        explainer.findViewById<View>(IdResources.bttn_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(home.get()).lastRequestedPermission
        // Pressing OK asks the system for POST_NOTIFICATIONS alone, with request code 10201.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked?.requestedPermissions?.toList())
        assertEquals(10201, asked?.requestCode)
        home.pause().stop().destroy()
    }
}
