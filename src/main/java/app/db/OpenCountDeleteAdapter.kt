/*
 * Deletes the app_open_time_count row matching the entity's pkg; openCount is not bound, so the
 * row is removed whatever count the passed item carries.
 */
package app.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.talrinia.lockit.timer.applock.models.entities.AppOpenTimeCount

public class OpenCountDeleteAdapter : EntityDeleteOrUpdateAdapter<AppOpenTimeCount>() {
    protected override fun createQuery(): String = "DELETE FROM `app_open_time_count` WHERE `pkg` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AppOpenTimeCount) {
        statement.bindText(1, entity.pkg)
    }
}
