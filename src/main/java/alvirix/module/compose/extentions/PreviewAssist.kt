/*
 * Prepares the app's shared singletons for a preview environment and offers small helpers for
 * preview content. initialize throws if AppContextHolder already has an instance. It then sets up
 * PrefsStore with default getters that return fixed values, configures ConnectionMonitor, stores
 * the context and finally raises the initialized flag.
 */
package alvirix.module.compose.extentions

import android.content.Context
import androidx.compose.ui.graphics.Color
import app.AppContextHolder
import config.ConnectionMonitor
import prefs.PrefsStore
import kotlin.jvm.Volatile
import kotlin.random.Random

object PreviewAssist {
    /**
     * Volatile, so a flag set by initialize on one thread is seen by readers on other threads.
     */
    @Volatile
    var initialized: Boolean = false
        private set

    /**
     * Alpha is fixed at 0.3, so random placeholder colours stay translucent.
     */
    fun randomColor(): Color = Color(
        red = Random.nextFloat(),
        green = Random.nextFloat(),
        blue = Random.nextFloat(),
        alpha = 0.3F,
    )

    fun isSupported(): Boolean {
        ConnectionMonitor.isActive()
        return false
    }

    fun initialize(context: Context) {
        check(AppContextHolder.instance == null) { "CommApplication is already initialized" }

        PrefsStore.init(context)
        PrefsStore.registerDefaultGetters(
            ::previewDefString, ::previewDefInt,
            ::previewDefBoolean, ::previewDefLong
        )
        ConnectionMonitor.setup(true, "Alpha")
        AppContextHolder.init(context)
        initialized = true
    }

    /**
     * Each of these default getters ignores the key and returns the same constant for every
     * lookup.
     */
    private fun previewDefInt(key: String): Int {
        return 0
    }

    private fun previewDefLong(key: String): Long {
        return 0L
    }

    private fun previewDefBoolean(key: String): Boolean {
        return false
    }

    private fun previewDefString(key: String): String {
        return ""
    }
}
