/*
 * Base activity that wires in in-app update checks. onCreate forces light mode. When the
 * COMM_IN_APP_UPDATE_ENABLED config flag is on, it builds an InAppUpdateManager with the result
 * launcher and asks it to prompt. The update flow's result returns through updateLauncher to
 * handleUpdateResult. That handler logs success; for an unfinished immediate update it shows a
 * toast and checks again. Helpers also hide the navigation bar, report whether the activity is
 * alive and test for a compact window.
 */
package appupdate

import alvirix.module.common.utils.InAppUpdateManager
import alvirix.module.common.utils.LogFacade
import alvirix.module.common.utils.ToastUtils
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.window.core.layout.WindowHeightSizeClass
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.play.core.install.model.AppUpdateType
import com.talrinia.lockit.timer.applock.R
import config.ConfigSource

abstract class InAppUpdateActivity : AppCompatActivity() {

    /**
     * Stays null when the flag is off or create returns null, so every use goes through a safe
     * call.
     */
    var updateManager: InAppUpdateManager? = null

    /**
     * Registered in a property initializer so registration happens before the activity is STARTED,
     * which the Activity Result API requires.
     */
    val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result -> handleUpdateResult(result) }

    private fun handleUpdateResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            LogFacade.logAlt("InAppUpdateManager Update flow completed!")
        } else if (isImmediateUpdate()) {
            //TO BE HAVE AN IMMEDIATE UPDATE, THE USER MUST UPDATE AND CANNOT ESCAPE FROM THIS PROCESS
            ToastUtils.showToast(this, getString(R.string.in_app_please_update_to_continue_using_app))
            // A non-OK result for an immediate update re-runs the check, so the prompt
            // comes back instead of being dismissed.
            updateManager?.checkForUpdates()
        }
    }

    // HIDE BARS FROM THE SCREEN
    fun hideSystemBars() {
        WindowInsetsControllerCompat(window, window.decorView).apply {
            hide(WindowInsetsCompat.Type.navigationBars())
            // The hidden navigation bar reappears briefly on a swipe, then hides again; status
            // bars are left alone.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * False whenever updateManager is null.
     */
    fun isImmediateUpdate() = this.updateManager?.getUpdateType() == AppUpdateType.IMMEDIATE

    open fun isFinishingOrDestroyed() = isFinishing || isDestroyed

    open fun isAlive() = !isFinishingOrDestroyed()

    /**
     * Compact if either axis is compact: a 2400x1080px landscape window at density 2.625 is about
     * 914x411dp, so height is compact and this returns true.
     */
    open fun isCompactWindow(): Boolean {
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        val widthDp = metrics.bounds.width() / resources.displayMetrics.density
        val heightDp = metrics.bounds.height() / resources.displayMetrics.density
        val windowSizeClass = WindowSizeClass.compute(widthDp, heightDp)
        return (windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT
                || windowSizeClass.windowHeightSizeClass == WindowHeightSizeClass.COMPACT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        if (ConfigSource.getBoolean("COMM_IN_APP_UPDATE_ENABLED")) {
            updateManager = InAppUpdateManager.create(this, updateLauncher)
                .also { it?.checkUpdatePrompt() }
        }
    }
}
