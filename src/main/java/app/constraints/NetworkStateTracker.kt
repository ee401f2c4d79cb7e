/*
 * Keeps a tracked NetworkState in step with the system connectivity-change broadcast. Both the
 * first read and every matching broadcast query the ConnectivityManager through
 * NetworkStateHelper. The inherited setState then passes the result to listeners on the background
 * executor, but only when it differs from the stored state.
 */
package app.constraints

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import executor.TaskExecutor

/**
 * A [ConstraintTracker] for tracking the network state.
 *
 * @param context          The application [Context]
 * @param taskExecutor     The internal WorkManager task executor for running tasks.
 */
class NetworkStateTracker(
    context: Context,
    taskExecutor: TaskExecutor,
) : BroadcastConstraintTracker<NetworkState?>(context, taskExecutor) {

    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun getIntentFilter() =
        IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

    override fun handleBroadcast(intent: Intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE" == intent.action) {
            Logger.get().debug(NetworkStateHelper.logTag(), "Network broadcast received")
            // A fresh state is read from the ConnectivityManager rather than from the intent.
            // setState drops an unchanged value, except while the stored state is still null.
            setState(NetworkStateHelper.getActiveNetworkState(connectivityManager))
        }
    }

    override fun readInitialState() =
        NetworkStateHelper.getActiveNetworkState(connectivityManager)
}
