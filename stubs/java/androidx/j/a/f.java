// Stand-in for the database library's compiled statement: binds parameters and runs a framework
// SQLiteStatement.
package androidx.j.a;

import android.database.sqlite.SQLiteStatement;

public final class f {
    private final SQLiteStatement statement;

    f(SQLiteStatement statement) {
        this.statement = statement;
    }

    // Binds NULL to a 1-based parameter.
    public void a(int index) {
        statement.bindNull(index);
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    // Runs an UPDATE or DELETE and returns the number of rows it changed.
    public int a() {
        return statement.executeUpdateDelete();
    }

    // Runs an INSERT and returns the new row id (-1 if nothing was inserted).
    public long b() {
        return statement.executeInsert();
    }

    public void close() {
        statement.close();
    }
}
