/*
 * Drives an in-app update through Play's FakeAppUpdateManager. A Robolectric shadow makes
 * AppUpdateManagerFactory.create return the test's fake, the activity starts, and the test steps
 * the fake through acceptance and download. It checks that the update confirmation was shown, then
 * that a Snackbar appears in the content view.
 */
package appupdate

import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import prefs.PrefsStore
import alvirix.module.common.utils.ToastUtils

/** Play's FakeAppUpdateManager plays the store: an update 10 days old is offered, and once downloaded, a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InAppUpdateTest.FakeStore::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
class InAppUpdateTest {
    /**
     * The instrumentedPackages entry in the class's Config lets Robolectric shadow this Play
     * class.
     */
    @Implements(AppUpdateManagerFactory::class)
    class FakeStore {
        companion object {
            /**
             * Must be assigned before any activity calls create, or the lateinit access throws.
             */
            lateinit var store: FakeAppUpdateManager

            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = store
        }
    }

    class Screen : InAppUpdateActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so the views are created under it; Snackbar
            // requires an AppCompat-based theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun updateAvailableStartsFlowAndDownloadOffersRestart() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        FakeStore.store = FakeAppUpdateManager(context).apply {
            // One above the installed version code, so the fake reports a newer build.
            setUpdateAvailable(ToastUtils.appVersionCode() + 1)
            setClientVersionStalenessDays(10)
        }
        // the prompt was last shown long ago
        PrefsStore.putInt("LAST_DAYS_SHOW_UPDATE_PROMPT", (ToastUtils.dayOfYear() + 180) % 365)

        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A visible confirmation dialog shows the activity asked for the update flow on start.
        assertTrue(FakeStore.store.isConfirmationDialogVisible)

        FakeStore.store.userAcceptsUpdate()
        FakeStore.store.downloadStarts()
        FakeStore.store.downloadCompletes()
        // Idling again runs work the download steps queued on the main looper before the Snackbar
        // is looked for.
        shadowOf(Looper.getMainLooper()).idle()
        val content = screen.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        assertTrue((0 until content.childCount).any { content.getChildAt(it) is Snackbar.SnackbarLayout })
    }
}
