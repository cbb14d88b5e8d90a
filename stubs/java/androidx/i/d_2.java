// Stand-in for the database library's invalidation tracker: temp triggers on the watched tables
// log each write into room_table_modification_log; after a transaction ends the log is read on the
// query executor and the observers of the changed tables are told their names. A table stays
// watched once observed.
package androidx.i;

import android.database.Cursor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class d_2 {
    // Lower-case table name -> table id (its index in the constructor's list).
    public final Map<String, Integer> a = new HashMap<>();
    // The newest log version read; new observers start from it.
    public volatile long d;
    // Set once the log table and cleanup statement exist on the open database.
    public boolean g;
    // Keeps only the newest log row of each table.
    public androidx.j.a.f h;
    public final a_2 i;
    public final e j = new e();

    private final f database;
    private final String[] tableNames;
    private final long[] tableVersions;

    public d_2(f database, String... tables) {
        this.database = database;
        tableNames = tables.clone();
        for (int id = 0; id < tables.length; id++) {
            a.put(tables[id].toLowerCase(Locale.US), id);
        }
        tableVersions = new long[tables.length];
        i = new a_2(tables.length);
    }

    // Makes the temp triggers of the observed tables on the open database, once its log table exists.
    public void a(androidx.j.a.b_2 db) {
        db.a();
        try {
            for (int id = 0; id < tableNames.length; id++) {
                if (!i.observed(id)) {
                    continue;
                }
                for (String trigger : new String[] {"INSERT", "UPDATE", "DELETE"}) {
                    db.c("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_"
                            + tableNames[id] + "_" + trigger + "` AFTER " + trigger + " ON `" + tableNames[id]
                            + "` BEGIN INSERT OR REPLACE INTO room_table_modification_log VALUES(null, "
                            + id + "); END");
                }
            }
            db.c();
        } finally {
            db.b();
        }
    }

    // Starts watching newly observed tables; opens the database if needed.
    public void a() {
        androidx.j.a.b_2 db = database.open();
        synchronized (this) {
            if (g) {
                a(db);
            }
        }
    }

    // Looks for changes on the query executor.
    void b() {
        database.b.execute(this::refresh);
    }

    private void refresh() {
        long[] versions;
        synchronized (this) {
            if (!g) {
                return;
            }
            androidx.j.a.b_2 db = database.a;
            boolean changed = false;
            // Inside a transaction so the temp table is read on the connection that holds it.
            db.a();
            try {
                try (Cursor cursor = db.a("SELECT version, table_id FROM room_table_modification_log"
                        + " WHERE version > ? ORDER BY version ASC", new Object[] {d})) {
                    while (cursor.moveToNext()) {
                        d = cursor.getLong(0);
                        tableVersions[cursor.getInt(1)] = d;
                        changed = true;
                    }
                }
                if (changed) {
                    h.a();
                }
                db.c();
            } finally {
                db.b();
            }
            if (!changed) {
                return;
            }
            versions = tableVersions.clone();
        }
        List<c_2> wrappers;
        synchronized (j) {
            wrappers = new ArrayList<>(j.observers.values());
        }
        for (c_2 wrapper : wrappers) {
            wrapper.check(versions);
        }
    }

    // Observer of tables; a(tables) gets the names of the changed ones.
    public abstract static class b_2 {
        public final String[] a;

        protected b_2(String table, String... more) {
            a = new String[more.length + 1];
            a[0] = table;
            System.arraycopy(more, 0, a, 1, more.length);
        }

        public abstract void a(Set<String> tables);
    }

    // Holds its observer weakly: passes changes on while it lives, then unregisters itself.
    public static class d_3 extends b_2 {
        private final d_2 tracker;
        private final WeakReference<b_2> delegate;

        public d_3(d_2 tracker, b_2 delegate) {
            super(delegate.a[0], Arrays.copyOfRange(delegate.a, 1, delegate.a.length));
            this.tracker = tracker;
            this.delegate = new WeakReference<>(delegate);
        }

        @Override
        public void a(Set<String> tables) {
            b_2 observer = delegate.get();
            if (observer != null) {
                observer.a(tables);
            } else {
                synchronized (tracker.j) {
                    // Only the entry is removed, while the library's weak observer calls
                    // removeObserver, which also updates which tables are observed.
                    tracker.j.observers.remove(this);
                }
            }
        }
    }

    // A registered observer with its table ids and the log version it last saw for each.
    public static class c_2 {
        private final b_2 observer;
        private final int[] ids;
        private final String[] names;
        private final long[] versions;

        public c_2(b_2 observer, int[] ids, String[] names, long[] versions) {
            this.observer = observer;
            this.ids = ids;
            this.names = names;
            this.versions = versions;
        }

        private void check(long[] tableVersions) {
            Set<String> changed = new HashSet<>();
            synchronized (this) {
                for (int k = 0; k < ids.length; k++) {
                    if (tableVersions[ids[k]] > versions[k]) {
                        versions[k] = tableVersions[ids[k]];
                        changed.add(names[k]);
                    }
                }
            }
            if (!changed.isEmpty()) {
                observer.a(changed);
            }
        }
    }

    // Which tables are observed.
    public static class a_2 {
        /**
         * One flag per table, where the library counts observers per table so that a table's
         * triggers can be dropped when its last observer goes.
         */
        private final boolean[] observed;

        private a_2(int tableCount) {
            observed = new boolean[tableCount];
        }

        // Marks the tables observed; true if one of them was not observed before.
        public synchronized boolean a(int[] ids) {
            boolean started = false;
            for (int id : ids) {
                started |= !observed[id];
                observed[id] = true;
            }
            return started;
        }

        private synchronized boolean observed(int id) {
            return observed[id];
        }
    }

    // Registered observers; callers lock it while changing it.
    public static class e {
        private final Map<b_2, c_2> observers = new LinkedHashMap<>();

        // Registers the wrapper unless the observer already has one, which is returned.
        public c_2 a(b_2 observer, c_2 wrapper) {
            return observers.putIfAbsent(observer, wrapper);
        }
    }
}
