/*
 * Reads and writes rows of the app_lock_time table, each holding a package name, a lock type and a
 * list of lock times. On writes, the adapters bind pkg as text and pass type and times through
 * DBTypeConverter to get their stored text form. getAll reads every row back through the reverse
 * conversions. Writes go through performBlocking on a writable connection inside a transaction,
 * and reads use a read-only connection outside one. The insert and delete overrides forward to
 * insertLockTime and deleteLockTime.
 */
package app.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talrinia.lockit.timer.applock.db.DBTypeConverter
import com.talrinia.lockit.timer.applock.models.LockTime
import com.talrinia.lockit.timer.applock.models.entities.AppLockTimeItem
import com.talrinia.lockit.timer.applock.values.LockTimeType
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * The database is kept for the life of the object and handed to every performBlocking call; the
 * adapters hold no connection and are given one on each call.
 */
class AppLockTimeDaoImpl(
    private val __db: RoomDatabase,
) : AppLockTimeDao() {
    /**
     * The insert and update adapters and getAll share this one converter, so writes and reads use
     * the same text encoding for type and times.
     */
    private val converter: DBTypeConverter = DBTypeConverter()

    /**
     * With OR REPLACE, a new row that clashes with an existing one on a unique constraint replaces
     * it instead of failing, so inserting the same key twice leaves one row.
     */
    private val __insertAdapterOfAppLockTimeItem: EntityInsertAdapter<AppLockTimeItem> = object :
        EntityInsertAdapter<AppLockTimeItem>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `app_lock_time` (`pkg`,`type`,`times`) VALUES (?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: AppLockTimeItem) {
            statement.bindText(1, entity.pkg)
            val _tmp: String = converter.fromLockTimeType(entity.type)
            statement.bindText(2, _tmp)
            // The converter may give null for times; the column is then bound as SQL NULL, and
            // getAll refuses to read such a row back.
            val _tmp_1: String? = converter.fromArrayListLockTime(entity.times)
            if (_tmp_1 == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmp_1)
            }
        }
    }

    /**
     * Deletion matches only by pkg, so the item's type and times play no part in which row is
     * removed.
     */
    private val __deleteAdapterOfAppLockTimeItem: EntityDeleteOrUpdateAdapter<AppLockTimeItem> = AppLockTimeDeleteAdapter()

    private val __updateAdapterOfAppLockTimeItem: EntityDeleteOrUpdateAdapter<AppLockTimeItem> = object :
        EntityDeleteOrUpdateAdapter<AppLockTimeItem>() {
        protected override fun createQuery(): String =
            "UPDATE OR REPLACE `app_lock_time` SET `pkg` = ?,`type` = ?,`times` = ? WHERE `pkg` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: AppLockTimeItem) {
            statement.bindText(1, entity.pkg)
            val _tmp: String = converter.fromLockTimeType(entity.type)
            statement.bindText(2, _tmp)
            val _tmp_1: String? = converter.fromArrayListLockTime(entity.times)
            if (_tmp_1 == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmp_1)
            }
            // Parameter 4 is the WHERE key, taken from the same entity.pkg as parameter 1, so the
            // row is found by its own pkg and pkg is written back unchanged.
            statement.bindText(4, entity.pkg)
        }
    }

    override fun insert(item: AppLockTimeItem): Long {
        return insertLockTime(item)
    }

    override fun delete(item: AppLockTimeItem) {
        deleteLockTime(item)
    }

    override fun getAll(): List<AppLockTimeItem> {
        val _sql: String = "select * from app_lock_time"
        // The flags ask for a read-only connection and no transaction; the list the lambda builds
        // becomes the return value of getAll.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up once by name before stepping, and
                // getColumnIndexOrThrow throws if any of the three columns is missing from the
                // result.
                val _columnIndexOfPkg: Int = getColumnIndexOrThrow(_stmt, "pkg")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTimes: Int = getColumnIndexOrThrow(_stmt, "times")
                val _result: MutableList<AppLockTimeItem> = ArrayList<AppLockTimeItem>()
                while (_stmt.step()) {
                    val _item: AppLockTimeItem
                    val _tmpPkg: String
                    _tmpPkg = _stmt.getText(_columnIndexOfPkg)
                    val _tmpType: LockTimeType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfType)
                    _tmpType = converter.toLockTimeType(_tmp)
                    val _tmpTimes: ArrayList<LockTime>
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfTimes)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfTimes)
                    }
                    val _tmp_2: ArrayList<LockTime>?
                    if (_tmp_1 == null) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = converter.toArrayListLockTime(_tmp_1)
                    }
                    // AppLockTimeItem needs a non-null list, so a NULL column or a null result
                    // from the converter stops the whole read with an IllegalStateException
                    // instead of skipping that row.
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'java.util.ArrayList<com.talrinia.lockit.timer.applock.models.LockTime>', but it was NULL.")
                    } else {
                        _tmpTimes = _tmp_2
                    }
                    _item = AppLockTimeItem(_tmpPkg, _tmpType, _tmpTimes)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or the null
                // check throws.
                _stmt.close()
            }
        }
    }

    /**
     * Runs on a writable connection inside a transaction and returns the row id that
     * insertAndReturnId reports for the new or replacing row.
     */
    fun insertLockTime(item: AppLockTimeItem): Long =
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfAppLockTimeItem.insertAndReturnId(_connection, item)
        }

    /**
     * Uses the same write mode as insertLockTime; the count of rows removed is not returned, so
     * deleting a pkg that has no row reports nothing.
     */
    fun deleteLockTime(item: AppLockTimeItem) {
        performBlocking(__db, false, true) { _connection ->
            __deleteAdapterOfAppLockTimeItem.handle(_connection, item)
        }
    }

    public companion object {
        /**
         * The list is empty, so this DAO names no converter classes to be supplied from outside;
         * DBTypeConverter is created directly in a field.
         */
        public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()
    }
}
