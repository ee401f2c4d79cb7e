/*
 * Application class that ties start-up, activity tracking and the process lifecycle together.
 * onCreate sets up preference defaults, notification channels, the database, biometrics and other
 * helpers, and registers ForegroundObserver before calling initialize. initialize fetches remote
 * config with applyStartupDefaults as its callback. Activity callbacks keep weak references to the
 * last started activity, so that onBackgroundDuration can show an interstitial over an ordinary
 * BaseActivity screen. The onStop override finishes open lock screens.
 */
package com.talrinia.lockit.timer.applock

import ads.AdSdk
import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.ToastUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.db.AppDatabase
import com.talrinia.lockit.timer.applock.presentation.screen_lock.forgotpassword.ForgotPasswordActivity
import com.talrinia.lockit.timer.applock.presentation.screen_lock.lockactivity.LockActivity
import com.talrinia.lockit.timer.applock.presentation.screen_lock.lockactivity.LockActivityForThisApp
import com.talrinia.lockit.timer.applock.presentation.screen_lock.lockengagedactivity.LockEngagedActivity
import com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert.NewAppAlertActivity
import com.talrinia.lockit.timer.applock.presentation.screen_splash.SplashActivity
import com.talrinia.lockit.timer.applock.services.FcmTokenManager
import com.talrinia.lockit.timer.applock.utils.AppFakeCrashUtils
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.BiometricHelper
import com.talrinia.lockit.timer.applock.utils.ForegroundNotificationFactory
import com.talrinia.lockit.timer.applock.utils.VibrationUtils
import com.talrinia.lockit.timer.applock.values.RelockMode
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import config.ConfigSource
import config.ConnectionMonitor
import prefs.PrefsStore
import app.AppContextHolder
import com.talrinia.lockit.timer.applock.R
import app.settings.AdHelper
import app.settings.InterstitialAdManager
import app.settings.LockSettings
import settings.MessageProvider
import app.settings.NativeAdManager
import app.settings.PrefKeyRegistry
import java.lang.ref.WeakReference
import androidx.multidex.MultiDex

