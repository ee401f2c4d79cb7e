/*
 * Shows a full-screen fake crash screen for a given package on top of other apps and sends the
 * user's choices back to app-level actions. showOverlay checks the overlay permission and waits
 * half a second on a background coroutine. It then builds an OverlayWindow and adds it on the main
 * thread. OverlayWindow owns the WindowManager view, and NorviTecOverlayView hosts the Compose
 * content and drives its own lifecycle from window attach and detach. The singleton also keeps the
 * enabled flag and the secret action, writing each change through to LockSettings; loadSettings
 * must run before the stored values show up in memory.
 */
package com.talrinia.lockit.timer.applock.utils

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.settings.LockSettings
import app.AppContextHolder
import com.talrinia.lockit.timer.applock.presentation.common_components.FakeCrashCompose
import com.talrinia.lockit.timer.applock.values.NorviTecSecretAction
import com.talrinia.lockit.timer.applock.values.FakeCrashButtons
import com.blankj.utilcode.util.ScreenUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fake-crash screen management. Renders a full-screen overlay ([NorviTecOverlayView])
 * directly via [WindowManager] and forwards user interactions back out via lambdas.
 */
class AppFakeCrashUtils private constructor() {
    companion object {
        @Synchronized
        fun getInstance(): AppFakeCrashUtils = SingletonHolder.utils
    }

    private object SingletonHolder {
        val utils = AppFakeCrashUtils()
    }

    /**
     * Assigned from a background coroutine before its view is added, and null again after
     * dismissOverlay.
     */
    private var overlay: OverlayWindow? = null

    /**
     * Set to `true` once the user has dismissed the fake crash screen.
     */
    var suppressed: Boolean = false

    /**
     * Removes the view if one is attached and drops the wrapper, so the next showOverlay builds a
     * new one; with nothing shown it does nothing.
     */
    fun dismissOverlay() {
        overlay?.remove()
        overlay = null
    }

    /**
     * Shows the fake crash screen for [pkg] after a short delay, unless the overlay
     * permission is missing or a screen is still showing.
     */
    fun showOverlay(context: Context, pkg: String) {
        // Uses the global application context rather than the passed one; without permission the
        // attempt is recorded as a non-fatal Crashlytics exception and nothing is shown.
        if (!AppLockPermissionUtils.isOverlayPermissionGranted(AppContextHolder.context)) {
            FirebaseCrashlytics.getInstance().recordException(Exception("FakeCrash: Overlay permission denied -> return"))
            return
        }
        // Returns only while the current wrapper has a live view; a wrapper whose view is gone or
        // DESTROYED is simply replaced.
        if (overlay != null && overlay?.isViewRemovable() == false) return
        CoroutineScope(Dispatchers.Default).launch {
            delay(500)
            // Reached through the Compose screen's onAction: hides the overlay, sets suppressed
            // and opens the target app.
            overlay = OverlayWindow(context, { dismissOverlay(); suppressed = true; PackageAppLockUtils.openApp(pkg) }, { action ->
                when (action) {
                    // OverlayWindow has already removed the view before this runs, so AppInfo only
                    // opens the package's settings page.
                    FakeCrashButtons.AppInfo -> PackageAppLockUtils.openAppSettings(pkg)
                    // The view is already gone here, so this mainly clears the wrapper reference.
                    FakeCrashButtons.CloseApp -> dismissOverlay()
                }
            })
            // Adding a window must happen on the main thread; the wrapper could be built off it
            // because it creates no views until show.
            withContext(Dispatchers.Main) {
                overlay?.show(pkg)
            }
        }
    }

