/*
 * Stores and reads AppLimitTimeItem rows in the app_limit_time table. Writes go through an insert
 * or delete adapter inside performBlocking on a writable connection in a transaction, while getAll
 * prepares a query on a read-only connection. The usage value and the list of limit times are
 * stored as text produced by DBTypeConverter and rebuilt by it on read. createdAt and
 * additionalTimes are bound and read as longs.
 */
package app.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talrinia.lockit.timer.applock.db.DBTypeConverter
import com.talrinia.lockit.timer.applock.models.LimitTime
import com.talrinia.lockit.timer.applock.models.UsageTime
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem

class AppLimitTimeDaoImpl(private val db: RoomDatabase) : AppLimitTimeDao() {

    private val dbTypeConverter = DBTypeConverter()

    private val insertAdapter: EntityInsertAdapter<AppLimitTimeItem> =
        object : EntityInsertAdapter<AppLimitTimeItem>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `app_limit_time` (`pkg`,`createdAt`,`currentTimeUsage`,`times`,`additionalTimes`) VALUES (?,?,?,?,?)"

            // Columns are bound by position in the order of the INSERT list: pkg, createdAt, usage
            // text, times text, additionalTimes.
            override fun bind(statement: SQLiteStatement, entity: AppLimitTimeItem) {
                statement.bindText(1, entity.pkg)
                statement.bindLong(2, entity.createdAt)
                // A null result from the converter is stored as SQL NULL rather than as text, and
                // getAll later throws on such a row.
                val usageTimeText = dbTypeConverter.fromUsageTime(entity.currentTimeUsage)
                if (usageTimeText == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, usageTimeText)
                }
                val timesText = dbTypeConverter.fromArrayListLimitTime(entity.times)
                if (timesText == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, timesText)
                }
                statement.bindLong(5, entity.additionalTimes)
            }
        }

    private val deleteAdapter: EntityDeleteOrUpdateAdapter<AppLimitTimeItem> =
        object : EntityDeleteOrUpdateAdapter<AppLimitTimeItem>() {
            // Only pkg is bound, so a delete removes the row carrying that package name regardless
            // of the item's other fields.
            override fun createQuery(): String =
                "DELETE FROM `app_limit_time` WHERE `pkg` = ?"

            override fun bind(statement: SQLiteStatement, entity: AppLimitTimeItem) {
                statement.bindText(1, entity.pkg)
            }
        }

    private val updateAdapter: EntityDeleteOrUpdateAdapter<AppLimitTimeItem> =
        object : EntityDeleteOrUpdateAdapter<AppLimitTimeItem>() {
            override fun createQuery(): String =
                "UPDATE OR REPLACE `app_limit_time` SET `pkg` = ?,`createdAt` = ?,`currentTimeUsage` = ?,`times` = ?,`additionalTimes` = ? WHERE `pkg` = ?"

            override fun bind(statement: SQLiteStatement, entity: AppLimitTimeItem) {
                statement.bindText(1, entity.pkg)
                statement.bindLong(2, entity.createdAt)
                val usageTimeText = dbTypeConverter.fromUsageTime(entity.currentTimeUsage)
                if (usageTimeText == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, usageTimeText)
                }
                val timesText = dbTypeConverter.fromArrayListLimitTime(entity.times)
                if (timesText == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, timesText)
                }
                statement.bindLong(5, entity.additionalTimes)
                statement.bindText(6, entity.pkg)
            }
        }

    override fun getAll(): List<AppLimitTimeItem> {
        val sql = "select * from app_limit_time"
        return performBlocking(db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                // Indices are looked up once before stepping, so each row is read by cached
                // position; a missing column throws here before any row is read.
                val pkgIndex = getColumnIndexOrThrow(statement, "pkg")
                val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
                val currentTimeUsageIndex = getColumnIndexOrThrow(statement, "currentTimeUsage")
                val timesIndex = getColumnIndexOrThrow(statement, "times")
                val additionalTimesIndex = getColumnIndexOrThrow(statement, "additionalTimes")
                val result = ArrayList<AppLimitTimeItem>()
                while (statement.step()) {
                    val pkg = statement.getText(pkgIndex)
                    val createdAt = statement.getLong(createdAtIndex)
                    // A NULL column and a converter result of null both end in the exception
                    // below, so one such row aborts the whole read and no partial list is
                    // returned.
                    val usageTimeText: String? = if (statement.isNull(currentTimeUsageIndex)) {
                        null
                    } else {
                        statement.getText(currentTimeUsageIndex)
                    }
                    val currentTimeUsage: UsageTime? = if (usageTimeText == null) {
                        null
                    } else {
                        dbTypeConverter.toUsageTime(usageTimeText)
                    }
                    if (currentTimeUsage == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.talrinia.lockit.timer.applock.models.UsageTime', but it was NULL.")
                    }
                    val timesText: String? = if (statement.isNull(timesIndex)) {
                        null
                    } else {
                        statement.getText(timesIndex)
                    }
                    // Same rule as for the usage value: a NULL column, or one the converter maps
                    // to null, makes the read throw.
                    var times: ArrayList<LimitTime>? = null
                    if (timesText != null) {
                        times = dbTypeConverter.toArrayListLimitTime(timesText)
                    }
                    if (times == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.util.ArrayList<com.talrinia.lockit.timer.applock.models.LimitTime>', but it was NULL.")
                    }
                    val additionalTimes = statement.getLong(additionalTimesIndex)
                    result.add(AppLimitTimeItem(pkg, createdAt, currentTimeUsage, times, additionalTimes))
                }
                result
            } finally {
                // Runs even when a null check or column lookup throws, so the statement is never
                // left open by a failed read.
                statement.close()
            }
        }
    }

    /**
     * Returns the row id produced by the insert, which runs inside a write transaction.
     */
    override fun insert(item: AppLimitTimeItem): Long {
        return performBlocking(db, false, true) { connection ->
            insertAdapter.insertAndReturnId(connection, item)
        }
    }

    override fun insertAll(list: List<AppLimitTimeItem>): LongArray {
        // Returns one id per item in list order; an empty list gives an empty array.
        return performBlocking(db, false, true) { connection ->
            insertAdapter.insertAndReturnIdsArray(connection, list)
        }
    }

    override fun delete(item: AppLimitTimeItem) {
        // Runs the pkg-based delete for one item; the affected row count from handle is discarded.
        performBlocking(db, false, true) { connection ->
            deleteAdapter.handle(connection, item)
        }
    }

    companion object {
        fun getRequiredConverters(): List<kotlin.reflect.KClass<out Any>> = emptyList()
    }
}
