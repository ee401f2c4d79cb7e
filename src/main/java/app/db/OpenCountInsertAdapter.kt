/*
 * Binds pkg as text and openCount as a 64-bit integer; with OR REPLACE, a row that clashes on a
 * unique constraint is overwritten, so inserting the same key twice keeps only the latest count.
 */
package app.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talrinia.lockit.timer.applock.models.entities.AppOpenTimeCount

public class OpenCountInsertAdapter : EntityInsertAdapter<AppOpenTimeCount>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `app_open_time_count` (`pkg`,`openCount`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AppOpenTimeCount) {
        statement.bindText(1, entity.pkg)
        statement.bindLong(2, entity.openCount)
    }
}
