/*
 * Sets openCount on the row whose pkg equals the entity's pkg, binding pkg both as the new value
 * and as the WHERE key; for example, an item with count 5 sets that row's count to 5, whatever it
 * held before.
 */
package app.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.talrinia.lockit.timer.applock.models.entities.AppOpenTimeCount

public class OpenCountUpdateAdapter : EntityDeleteOrUpdateAdapter<AppOpenTimeCount>() {
    protected override fun createQuery(): String =
        "UPDATE OR REPLACE `app_open_time_count` SET `pkg` = ?,`openCount` = ? WHERE `pkg` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AppOpenTimeCount) {
        statement.bindText(1, entity.pkg)
        statement.bindLong(2, entity.openCount)
        statement.bindText(3, entity.pkg)
    }
}
