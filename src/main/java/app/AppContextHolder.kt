package app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Base Application: holds the app context, the app-wide ad/screen state, and turns the process
 * lifecycle into initialize(), onBackgroundDuration() and onStop() hooks for the subclass.
 */
abstract class AppContextHolder : Application(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    var appStartTimeInSeconds: Long = 0L
        private set
    var lastScreenShowTimeInSeconds: Long = 0L
        private set
    private var showingAd: Any? = null
    private var currentAd: Any? = null
    private var fullScreenShowing = false
    private var adShowing = false
    private var backgroundSince = 0L

    /** True while a full-screen ad or another full-screen overlay of the app is showing. */
    val isAppActive: Boolean
        get() = fullScreenShowing || adShowing || showingAd != null

    override fun onCreate() {
        super<Application>.onCreate()
        context = applicationContext
        provider = this
        appStartTimeInSeconds = System.currentTimeMillis() / 1000
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** Returns false when the app context is not ready. */
    open fun initialize(): Boolean = isContextReady()

    /** Called when the app comes back to the foreground, with the time it spent in the background. */
    open fun onBackgroundDuration(millis: Long) {}

    override fun onStart(owner: LifecycleOwner) {
        if (backgroundSince > 0) onBackgroundDuration(System.currentTimeMillis() - backgroundSince)
        backgroundSince = 0L
    }

    override fun onStop(owner: LifecycleOwner) {
        backgroundSince = System.currentTimeMillis()
    }

    fun setShowingAd(ad: Any?) { showingAd = ad }
    fun setCurrentAd(ad: Any?) { currentAd = ad }
    fun setFullScreenShowing(showing: Boolean) { fullScreenShowing = showing }
    fun setAdShowing(showing: Boolean) { adShowing = showing }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        lastScreenShowTimeInSeconds = System.currentTimeMillis() / 1000
        attachTo(activity)
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmStatic
        lateinit var context: Context
            private set

        @JvmStatic
        lateinit var provider: AppContextHolder
            private set

        private fun isContextReady() = ::context.isInitialized

        /** The context once set, else null (previews check it before init). */
        val instance: Context? get() = if (isContextReady()) context else null

        /** Sets the context outside an app start (previews). */
        fun init(ctx: Context) {
            context = ctx.applicationContext ?: ctx
        }

        @JvmStatic
        fun attachTo(activity: Activity) {
            context = activity.applicationContext
        }
    }
}
