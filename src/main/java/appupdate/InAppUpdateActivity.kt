package appupdate

import W1.a_2
import W1.b_2
import W1.c_2
import alvirix.module.common.utils.InAppUpdateManager
import alvirix.module.common.utils.LogFacade
import alvirix.module.common.utils.ToastUtils
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.f_2
import androidx.core.view.E0_2
import androidx.core.view.WindowInsetsControllerCompat
import androidx.window.layout.WindowMetricsCalculator
import config.ConfigSource
import p.e_2
import res.Strings

abstract class InAppUpdateActivity : AppCompatActivity() {

    var updateManager: InAppUpdateManager? = null

    /**
     * This must be a property initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    val updateLauncher = registerForActivityResult(
        e_2()
    ) { result -> handleUpdateResult(result) }

    private fun handleUpdateResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            LogFacade.logAlt("InAppUpdateManager Update flow completed!")
        } else if (isUpdateDownloaded()) {
            //TO BE HAVE AN IMMEDIATE UPDATE, THE USER MUST UPDATE AND CANNOT ESCAPE FROM THIS PROCESS
            ToastUtils.showToast(this, getString(Strings.in_app_please_update_to_continue_using_app))
            // A non-OK result with the update already downloaded re-runs the check, so the prompt
            // comes back instead of being dismissed.
            updateManager?.checkForUpdates()
        }
    }

    // HIDE BARS FROM THE SCREEN
    fun hideSystemBars() {
        WindowInsetsControllerCompat(window, window.decorView).apply {
            a(E0_2.n_2.g())
            e(2)
        }
    }

    /**
     * This returns false when no manager exists, because null never equals 1.
     */
    fun isUpdateDownloaded() = this.updateManager?.getUpdateType() == 1

    open fun isFinishingOrDestroyed() = isFinishing || isDestroyed

    open fun isAlive() = !isFinishingOrDestroyed()

    open fun isCompactWindow(): Boolean {
        val metrics = WindowMetricsCalculator.a.a().a(this)
        // Pixels are converted to dp, so 1080 px at density 2.625 gives about 411 dp.
        val widthDp = metrics.a().width() / resources.displayMetrics.density
        val heightDp = metrics.a().height() / resources.displayMetrics.density
        val windowSizeClass = b_2.c.a(widthDp, heightDp)
        // A match on either dimension alone returns true.
        return (windowSizeClass.b() == c_2.c
                || windowSizeClass.a() == a_2.c)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        f_2.J(1)
        // When the remote flag is off, updateManager stays null, so every use must go through a
        // safe call.
        if (ConfigSource.getBoolean("COMM_IN_APP_UPDATE_ENABLED")) {
            updateManager = InAppUpdateManager.getInstance(this, updateLauncher)
                .also { it?.checkUpdatePrompt() }
        }
    }
}
