/*
 * Loads app icons as 36 dp square bitmaps and caches them in memory by package name. get runs on
 * the Default dispatcher with at most four tasks in parallel and returns a cached bitmap when
 * present. On a miss it renders the PackageManager icon and caches it; if the lookup or the render
 * fails, it returns null and caches nothing.
 */
package com.talrinia.lockit.timer.applock.utils

import android.graphics.Bitmap
import android.util.LruCache
import androidx.core.graphics.drawable.toBitmap
import app.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppIconLoader {
    private val memoryCache = BitmapCache(computeCacheSize())
    private val dispatcher = Dispatchers.Default.limitedParallelism(4)

    private fun computeCacheSize(): Int {
        // One eighth of the max heap in KiB: a 256 MiB heap gives 262144 / 8 = 32768.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        return maxMemory / 8
    }

    private val iconSize: Int by lazy {
        computeIconSize()
    }

    private fun computeIconSize(): Int {
        val dp = 36f
        val density = AppContextHolder.context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    private class BitmapCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
        /**
         * Counted in KiB to match the budget; a 96x96 ARGB_8888 bitmap counts as 36.
         */
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
    }

    suspend fun get(packageName: String): Bitmap? = withContext(dispatcher) {
        memoryCache[packageName]?.let { return@withContext it }
        val pm = AppContextHolder.context.packageManager
        val drawable = runCatching { pm.getApplicationIcon(packageName) }.getOrNull() ?: return@withContext null
        val bitmap = try {
            drawable.toBitmap(iconSize, iconSize)
        } catch (e: Exception) {
            null
        } ?: return@withContext null
        memoryCache.put(packageName, bitmap)
        bitmap
    }
}
