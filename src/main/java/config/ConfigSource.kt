package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Reads the app's remote settings: the values last activated from Firebase Remote Config, else the
 * defaults of res/xml/remote_config_defaults.xml.
 */
object ConfigSource {
    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    @JvmStatic
    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    @JvmStatic
    fun getInt(key: String): Int = remoteConfig.getLong(key).toInt()

    @JvmStatic
    fun getLong(key: String): Long = remoteConfig.getLong(key)

    @JvmStatic
    fun getString(key: String): String = remoteConfig.getString(key)
}
