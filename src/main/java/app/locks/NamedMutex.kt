package app.locks

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.concurrent.locks.ReentrantLock

/**
 * A named mutex.
 * - Same [name] -> same lock instance
 * - [withLock] locks, runs your block, then unlocks (always)
 */
class NamedMutex(
    name: String,
    withTracker : Boolean
) {
    /**
     * The map is shared by every instance, so mutexes built with the same name contend on one
     * ReentrantLock.
     */
    private companion object {
        private val locks = mutableMapOf<String, ReentrantLock>()

        private fun newTracker(name: String) = FileTracker(name)

        /**
         * The map is not thread-safe, so access goes through the companion's monitor. getOrPut
         * creates a lock only the first time a name appears.
         */
        private fun getLock(name: String): ReentrantLock =
            synchronized(this) {
                locks.getOrPut(name) { ReentrantLock() }
            }
    }

    private val lock: ReentrantLock = getLock(name)

    private val tracker = if (withTracker) newTracker(name) else null

    /**
     * Executes [block] while holding the lock.
     * The lock is ALWAYS released when [block] finishes (success or exception).
     *
     * @param onError called with the error if the tracker cannot be locked.
     * @return the result of [block].
     */
    fun <R> withLock(
        block: () -> R,
        onError: (Throwable) -> Nothing
    ): R {
        // Taken first and released last, so the tracker is locked and unlocked only while this
        // lock is held.
        lock.lock()

        try {
            try {
                tracker?.lock()
            } catch (t: Throwable) {
                // onError returns Nothing, so block never runs after a tracker failure; the outer
                // finally still releases the lock.
                onError(t)
            }

            try {
                return block()
            } finally {
                tracker?.unlock()
            }

        } finally {
            lock.unlock()
        }
    }
}

/** Cross-process part of [NamedMutex]: an exclusive lock on the file "[name].lck". */
private class FileTracker(name: String) {
    private val lockFile = File("$name.lck")
    private var channel: FileChannel? = null

    fun lock() {
        lockFile.parentFile?.mkdirs()
        channel = FileOutputStream(lockFile).channel.also { it.lock() }
    }

    fun unlock() {
        channel?.close()
        channel = null
    }
}
