/*
 * Adapts an Android SQLiteProgram to L1.f_2 by forwarding each bind call, with its one-based index
 * unchanged, to the matching SQLiteProgram bind method.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramWrapper implements L1.f_2 {

    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void i0(int index, String str) {
        this.program.bindString(index, str);
    }

    @Override
    public void s0(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public void u(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public void e(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public void f(int index) {
        this.program.bindNull(index);
    }

    @Override
    public void close() {
        // Closing releases the wrapped program; SqliteStatementWrapper passes its statement here,
        // so this closes that statement too.
        this.program.close();
    }
}
