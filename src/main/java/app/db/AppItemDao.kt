/*
 * Maps AppItem objects to and from rows of the apps_installed table through Room's low-level
 * statement API. Each write method runs an adapter inside performBlocking on a writable connection
 * within a transaction. The read method prepares a plain query on a read-only connection. appType
 * is turned into text by DBTypeConverter when bound and parsed back by the same converter on read,
 * so both directions must stay in step.
 */
package app.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talrinia.lockit.timer.applock.db.DBTypeConverter
import com.talrinia.lockit.timer.applock.models.AppItem

class AppItemDaoImpl(private val db: RoomDatabase) : AppsInstalledDao() {

    /**
     * One converter instance is shared by the adapters and getAllApps, so writes and reads use the
     * same appType text form.
     */
    private val dbTypeConverter = DBTypeConverter()

    private val insertAdapter: EntityInsertAdapter<AppItem> =
        object : EntityInsertAdapter<AppItem>() {
            // OR REPLACE makes a row that collides on a unique key replace the stored one instead
            // of failing; binding positions follow the column list order.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `apps_installed` (`name`,`pkg`,`appType`) VALUES (?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: AppItem) {
                statement.bindText(1, entity.name)
                statement.bindText(2, entity.pkg)
                statement.bindText(3, dbTypeConverter.fromAppType(entity.appType))
            }
        }

    private val deleteAdapter: EntityDeleteOrUpdateAdapter<AppItem> =
        object : EntityDeleteOrUpdateAdapter<AppItem>() {
            // Matches on pkg alone, so the name and appType of the passed item play no part in
            // which row is removed.
            override fun createQuery(): String =
                "DELETE FROM `apps_installed` WHERE `pkg` = ?"

            override fun bind(statement: SQLiteStatement, entity: AppItem) {
                statement.bindText(1, entity.pkg)
            }
        }

    private val updateAdapter: EntityDeleteOrUpdateAdapter<AppItem> =
        object : EntityDeleteOrUpdateAdapter<AppItem>() {
            override fun createQuery(): String =
                "UPDATE OR REPLACE `apps_installed` SET `name` = ?,`pkg` = ?,`appType` = ? WHERE `pkg` = ?"

            override fun bind(statement: SQLiteStatement, entity: AppItem) {
                statement.bindText(1, entity.name)
                statement.bindText(2, entity.pkg)
                statement.bindText(3, dbTypeConverter.fromAppType(entity.appType))
                statement.bindText(4, entity.pkg)
            }
        }

    override fun insertList(list: List<AppItem>) {
        // Requests a writable connection inside one transaction, so the whole list is written
        // together; an empty list writes nothing.
        performBlocking(db, false, true) { connection ->
            insertAdapter.insert(connection, list)
        }
    }

    override fun deleteList(list: List<AppItem>) {
        performBlocking(db, false, true) { connection ->
            deleteAdapter.handleMultiple(connection, list)
        }
    }

    override fun getAllApps(): List<AppItem> {
        val sql = "select * from apps_installed"
        // Read-only connection without a transaction; the finally block closes the statement even
        // when a column lookup or conversion throws.
        return performBlocking(db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                // Columns are found by name, so the column order of select * does not matter, but
                // a missing column throws before any row is read.
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val pkgIndex = getColumnIndexOrThrow(statement, "pkg")
                val appTypeIndex = getColumnIndexOrThrow(statement, "appType")
                val result = ArrayList<AppItem>()
                while (statement.step()) {
                    val name = statement.getText(nameIndex)
                    val pkg = statement.getText(pkgIndex)
                    val appTypeText = statement.getText(appTypeIndex)
                    val appType = dbTypeConverter.toAppType(appTypeText)
                    result.add(AppItem(name, pkg, appType))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<kotlin.reflect.KClass<out Any>> = emptyList()
    }
}
