/*
 * Inserts an app_to_lock row, binding name and pkg as text in that order; with OR REPLACE, a row
 * that clashes with an existing one on a unique constraint replaces it instead of failing.
 */
package app.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem

public class AppToLockInsertAdapter : EntityInsertAdapter<AppToLockItem>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `app_to_lock` (`name`,`pkg`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AppToLockItem) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.pkg)
    }
}
