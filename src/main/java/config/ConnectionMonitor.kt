package config

import alvirix.module.common.utils.ConnectionState
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.AppContextHolder

/**
 * Build-time switches of the app (debug logging, the build flavour) and the device's network state.
 * The Application sets them once with init(debug, flavour).
 */
object ConnectionMonitor {
    private var debug = false
    private var flavour = "Product"

    @JvmStatic
    fun init(debug: Boolean, flavour: String) {
        this.debug = debug
        this.flavour = flavour
    }

    @JvmStatic
    fun setup(debug: Boolean, flavour: String) = init(debug, flavour)

    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) {
        debug = enabled
    }

    /** True in a debug build, until setDebugEnabled(false) turns the debug helpers off. */
    @JvmStatic
    fun isDebugEnabled(): Boolean = debug

    /** True in any build other than the product one (previews, alpha builds). */
    @JvmStatic
    fun isActive(): Boolean = flavour != "Product"

    @JvmStatic
    fun shouldSkipAds(): Boolean = isActive()

    @JvmStatic
    fun isStatusDisabled(): Boolean = isActive()

    @JvmStatic
    fun isHazeDisabled(): Boolean = isActive()

    /** True while the active network reaches the internet (a slow one too). */
    @JvmStatic
    fun isOnline(): Boolean = getConnectionState() != ConnectionState.DISCONNECTED

    @JvmStatic
    fun getConnectionState(): ConnectionState {
        val manager = AppContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return ConnectionState.DISCONNECTED
        return when {
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> ConnectionState.DISCONNECTED
            capabilities.linkDownstreamBandwidthKbps in 1 until 150 -> ConnectionState.SLOW
            else -> ConnectionState.CONNECTED
        }
    }
}
