package app.db

import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.models.entities.AppLockTimeItem
import com.talrinia.lockit.timer.applock.models.entities.AppOpenTimeCount
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem

/** Room DAO of table app_to_lock; AppToLockDao implements it. */
abstract class AppToLockBaseDao {
    abstract fun insert(item: AppToLockItem): Long
    abstract fun delete(item: AppToLockItem)
    abstract fun deleteList(list: List<AppToLockItem>)
    abstract fun insertList(list: List<AppToLockItem>): LongArray
    abstract fun getAll(): List<AppToLockItem>
}

/** Room DAO of table app_lock_time; AppLockTimeDaoImpl implements it. */
abstract class AppLockTimeDao {
    abstract fun insert(item: AppLockTimeItem): Long
    abstract fun delete(item: AppLockTimeItem)
    abstract fun getAll(): List<AppLockTimeItem>
}

/** Room DAO of table app_limit_time; AppLimitTimeDaoImpl implements it. */
abstract class AppLimitTimeDao {
    abstract fun getAll(): List<AppLimitTimeItem>
    abstract fun insert(item: AppLimitTimeItem): Long
    abstract fun insertAll(list: List<AppLimitTimeItem>): LongArray
    abstract fun delete(item: AppLimitTimeItem)
}

/** Room DAO of table app_open_time_count; OpenCountDao implements it. */
abstract class AppOpenTimeCountDao {
    abstract fun insert(item: AppOpenTimeCount): Long
    abstract fun update(item: AppOpenTimeCount)
    abstract fun getAll(): List<AppOpenTimeCount>
}

/** Room DAO of table apps_installed; AppItemDaoImpl implements it. */
abstract class AppsInstalledDao {
    abstract fun getAllApps(): List<AppItem>
    abstract fun insertList(list: List<AppItem>)
    abstract fun deleteList(list: List<AppItem>)
}
