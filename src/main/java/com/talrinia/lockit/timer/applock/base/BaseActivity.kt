/*
 * Base for the app's Compose screens: onCreate applies edge-to-edge bars, shows the subclass's
 * MainContentCompose inside AppTheme and, except in LockActivity, hides the system bars when the
 * IS_HIDE_SYSTEM_NAV_BAR config flag is on. onStart opens the lock screen when checkToShowLock is
 * set, then clears the pending permission-flow flag. The ThemeController from AppTheme is held
 * weakly, so notifyListener can forward scroll state to it until onDestroy releases it.
 */
package com.talrinia.lockit.timer.applock.base

import alvirix.module.common.utils.ToastUtils
import alvirix.module.compose.theme.AppTheme
import alvirix.module.compose.theme.ThemeController
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import app.settings.LockSettings
import app.AppContextHolder
import appupdate.InAppUpdateActivity
import com.talrinia.lockit.timer.applock.presentation.screen_lock.lockactivity.LockActivity
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.blankj.utilcode.util.BarUtils
import config.ConfigSource
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseActivity : InAppUpdateActivity() {
    /**
     * Filled by AppTheme's onScrolled callback; while it is null or collected, notifyListener does
     * nothing.
     */
    private var listenerRef: WeakReference<ThemeController>? = null

    @Composable
    abstract fun MainContentCompose()

    private var checkToShowLock: Boolean = false

    /** Whether onStart shows the lock screen; also the lock-on-resume switch of screens. */
    fun setCheckToShowLock(check: Boolean) {
        checkToShowLock = check
    }

    /** false: the default edge-to-edge bars (with scrim) instead of fully transparent ones. */
    private var edgeToEdgeTransparent = true

    /** Called before super.onCreate, which applies it. */
    fun setEdgeToEdge(transparent: Boolean) {
        edgeToEdgeTransparent = transparent
    }

    fun notifyListener(scrolled: Boolean) {
        listenerRef?.get()?.setScrolled(scrolled)
    }

    companion object {
        /**
         * Shared by all BaseActivity instances; null until the first gesture-navigation callback
         * arrives.
         */
        var navBarHidden: Boolean? = null
    }

    /**
     * To set window flag
     */
    fun setWindowFlag(bits: Int, on: Boolean) {
        // With on = false and bits = A|B, flags A|B|C become C; assigning window.attributes back
        // is what applies the change.
        val winParams = window.attributes
        val bitsOrig = winParams.flags
        if (on) {
            winParams.flags = bits or bitsOrig
        } else {
            winParams.flags = bitsOrig and bits.inv()
        }
        window.attributes = winParams
    }

    @SuppressLint("WrongConstant", "SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        if (edgeToEdgeTransparent) enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        ) else enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(onScrolled = { listener ->
                listenerRef = WeakReference<ThemeController>(listener)
                listenerRef?.get()?.setScrolled(false)
            }) {
                MainContentCompose()
            }
        }
        // Defaults to false, overwriting any value set through setCheckToShowLock before onCreate.
        checkToShowLock = intent.getBooleanExtra("check_to_show_lock", false)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        setWindowFlag(
            (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION),
            false
        )
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            BarUtils.setNavBarLightMode(this, false)
        }

        // Only whether navBarHidden is set is checked, not its value: the first activity registers
        // an observer that stores the result and then hides the bars, while later ones hide them
        // at once.
        if (navBarHidden != null) {
            if (this !is LockActivity && ConfigSource.getBoolean(key = "IS_HIDE_SYSTEM_NAV_BAR")) {
                this.hideSystemBars()
            }
        } else {
            ToastUtils.observeGestureNavigation(this@BaseActivity, {
                navBarHidden = it
                if (this !is LockActivity && ConfigSource.getBoolean(key = "IS_HIDE_SYSTEM_NAV_BAR")) {
                    this.hideSystemBars()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is reset to unscrolled before the reference is dropped.
        listenerRef?.get()?.setScrolled(false)
        listenerRef?.clear()
        listenerRef = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from background: with no password type the lock
        // is switched off, otherwise LockActivity opens for this app's own package if the lock is
        // enabled.
        if (checkToShowLock) if (LockSettings.INSTANCE.passwordType == null) {
            AppLockUtils.instance.setLockEnabled(enabled = false)
        } else {
            if (AppLockUtils.instance.isLockEnabled()) AppLockUtils.instance.startLockActivity(
                context = this@BaseActivity, packageName = AppContextHolder.context.packageName
            )
        }
        // Runs on each start; the new IO scope is not tied to the activity, so the reset still
        // happens 200 ms later even if the activity stops first.
        CoroutineScope(Dispatchers.IO).launch {
            delay(200)
            AppLockPermissionUtils.setPermissionFlowPending(pending = false)
        }
    }
}
