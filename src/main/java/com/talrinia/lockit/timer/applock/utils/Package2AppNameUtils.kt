/*
 * Maps package names to the labels users see, and keeps them in a map in memory that is also saved
 * to PrefsStore. getAllInstalledAppNames fills the map from every installed application on the IO
 * dispatcher. It then turns the whole map into one string and saves it as numbered chunks plus a
 * count. getAppName rebuilds the map from those chunks when the map is empty, and asks
 * PackageManager about any name still missing. Both paths hold the object's own monitor while they
 * touch the map.
 */
package com.talrinia.lockit.timer.applock.utils

import android.content.Context
import android.content.pm.PackageManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PrefsStore

object Package2AppNameUtils {

    /**
     * Read and written both from the IO coroutine and from getAppName callers, always under this
     * object's lock.
     */
    private val nameCache = HashMap<String, String>()

    suspend fun getAllInstalledAppNames(context: Context) {
        withContext(Dispatchers.IO) {
            val packageManager = context.packageManager
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA).forEach {
                synchronized(this@Package2AppNameUtils) {
                    // An entry already present is kept, so a label resolved earlier is not queried
                    // again.
                    if (!nameCache.containsKey(it.packageName)) {
                        nameCache.put(
                            it.packageName,
                            packageManager.getApplicationLabel(it).toString()
                        )
                    }
                }
            }


            // Each entry becomes key, ":[:", label, and entries are joined by "|+]", e.g. two
            // entries give "a:[:A|+]b:[:B".
            val cache = synchronized(this@Package2AppNameUtils) {
                nameCache.entries.joinToString("|+]") { "${it.key}:[:${it.value}" }
            }

            // Store the serialized cache in chunks of 100 characters
            val chunks = cache.chunked(100)
            // The count tells getAppName how many chunk keys to join; a 250-character string gives
            // 3 chunks of 100, 100 and 50.
            PrefsStore.putInt("PKG2NAME_CACHE_COUNT", chunks.size)
            chunks.forEachIndexed { index, s ->
                PrefsStore.putString("PKG2NAME_CACHE_$index", s)
            }
        }
    }

    @Synchronized
    fun getAppName(packageManager: PackageManager, packageName: String): String {
        // Prefs are read only while the map is empty; once any entry exists, lookups use memory
        // alone.
        if (nameCache.isEmpty()) {
            val countOfCaches = PrefsStore.getInt("PKG2NAME_CACHE_COUNT")
            var cache = ""
            // A count of 0 (never saved) leaves cache empty, so parsing is skipped.
            for (i in 0 until countOfCaches) {
                cache += PrefsStore.getString("PKG2NAME_CACHE_$i")
            }
            if (cache.isNotEmpty()) {
                cache.split("|+]").forEach {
                    try {
                        val key = it.substringBefore(":[:")
                        // If a piece lacks ":[:", both substringBefore and substringAfter return
                        // the whole piece, so key and value are equal.
                        val value = it.substringAfter(":[:")
                        // On duplicate keys, the first occurrence wins.
                        nameCache.putIfAbsent(key, value)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance()
                            .recordException(Exception("pkg2AppName error - $e"))
                    }
                }
            }
        }
        // A miss is resolved and stored in memory only; it reaches prefs on the next
        // getAllInstalledAppNames.
        return nameCache[packageName] ?: resolveAppName(packageManager, packageName).also {
            nameCache[packageName] = it
        }
    }

    /**
     * Returns the package name itself when the label is blank, empty or the lookup throws (for
     * instance for a package that is not installed).
     */
    private fun resolveAppName(packageManager: PackageManager, packageName: String): String {
        return try {
            packageManager.getApplicationInfo(packageName, 0)
                .let { packageManager.getApplicationLabel(it).toString() }
                .ifBlank { packageName }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Exception("pkg2AppName error - $e"))
            packageName
        }.ifEmpty { packageName }
    }

}
