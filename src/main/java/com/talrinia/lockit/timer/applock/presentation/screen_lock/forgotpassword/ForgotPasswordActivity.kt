package com.talrinia.lockit.timer.applock.presentation.screen_lock.forgotpassword

import alvirix.module.common.utils.AnalyticsHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.PackageAppLockUtils
import app.forgotpassword.ForgotPasswordCompose
import app.forgotpassword.ForgotPasswordViewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hosts the forgot-password screen.
 * Leaving without a successful reset re-shows the lock of the pending app.
 */
class ForgotPasswordActivity : BaseActivity() {

    val viewModel: ForgotPasswordViewModel by lazy {
        ViewModelProvider(this).get(ForgotPasswordViewModel::class.java)
    }

    /** On a successful reset, releases the pending app, broadcasts `FORGOT_PASS_SUCCESS` and closes. */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.clearOtp()
            // Cleared before finish(), because finish() calls relockOnExit() and would otherwise
            // re-show the lock of the app just released.
            pendingUnlock.set(false)
            val pkg = viewModel.getPackageName()
            if (pkg != null && pkg != packageName) {
                PackageAppLockUtils.onAppUnlocked(pkg)
            }
            val successIntent = Intent("FORGOT_PASS_SUCCESS").apply {
                // LockActivity listens for this action and treats it like a correct passcode.
                setPackage(packageName)
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent)
            finish()
        }
    }

    /** `true` until the pending app was either released by a successful reset or relocked on exit. */
    private val pendingUnlock = AtomicBoolean(true)

    @Composable
    override fun MainContentCompose() {
        ForgotPasswordCompose(
            onBack = { finish() },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCheckToShowLock(false)
        AppLockUtils.instance.clearOverlay()

        viewModel.setPackageName(intent)

        AnalyticsHelper.getInstance()
            .logScreenView("ForgotPasswordActivity")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setCheckToShowLock(false)
        AppLockUtils.instance.clearOverlay()
        // A reused instance re-reads the extras, so a relock targets the latest pending app.
        viewModel.setPackageName(intent)
    }

    override fun finish() {
        super.finish()
        // Relocking from both finish() and onDestroy() covers back navigation and destruction by
        // the system. The flag limits this to one showLock call.
        relockOnExit()
    }

    override fun onDestroy() {
        super.onDestroy()
        relockOnExit()
    }

    /**
     * Re-shows the lock of the pending app when leaving this screen without a successful reset.
     * Does nothing for this app's own package.
     */
    fun relockOnExit(): Boolean {
        // getAndSet makes this run at most once, even though both finish() and onDestroy() call
        // it. A successful reset clears the flag first, so no relock follows it.
        if (!pendingUnlock.getAndSet(false)) return false

        val pkg = viewModel.getPackageName() ?: return false
        if (pkg == packageName) return false

        AppLockUtils.instance.showLock(pkg)
        return true
    }

    companion object
}
