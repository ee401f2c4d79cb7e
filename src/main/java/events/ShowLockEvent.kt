package events

/**
 * EventBus message: an open lock screen switches to [packageName] (LockActivity.onShowLockEvent).
 */
class ShowLockEvent(val packageName: String)
