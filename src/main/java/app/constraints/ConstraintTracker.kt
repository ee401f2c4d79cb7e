package app.constraints

import android.content.Context
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintListener
import executor.TaskExecutor

abstract class ConstraintTracker<T>(
    context: Context,
    val taskExecutor: TaskExecutor
) {
    val appContext: Context = context.applicationContext
    private val lock = Any()
    private val listeners = linkedSetOf<ConstraintListener<T>>()
    var currentState: T? = null
        private set

    fun addListener(listener: ConstraintListener<T>) {
        synchronized(lock) {
            if (listeners.add(listener)) {
                // Tracking starts only for the first listener, and the state is read before
                // startTracking so the first callback has a value.
                if (listeners.size == 1) {
                    currentState = readInitialState()
                    Logger.get().debug(
                        LOG_TAG, "${this.javaClass.simpleName}: initial state = $currentState"
                    )
                    startTracking()
                }
                // Notify the listener with the current state
                @Suppress("UNCHECKED_CAST")
                listener.onConstraintChanged(currentState as T)
            }
        }
    }

    fun removeListener(listener: ConstraintListener<T>) {
        synchronized(lock) {
            // Tracking stops only when the last listener leaves; removing an absent listener
            // changes nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking()
            }
        }
    }

    fun setState(newState: T) {
        synchronized(lock) {
            // A null current state always passes, so even a null newState is stored and delivered.
            if (currentState == null || currentState != newState) {
                currentState = newState
                // Copy the listeners so the task doesn't see later changes to the set.
                val currentListeners = listeners.toList()
                taskExecutor.backgroundExecutor.execute {
                    // Notify the listeners of the new state.
                    for (listener in currentListeners) {
                        // currentState is read when the task runs, so a later setState may already
                        // have replaced it.
                        @Suppress("UNCHECKED_CAST")
                        listener.onConstraintChanged(currentState as T)
                    }
                }
            }
        }
    }

    // Hooks for reading the state and starting / stopping the tracking of constraint changes.
    abstract fun readInitialState(): T
    abstract fun startTracking()
    abstract fun stopTracking()
}
