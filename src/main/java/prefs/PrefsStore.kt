/*
 * Reads and writes typed settings in one private SharedPreferences file. Until init is called, the
 * prefs getter falls back to AppContextHolder's context. registerDefaultGetters replaces the
 * per-type fallbacks used for keys that were never written.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import app.AppContextHolder

/**
 * The app's key-value settings, kept in SharedPreferences. A key that was never written reads as
 * the default the caller passes, else as the value of the default getter registered for its type.
 */
object PrefsStore {
    private const val FILE_NAME = "app_prefs"

    private var context: Context? = null
    private var defString: (String) -> String = { "" }
    private var defInt: (String) -> Int = { 0 }
    private var defBoolean: (String) -> Boolean = { false }
    private var defLong: (String) -> Long = { 0L }

    /**
     * Looked up on every access rather than cached, so a context set later by init takes effect at
     * once.
     */
    private val prefs: SharedPreferences
        get() = (context ?: AppContextHolder.context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun init(context: Context) {
        // Keeps the application context so holding it does not keep an activity alive.
        this.context = context.applicationContext
    }

    @JvmStatic
    fun registerDefaultGetters(
        string: (String) -> String, int: (String) -> Int,
        boolean: (String) -> Boolean, long: (String) -> Long
    ) {
        defString = string
        defInt = int
        defBoolean = boolean
        defLong = long
    }

    @JvmStatic
    fun hasKey(key: String): Boolean = prefs.contains(key)

    /**
     * Example: with "name" never written, getString("name") returns defString("name"), which is ""
     * unless registered getters replaced it, and getString("name", "x") returns "x".
     */
    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String? = null): String =
        prefs.getString(key, null) ?: defValue ?: defString(key)

    /**
     * hasKey is checked first because the platform default would hide that the key is missing; the
     * 0 passed here is never returned.
     */
    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int? = null): Int =
        if (hasKey(key)) prefs.getInt(key, 0) else defValue ?: defInt(key)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean? = null): Boolean =
        if (hasKey(key)) prefs.getBoolean(key, false) else defValue ?: defBoolean(key)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defValue: Long? = null): Long =
        if (hasKey(key)) prefs.getLong(key, 0L) else defValue ?: defLong(key)

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a get
     * right after sees the new value.
     */
    @JvmStatic
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
