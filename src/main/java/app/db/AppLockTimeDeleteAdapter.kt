/*
 * Deletes one app_lock_time row chosen by pkg alone: bind fills the single placeholder with
 * entity.pkg, and the caller supplies the connection on which the statement runs.
 */
package app.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.talrinia.lockit.timer.applock.models.entities.AppLockTimeItem

public class AppLockTimeDeleteAdapter : EntityDeleteOrUpdateAdapter<AppLockTimeItem>() {
    protected override fun createQuery(): String = "DELETE FROM `app_lock_time` WHERE `pkg` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AppLockTimeItem) {
        statement.bindText(1, entity.pkg)
    }
}