    /**
     * Wraps the add and remove of a single overlay view; shown and view together keep show from
     * adding twice.
     */
    private class OverlayWindow(
        private val context: Context,
        private val onDismiss: () -> Unit,
        private val onButtonClick: (button: FakeCrashButtons) -> Unit,
    ) {
        private var windowManager: WindowManager? = null
        private var view: View? = null
        private var shown = false

        /**
         * The early return lets remove run repeatedly, for example after a button click and then
         * dismissOverlay, without calling removeView twice.
         */
        fun remove() {
            if (view == null) return
            shown = false
            // windowManager is non-null here because view is only assigned in show after
            // windowManager is set.
            windowManager!!.removeView(view)
            view = null
        }

        fun isViewRemovable(): Boolean {
            // The cast holds because view is only ever assigned a NorviTecOverlayView, which
            // reaches DESTROYED only when detached.
            return view == null || (view as NorviTecOverlayView).isDestroyed()
        }

        fun show(packageName: String) {
            if (shown || view != null) return
            shown = true
            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Height is the screen height from ScreenUtils, anchored at the bottom;
            // TYPE_APPLICATION_OVERLAY is needed from Android O. No FLAG_NOT_FOCUSABLE is set, so
            // the window takes focus and receives key events such as Back.
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        or WindowManager.LayoutParams.FLAG_FULLSCREEN
                        or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS),
                PixelFormat.TRANSLUCENT
            )
            params.alpha = 1.0f
            params.windowAnimations = android.R.style.Animation_Dialog
            params.gravity = Gravity.BOTTOM
            // Button taps remove the view and then forward the button. Back only removes the view
            // and keeps the wrapper, which isViewRemovable then treats as replaceable.
            val overlayView = NorviTecOverlayView(
                context,
                packageName = packageName,
                onDismiss = { onDismiss() },
                onButtonClick = { button ->
                    remove()
                    onButtonClick(button)
                },
                onBackPressed = { remove() },
            )
            view = overlayView
            windowManager!!.addView(overlayView, params)
        }
    }

    private class NorviTecOverlayView(
        context: Context,
        private val packageName: String,
        private val onDismiss: () -> Unit,
        private val onButtonClick: (button: FakeCrashButtons) -> Unit,
        private val onBackPressed: () -> Unit,
    ) : FrameLayout(context), SavedStateRegistryOwner {

        private val lifecycleRegistry = LifecycleRegistry(this)
        private val savedStateController = SavedStateRegistryController.create(this)
        private val composeView: ComposeView

        init {
            // The overlay has no activity, so this view acts as lifecycle and saved-state owner for Compose.
            this.setViewTreeLifecycleOwner(this)
            this.setViewTreeSavedStateRegistryOwner(this)
            // Attaching and restoring with no saved state while the lifecycle is still INITIALIZED
            // gives an empty registry before onAttachedToWindow moves the lifecycle forward.
            savedStateController.performAttach()
            savedStateController.performRestore(null)
            
            composeView = ComposeView(context).apply {
                this@NorviTecOverlayView.let {
                    // Set on the ComposeView itself as well, so it finds the owners on itself.
                    this.setViewTreeLifecycleOwner(it)
                    this.setViewTreeSavedStateRegistryOwner(it)
                }
                setContent {
                    MaterialTheme {
                        FakeCrashCompose(
                            packageName = packageName,
                            onAction = { onDismiss() },
                            onButtonClick = { onButtonClick(it) },
                        )
                    }
                }
            }
            addView(composeView)
        }

        override val lifecycle: Lifecycle
            get() = lifecycleRegistry

        override val savedStateRegistry: SavedStateRegistry
            get() = savedStateController.savedStateRegistry

        fun isDestroyed(): Boolean = lifecycleRegistry.currentState == Lifecycle.State.DESTROYED

        /**
         * Swallows every key event without passing it to super or the Compose content; only Back
         * on release calls onBackPressed.
         */
        override fun dispatchKeyEvent(event: android.view.KeyEvent): Boolean {
            if (event.action == android.view.KeyEvent.ACTION_UP && event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                onBackPressed()
            }
            return true
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // The check keeps a view that is already destroyed from being moved out of DESTROYED
            // if it is attached again.
            if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                
                // The composition is disposed once, with the move to DESTROYED, so a detached view
                // is not reused for content.
                composeView.disposeComposition()
            }
        }
    }

    /**
     * Defaults hold until loadSettings runs; the public setter also persists each change to
     * LockSettings.
     */
    private var _fakeCrashEnabled: Boolean = false
    var fakeCrashEnabled: Boolean
        get() = _fakeCrashEnabled
        set(value) {
            _fakeCrashEnabled = value
            LockSettings.INSTANCE.setNorviTecEnabled(value)
        }

    private var _secretAction: NorviTecSecretAction = NorviTecSecretAction.LONG_PRESS_CLOSE
    var secretAction: NorviTecSecretAction
        get() = _secretAction
        set(value) {
            _secretAction = value
            LockSettings.INSTANCE.setNorviTecSecretAction(value)
        }

    /**
     * Writes the backing fields directly, skipping the setters, so loading writes nothing back to
     * LockSettings.
     */
    fun loadSettings() {
        _fakeCrashEnabled = LockSettings.INSTANCE.isNorviTecEnabled()
        _secretAction = LockSettings.INSTANCE.getNorviTecSecretAction()
    }
}
