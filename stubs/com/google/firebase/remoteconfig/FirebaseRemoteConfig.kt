// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here).
// Values live in memory: the defaults read from an XML resource, and values "fetched" from a JSON
// object file on this machine (path set by the system property firebase.remoteconfig.file, else
// remote_config.json in the app's files folder) that activate() makes current.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import java.io.File

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private var fetched: Map<String, String>? = null
    private var minimumFetchIntervalInSeconds = 0L
    private var lastFetchMillis = 0L

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        minimumFetchIntervalInSeconds = settings.minimumFetchIntervalInSeconds
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resId: Int): Task<Void?> {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim()
                    else if (tag == "value" && key != null) defaults[key] = parser.text.trim()
                XmlPullParser.END_TAG -> tag = null
            }
        }
        return Tasks.forResult(null)
    }

    fun fetch(): Task<Void?> {
        val now = System.currentTimeMillis()
        if (fetched != null && now - lastFetchMillis < minimumFetchIntervalInSeconds * 1000) return Tasks.forResult(null)
        return try {
            val file = System.getProperty("firebase.remoteconfig.file")?.let(::File)
                ?: File(FirebaseApp.getInstance().applicationContext.filesDir, "remote_config.json")
            val json = JSONObject(if (file.exists()) file.readText() else "{}")
            fetched = json.keys().asSequence().associateWith { json.get(it).toString() }
            lastFetchMillis = now
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    fun activate(): Task<Boolean> {
        // Gives true on every call once anything has been fetched in this stub, while the SDK
        // gives false when the fetched values were already activated.
        val values = fetched ?: return Tasks.forResult(false)
        active.clear()
        active.putAll(values)
        return Tasks.forResult(true)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val fetch = fetch()
        return if (fetch.isSuccessful) activate() else Tasks.forException(fetch.exception!!)
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    /**
     * Accepts "true", "1", "yes" and "on" in this stub; the SDK also takes "t" and "y", so those
     * read as false here but true there.
     */
    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("true", "1", "yes", "on")

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: 0.0

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 43200L
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { interval = seconds }
        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}
