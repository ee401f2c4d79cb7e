package settings

import alvirix.module.common.utils.ConnectionState
import app.AppContextHolder
import com.talrinia.lockit.timer.applock.R
import config.ConnectionMonitor

/** The start-up notice for the user: a warning while the device has no connection, else none (""). */
object MessageProvider {
    @JvmStatic
    fun getMessage(): String =
        if (ConnectionMonitor.getConnectionState() == ConnectionState.DISCONNECTED) {
            AppContextHolder.context.getString(R.string.no_internet_connection)
        } else {
            ""
        }
}
