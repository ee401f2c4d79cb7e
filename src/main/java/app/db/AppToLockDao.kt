/*
 * Reads and writes app_to_lock rows, each a name plus a package name, through three adapter
 * objects that are built once per DAO. Single and list inserts and deletes run through
 * performBlocking on a writable connection inside a transaction, so each list call is one
 * transaction. getAll reads every row on a read-only connection. The insert and delete overrides
 * forward to insertAppToLock and deleteAppToLock.
 */
package app.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem
import java.util.ArrayList
import kotlin.reflect.KClass

class AppToLockDao(
    database: RoomDatabase,
) : AppToLockBaseDao() {
    private val database: RoomDatabase

    private val insertAdapter: EntityInsertAdapter<AppToLockItem> = AppToLockInsertAdapter()

    private val deleteAdapter: EntityDeleteOrUpdateAdapter<AppToLockItem> = AppToLockDeleteAdapter()

    private val updateAdapter: EntityDeleteOrUpdateAdapter<AppToLockItem> = AppToLockUpdateAdapter()

    override fun insert(item: AppToLockItem): Long = insertAppToLock(item)

    override fun delete(item: AppToLockItem) {
        deleteAppToLock(item)
    }

    /**
     * handleMultiple runs the delete once per item inside one transaction, so if any statement
     * throws, the transaction is not committed.
     */
    override fun deleteList(list: List<AppToLockItem>) {
        performBlocking(database, false, true) { _connection ->
            deleteAdapter.handleMultiple(_connection, list)
        }
    }

    /**
     * Returns one row id per list element, in list order; an empty list yields an empty array.
     */
    override fun insertList(list: List<AppToLockItem>): LongArray =
        performBlocking(database, false, true) { _connection ->
            insertAdapter.insertAndReturnIdsArray(_connection, list)
        }

    override fun getAll(): List<AppToLockItem> {
        val _sql: String = "select * from app_to_lock"
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are resolved by name, so the loop does not depend on the order
                // of columns in the table.
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPkg: Int = getColumnIndexOrThrow(_stmt, "pkg")
                val _result: MutableList<AppToLockItem> = ArrayList<AppToLockItem>()
                while (_stmt.step()) {
                    val _item: AppToLockItem
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpPkg: String
                    _tmpPkg = _stmt.getText(_columnIndexOfPkg)
                    _item = AppToLockItem(_tmpName, _tmpPkg)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    fun deleteAppToLock(item: AppToLockItem) {
        performBlocking(database, false, true) { _connection ->
            deleteAdapter.handle(_connection, item)
        }
    }

    fun insertAppToLock(item: AppToLockItem): Long =
        performBlocking(database, false, true) { _connection ->
            insertAdapter.insertAndReturnId(_connection, item)
        }

    /**
     * database is assigned here, after the adapter fields are built; that order works because the
     * adapters never read it.
     */
    init {
        this.database = database
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()
    }
}
