/*
 * Deletes the app_to_lock row whose pkg equals the entity's pkg; name is not bound, so two items
 * with the same pkg and different names remove the same row.
 */
package app.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem

public class AppToLockDeleteAdapter : EntityDeleteOrUpdateAdapter<AppToLockItem>() {
    protected override fun createQuery(): String = "DELETE FROM `app_to_lock` WHERE `pkg` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AppToLockItem) {
        statement.bindText(1, entity.pkg)
    }
}
