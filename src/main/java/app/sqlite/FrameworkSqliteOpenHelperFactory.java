/*
 * Creates a new FrameworkSQLiteOpenHelper on each call, passing the five configuration fields a to
 * e in that order.
 */
package app.sqlite;

import L1.e_2;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class FrameworkSqliteOpenHelperFactory implements e_2.c_2 {

    @Override
    public e_2 a(e_2.b_2 configuration) {
        return new FrameworkSQLiteOpenHelper(
            configuration.a,
            configuration.b,
            configuration.c,
            configuration.d,
            configuration.e
        );
    }
}
