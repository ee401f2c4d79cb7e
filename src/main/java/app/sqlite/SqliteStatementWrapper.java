/*
 * Adds execution to the binding wrapper for one SQLiteStatement, which the parent holds as well,
 * so bindings made through the inherited methods apply to the statement run here.
 */
package app.sqlite;

import L1.h_2;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements h_2 {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int r() {
        // Returns the number of rows the statement changed.
        return this.statement.executeUpdateDelete();
    }

    @Override
    public void execute() {
        this.statement.execute();
    }

    @Override
    public long e0() {
        return this.statement.executeInsert();
    }
}
