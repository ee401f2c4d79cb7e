/*
 * Keeps a count of opens per package, as app_open_time_count rows that each hold a pkg and a Long
 * count. insert and update forward to insertOpenCount and updateOpenCount, which run their adapter
 * on a writable connection inside a transaction. getAll reads all rows on a read-only connection.
 * Nothing here changes a count by itself; the value stored is whatever the passed item holds.
 */
package app.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talrinia.lockit.timer.applock.models.entities.AppOpenTimeCount
import java.util.ArrayList
import kotlin.reflect.KClass

class OpenCountDao(
    database: RoomDatabase,
) : AppOpenTimeCountDao() {
    private val database: RoomDatabase

    private val insertAdapter: EntityInsertAdapter<AppOpenTimeCount> =
        OpenCountInsertAdapter()

    private val deleteAdapter: EntityDeleteOrUpdateAdapter<AppOpenTimeCount> =
        OpenCountDeleteAdapter()

    private val updateAdapter: EntityDeleteOrUpdateAdapter<AppOpenTimeCount> =
        OpenCountUpdateAdapter()

    override fun insert(item: AppOpenTimeCount): Long = insertOpenCount(item)

    override fun update(item: AppOpenTimeCount) {
        updateOpenCount(item)
    }

    override fun getAll(): List<AppOpenTimeCount> {
        val _sql: String = "select * from app_open_time_count"
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfPkg: Int = getColumnIndexOrThrow(_stmt, "pkg")
                val _columnIndexOfOpenCount: Int = getColumnIndexOrThrow(_stmt, "openCount")
                val _result: MutableList<AppOpenTimeCount> = ArrayList<AppOpenTimeCount>()
                while (_stmt.step()) {
                    val _item: AppOpenTimeCount
                    val _tmpPkg: String
                    _tmpPkg = _stmt.getText(_columnIndexOfPkg)
                    val _tmpOpenCount: Long
                    // getLong reads the count as a 64-bit integer; under SQLite a NULL in this
                    // column reads as 0.
                    _tmpOpenCount = _stmt.getLong(_columnIndexOfOpenCount)
                    _item = AppOpenTimeCount(_tmpPkg, _tmpOpenCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    fun insertOpenCount(item: AppOpenTimeCount): Long =
        performBlocking(database, false, true) { _connection ->
            insertAdapter.insertAndReturnId(_connection, item)
        }

    /**
     * The count of changed rows from handle is dropped, so updating a pkg that has no row does
     * nothing and reports nothing.
     */
    fun updateOpenCount(item: AppOpenTimeCount) {
        performBlocking(database, false, true) { _connection ->
            updateAdapter.handle(_connection, item)
        }
    }

    /**
     * database is assigned after the adapter fields are built, which works because the adapters
     * never read it.
     */
    init {
        this.database = database
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()
    }
}
