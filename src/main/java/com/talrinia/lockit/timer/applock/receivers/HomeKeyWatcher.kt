/*
 * Watches ACTION_CLOSE_SYSTEM_DIALOGS broadcasts and maps their "reason" extra to home,
 * recent-apps or assist callbacks on the listener. register() attaches the inner receiver to the
 * context given at construction. unregister() detaches it and drops the context, the receiver
 * reference and the listener, so a later register() does nothing. The inner receiver reads the
 * outer watcher's listener, filter and lastEventTime.
 */
package com.talrinia.lockit.timer.applock.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import alvirix.module.common.utils.LogFacade
import java.lang.ref.WeakReference

class HomeKeyWatcher(context: Context) {

    /**
     * Every callback has an empty default body, so a listener overrides only the events it needs.
     */
    interface HomeKeyListener {
        fun onHomeKey() {}
        fun onRecentApps() {}
        fun onAssist() {}
    }

    var listener: HomeKeyListener? = null

    /**
     * The receiver is kept alive by this watcher; once the context is collected, register() does
     * nothing.
     */
    private val receiver = SystemDialogReceiver()

    private var receiverRef: WeakReference<SystemDialogReceiver>? =
        WeakReference(receiver)

    private var contextRef: WeakReference<Context>? = WeakReference(context)

    private var lastEventTime: Long = 0

    private val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
    /**
     * Events closer than this many milliseconds to the last accepted one are dropped; the
     * timestamp is recorded before the action and reason are checked.
     */
    private val DEBOUNCE_MS = 200

    companion object

    fun register() {
        val r = receiverRef?.get() ?: return
        val context = contextRef?.get() ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 (TIRAMISU) registration passes RECEIVER_NOT_EXPORTED; older versions
            // use the two-argument overload.
            context.registerReceiver(r, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(r, filter)
        }
    }

    fun unregister() {
        val r = receiverRef?.get()
        val context = contextRef?.get()

        if (r != null && context != null) {
            context.unregisterReceiver(r)
        }

        // cleanup weak refs
        receiverRef?.clear()
        contextRef?.clear()

        receiverRef = null
        listener = null
        contextRef = null
    }

    inner class SystemDialogReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            LogFacade.logAlt(intent.action)

            val now = System.currentTimeMillis()

            val timeGap = now - lastEventTime
            // Example: events at 1000 ms and 1150 ms give a gap of 150, so the second is dropped;
            // one at 1250 ms is 250 after the last accepted event and passes.
            if (timeGap < DEBOUNCE_MS) return
            lastEventTime = now

            if (!filter.hasAction(intent.action)) {
                return
            }

            LogFacade.logAlt(intent.getStringExtra("reason"))

            val reason =
                intent.getStringExtra("reason") ?: return
            val l = listener ?: return
            // Missing reasons and reasons not listed here end without a callback; "fs_gesture" is
            // handled the same way as "recentapps".
            when (reason) {
                "homekey" -> {
                    l.onHomeKey()
                }
                "recentapps",
                "fs_gesture",
                 -> {
                    l.onRecentApps()
                }

                "assist", "voiceinteraction" -> {
                    l.onAssist()
                }
            }
        }
    }

}