class AppLockApplication : AppContextHolder() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install runs right after the base context is attached and before onCreate, so
        // later start-up code can load classes from secondary dex files.
        MultiDex.install(this)
    }

    override fun initialize(): Boolean {
        // When the superclass reports failure, remote config, the token retry and ad setup are all
        // skipped.
        if (!super.initialize()) {
            return false
        }
        AnalyticsHelper.getInstance().fetchRemoteConfig(R.xml.remote_config_defaults, ::applyStartupDefaults)
        // The token upload is retried only when a stored flag records an earlier failed
        // registration. The == true check treats a null result as false.
        if (PrefsStore.getBoolean("IS_FCM_TOKEN_ONGOING_REG_FAILED") == true) {
            FcmTokenManager.instance.uploadOngoingToken()
        }
        AdSdk.instance.init()
        return true
    }

    /**
     * Weak references let tracked activities be collected once destroyed. baseActivityRef holds
     * the last started BaseActivity, and nonBaseActivityRef holds the last started other activity,
     * which is cleared when a BaseActivity starts.
     */
    private var baseActivityRef: WeakReference<BaseActivity>? = null
    private var nonBaseActivityRef: WeakReference<Activity>? = null

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // && binds tighter than ||, so there are two separate cases. The first is a LockActivity
        // other than LockActivityForThisApp that asks to redirect. The second is a
        // LockEngagedActivity resumed with isRated set, which onStop sets before finishing it.
        if (activity is LockActivity && activity !is LockActivityForThisApp && activity.shouldRedirectToSplash()
            || activity is LockEngagedActivity && activity.isRated
        ) {
            val intent = Intent(context, SplashActivity::class.java)
            // NEW_TASK with CLEAR_TASK discards the existing task so the splash is its only
            // activity. NEW_TASK is also needed because the start comes from the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        }
    }
    override fun onActivityStarted(activity: Activity) {
        if (activity is BaseActivity) {
            baseActivityRef = WeakReference(activity)
            nonBaseActivityRef = null
        } else {
            // A non-BaseActivity start leaves baseActivityRef untouched, so both references can be
            // set at once. While nonBaseActivityRef is set, onBackgroundDuration shows no ad.
            nonBaseActivityRef = WeakReference(activity)
        }
    }

    override fun onBackgroundDuration(millis: Long) {
        super.onBackgroundDuration(millis)
        // 60 * 60_000 ms is one hour. After a longer absence, the two native ads and three
        // interstitials are loaded.
        if (millis > 60 * 60_000) {
            NativeAdManager.preloadNativeB()
            NativeAdManager.preloadNativeA()
            InterstitialAdManager.loadInterstitialC()
            InterstitialAdManager.loadInterstitialD()
            InterstitialAdManager.loadInterstitialE()
        }

        // An ad is considered only after more than 10_000 ms, with no other activity recorded, no
        // pending permission flow and isAppActive false. For example, an 8_000 ms absence shows
        // nothing.
        if (millis > 10_000 && nonBaseActivityRef == null
            && AppLockPermissionUtils.isPermissionFlowPending().not() && !isAppActive) {
            val activity = baseActivityRef?.get()
            // Splash, lock, engaged-lock, password-recovery and new-app-alert screens are
            // excluded, so the ad goes only over other BaseActivity screens.
            if (activity != null && activity !is SplashActivity && activity !is LockActivity
                && activity !is LockEngagedActivity && activity !is ForgotPasswordActivity
                && activity !is NewAppAlertActivity) {
                AdHelper.showInterstitialAd(activity, false, null)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // isClosing is set even on an activity that is already finishing. LockActivityForThisApp
        // gets the flag but is left open.
        val lockActivity = LockActivity.activityRef?.get()
        if (lockActivity != null) {
            lockActivity.isClosing = true
            if (!lockActivity.isFinishing && lockActivity !is LockActivityForThisApp) {
                lockActivity.finish()
            }
        }
        LockActivity.activityRef?.get()?.takeIf { it !is LockActivityForThisApp }?.finish()
        val lockEngagedActivity = LockEngagedActivity.activityRef?.get()
        if (lockEngagedActivity != null) {
            // isRated = true makes onActivityResumed send the user to SplashActivity if this
            // activity is resumed again before it is gone.
            lockEngagedActivity.isRated = true
            if (!lockEngagedActivity.isFinishing) {
                lockEngagedActivity.finish()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        ConnectionMonitor.init(false, "Product")
        // The default getters are registered before any later start-up step here runs.
        PrefsStore.registerDefaultGetters(PrefKeyRegistry::getFakeCrashAction, PrefKeyRegistry::getPermissionPlanIndex,
            PrefKeyRegistry::isFlagEnabled, PrefKeyRegistry::getDefaultLongSetting)

        // Notification channels exist only from API 26 (O), so the call is skipped on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundNotificationFactory.createNotificationChannels(this)
        }
        AppDatabase.getInstance().init(this)
        BiometricHelper.instance.init(this)
        AppFakeCrashUtils.getInstance().loadSettings()
        VibrationUtils.getInstance().init(this)

        // ProcessLifecycleOwner reports onStop when the whole app leaves the foreground, not per
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundObserver())
        initialize()
        if (ConnectionMonitor.isDebugEnabled()) {
            DebugLog.logCaller("Firebase PID: ${Firebase.app.options.projectId} ${Firebase.app.options.apiKey}")
        }
    }

    class ForegroundObserver : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            // When passwordType is non-null, each process stop sets lockEnabled to true. With no
            // password type, lockEnabled is left as it was.
            if (LockSettings.INSTANCE.passwordType != null) {
                AppLockUtils.instance.lockEnabled = true
            }
        }
    }

    companion object {
        /**
         * Passed from initialize as the callback of the remote config fetch.
         */
        fun applyStartupDefaults() {
            // Only applied while no RELOCK_MODE is stored, so the user's choice stays; a remote
            // value that is not a RelockMode name falls back to SEC_5.
            if (!PrefsStore.hasKey("RELOCK_MODE")) {
                val mode = try {
                    RelockMode.valueOf(ConfigSource.getString("RELOCK_DEFAULT_MODE"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    RelockMode.SEC_5
                }
                LockSettings.INSTANCE.relockMode = mode
            }

            // Separately from the relock default, a long toast with MessageProvider's message is
            // shown whenever ConnectionMonitor reports being offline.
            if (!ConnectionMonitor.isOnline()) {
                ToastUtils.showTextToast(MessageProvider.getMessage(), Toast.LENGTH_LONG)
            }
        }
    }
}
