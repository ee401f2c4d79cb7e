package app.constraints

import android.content.Context
import executor.TaskExecutor

/**
 * Container object for all [ConstraintTracker] instances used in WorkManager.
 */
class ConstraintTrackers(
    val context: Context,
    taskExecutor: TaskExecutor,
    /**
     * Tracks whether battery is charging
     */
    val batteryChargingTracker: ConstraintTracker<*> =
        BatteryChargingTracker(context.applicationContext, taskExecutor),
    /**
     * Tracks whether battery level is below low threshold
     */
    val batteryNotLowTracker: BatteryNotLowTracker =
        BatteryNotLowTracker(context.applicationContext, taskExecutor),
    /**
     * Tracks network state
     */
    val networkTracker: ConstraintTracker<*> =
        NetworkStateHelper.createNetworkTracker(context.applicationContext, taskExecutor),
    /**
     * Tracks whether storage level is above low threshold.
     */
    val storageNotLowTracker: ConstraintTracker<*> =
        StorageNotLowTracker(context.applicationContext, taskExecutor)
)
