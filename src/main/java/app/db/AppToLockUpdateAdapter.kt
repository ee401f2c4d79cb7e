/*
 * Finds an app_to_lock row by pkg and binds name and pkg as its new values, with pkg again as the
 * WHERE key; both pkg values come from one entity, so only name can change.
 */
package app.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem

public class AppToLockUpdateAdapter : EntityDeleteOrUpdateAdapter<AppToLockItem>() {
    protected override fun createQuery(): String =
        "UPDATE OR REPLACE `app_to_lock` SET `name` = ?,`pkg` = ? WHERE `pkg` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AppToLockItem) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.pkg)
        statement.bindText(3, entity.pkg)
    }
}
