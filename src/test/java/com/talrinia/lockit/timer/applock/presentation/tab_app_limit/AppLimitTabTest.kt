/*
 * Renders AppLimitTab alone in a plain ComponentActivity and checks that swiping a row left
 * deletes that app's limit from the database. It uses an AppLimitTest instance for setUp, rows()
 * and limited(), so it starts from the same empty table, cleared cache and two installed apps.
 * reloadLimitedApps runs on the host's HomeViewModel before the content is set.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit

import alvirix.module.compose.theme.AppTheme
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.ViewModelProvider
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit.AppLimitTab
import com.talrinia.lockit.timer.applock.utils.AppLimitUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The limits tab on Home: a row swiped away loses its limit. */
@RunWith(RobolectricTestRunner::class)
class AppLimitTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // shares the limit test's clean start: empty table, empty cache, two installed apps
    private val limits = AppLimitTest()

    @Before
    fun setUp() {
        // The compose clock only moves when advanced by hand, so the swipe and its removal get
        // exactly the 2_000 ms advanced below before the table is read.
        compose.mainClock.autoAdvance = false
        limits.setUp()
    }

    @Test
    fun swipingARowAwayDeletesItsLimit() {
        AppLimitUtils.getInstance().saveItems(listOf(limits.limited("com.alpha", 1_800_000L), limits.limited("com.beta", 1_800_000L)), true)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ViewModelProvider(host)[HomeViewModel::class.java].reloadLimitedApps()
        host.setContent { AppTheme(darkTheme = false) { AppLimitTab() } }
        // A short advance lets the first frame lay out the rows before the "Alpha" node is looked
        // up.
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText("Alpha").performTouchInput { swipeLeft() }
        compose.mainClock.advanceTimeBy(2_000)
        assertEquals(setOf("com.beta"), limits.rows().keys)
    }
}
