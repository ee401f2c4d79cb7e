/*
 * Reads screen and system bar measurements for layout. getNavigationBarHeight first asks
 * hasNavigationBar, which infers a bar from the gap between the real display size and the app's
 * usable size, and only then reads a platform dimension. The other two methods read the
 * configuration or resources directly.
 */
package com.talrinia.lockit.timer.applock.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

abstract class DisplayUtils {

    companion object {
        @JvmStatic
        fun hasNavigationBar(context: Context): Boolean {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val d = windowManager.defaultDisplay
            val realDisplayMetrics = DisplayMetrics()
            d.getRealMetrics(realDisplayMetrics)
            val realHeight = realDisplayMetrics.heightPixels
            val realWidth = realDisplayMetrics.widthPixels
            val displayMetrics = DisplayMetrics()
            d.getMetrics(displayMetrics)
            val displayHeight = displayMetrics.heightPixels
            val displayWidth = displayMetrics.widthPixels
            // A gap on either axis counts; for example, a real size of 1080x2400 against a usable
            // 1080x2256 gives true.
            return realWidth - displayWidth > 0 || realHeight - displayHeight > 0
        }

        @JvmStatic
        fun getNavigationBarHeight(context: Context): Int {
            if (!hasNavigationBar(context)) return 0
            val resources = context.resources
            // Looks up the platform's own dimen by name; a missing resource yields id 0, so 0 px
            // is returned.
            val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0) {
                resources.getDimensionPixelSize(id)
            } else 0
        }

        @JvmStatic
        fun getOrientation(context: Context): Int {
            val resources = context.resources
            return resources.configuration.orientation
        }

        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            val resources = context.resources
            // Returns the dimen whether or not the status bar is currently shown.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId)
            }
            return 0
        }
    }
}
