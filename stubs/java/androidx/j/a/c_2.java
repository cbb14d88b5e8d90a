// Stand-in for the database library's open helper: opens one SQLite file through the framework's
// SQLiteOpenHelper and hands its create / upgrade / open steps to a callback.
package androidx.j.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class c_2 {
    private final SQLiteOpenHelper helper;

    c_2(b_2 configuration) {
        final a_2 callback = configuration.c;
        // Only create, upgrade and open reach the callback here; the library's helper also
        // forwards the configure and downgrade steps.
        helper = new SQLiteOpenHelper(configuration.a, configuration.b, null, callback.a) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.a(new androidx.j.a.b_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.a(new androidx.j.a.b_2(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.b(new androidx.j.a.b_2(db));
            }
        };
    }

    // The writable database, opened (created or upgraded) on first use.
    public androidx.j.a.b_2 a() {
        return new androidx.j.a.b_2(helper.getWritableDatabase());
    }

    // Steps run while opening: a(db) creates, a(db, old, new) upgrades, b(db) runs on each open.
    public abstract static class a_2 {
        final int a;

        protected a_2(int version) {
            a = version;
        }

        public abstract void a(androidx.j.a.b_2 db);

        public abstract void a(androidx.j.a.b_2 db, int oldVersion, int newVersion);

        public abstract void b(androidx.j.a.b_2 db);
    }

    // What to open: context, file name (null for an in-memory database) and the callback.
    public static final class b_2 {
        final Context a;
        final String b;
        final c_2.a_2 c;

        public b_2(Context context, String name, c_2.a_2 callback) {
            a = context;
            b = name;
            c = callback;
        }

        public static final class a_2 {
            public Context a;
            public String b;
            public c_2.a_2 c;

            public a_2(Context context) {
                a = context;
            }
        }
    }

    // Makes open helpers over the framework's SQLite.
    public static final class c_3 {
        public c_2 a(b_2 configuration) {
            return new c_2(configuration);
        }
    }
}
