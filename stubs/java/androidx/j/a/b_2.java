// Stand-in for the database library's SQLite database handle: transactions, SQL, statements and
// queries, all done by the framework's SQLiteDatabase.
package androidx.j.a;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

public final class b_2 {
    private final SQLiteDatabase database;

    b_2(SQLiteDatabase database) {
        this.database = database;
    }

    // Begins a transaction.
    public void a() {
        database.beginTransaction();
    }

    // Ends the current transaction; it commits only if it was marked successful.
    public void b() {
        database.endTransaction();
    }

    // Marks the current transaction successful.
    public void c() {
        database.setTransactionSuccessful();
    }

    // Whether the calling thread is inside a transaction.
    public boolean d() {
        return database.inTransaction();
    }

    // Runs one SQL statement that returns no rows.
    public void c(String sql) {
        database.execSQL(sql);
    }

    // Compiles a statement for repeated use.
    public f a(String sql) {
        return new f(database.compileStatement(sql));
    }

    // Runs a query; args[k] binds parameter k + 1.
    public Cursor a(String sql, Object[] args) {
        return database.rawQueryWithFactory((db, driver, editTable, query) -> {
            for (int k = 0; k < args.length; k++) {
                DatabaseUtils.bindObjectToProgram(query, k + 1, args[k]);
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
    }
}
