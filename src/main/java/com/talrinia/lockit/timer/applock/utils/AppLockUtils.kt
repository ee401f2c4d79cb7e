package com.talrinia.lockit.timer.applock.utils

import com.talrinia.lockit.timer.applock.db.AppDatabase
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem

/**
 * The lock engine: the locked apps (table app_to_lock), their lock times (table app_lock_time),
 * the lock switch and the lock screen.
 */
class AppLockUtils private constructor() {
    private val lockDao get() = AppDatabase.getInstance().database.appToLockDao()

    /** The locked apps, read from the database on first use and kept in step with it. */
    val lockedItems: MutableList<AppToLockItem> by lazy { lockDao.getAll().toMutableList() }

    companion object {
        @JvmStatic
        val instance: AppLockUtils by lazy { AppLockUtils() }
    }
}
