// Stand-in for the database library's database base class: opens its SQLite file on first use,
// runs queries and transactions on it, and has the invalidation tracker look for changes after
// each transaction ends.
package androidx.i;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class f {
    // The open database; the open callback sets it.
    protected volatile androidx.j.a.b_2 a;
    // Runs queries off the main thread.
    public final Executor b = androidx.a.a.a.a_2.a()::a;
    // Watches tables for changes.
    public d_2 d;
    // Callbacks added through the builder; none are, so this stays null.
    protected List<Object> f_2;

    private androidx.j.a.c_2 helper;

    // Creates the open helper for the configuration.
    protected abstract androidx.j.a.c_2 b(androidx.i.a_2 configuration);

    // Creates the invalidation tracker.
    protected abstract d_2 a();

    // Begins a transaction.
    public void d() {
        // Triggers are not synced before the transaction here, unlike the library, which syncs the
        // tracker's triggers in beginTransaction.
        open().a();
    }

    // Marks the current transaction successful.
    public void f() {
        open().c();
    }

    // Ends the current transaction; once the outermost one ends, the tracker looks for changes.
    public void e() {
        androidx.j.a.b_2 db = open();
        db.b();
        if (!db.d()) {
            d.b();
        }
    }

    public Cursor a(i query) {
        // No main-thread check, unlike the library, which throws on the main thread unless
        // main-thread queries were allowed.
        return open().a(query.sql, query.args());
    }

    androidx.j.a.b_2 open() {
        return helper.a();
    }

    void init(androidx.i.a_2 configuration) {
        helper = b(configuration);
        d = a();
    }

    // Builds a database: a(migrations...) adds migrations, a() makes the <Class>_Impl instance.
    public static class a_2<T extends f> {
        private final Context context;
        private final Class<T> type;
        private final String name;
        private final List<androidx.i.a.a_2> migrations = new ArrayList<>();

        public a_2(Context context, Class<T> type, String name) {
            this.context = context;
            this.type = type;
            this.name = name;
        }

        public a_2<T> a(androidx.i.a.a_2... added) {
            migrations.addAll(Arrays.asList(added));
            return this;
        }

        public T a() {
            T database;
            try {
                Class<?> impl = Class.forName(type.getName() + "_Impl", true, type.getClassLoader());
                database = type.cast(impl.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + type.getName() + "_Impl", e);
            }
            database.init(new androidx.i.a_2(new androidx.j.a.c_2.c_3(), context, name,
                    migrations));
            return database;
        }
    }
}
