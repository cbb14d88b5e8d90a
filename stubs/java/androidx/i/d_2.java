// Stand-in for the database library's invalidation tracker: temp triggers on the watched tables
// log each write into room_table_modification_log; after a transaction ends the log is read on the
// query executor and the observers of the changed tables are told their names.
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
import java.util.concurrent.atomic.AtomicBoolean;

public class d_2 {
    private static final String[] TRIGGERS = {"INSERT", "UPDATE", "DELETE"};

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
    private final boolean[] triggered;
    private final AtomicBoolean refreshPending = new AtomicBoolean(false);

    public d_2(f database, String... tables) {
        this.database = database;
        tableNames = tables.clone();
        for (int id = 0; id < tables.length; id++) {
            a.put(tables[id].toLowerCase(Locale.US), id);
        }
        tableVersions = new long[tables.length];
        triggered = new boolean[tables.length];
        i = new a_2(tables.length);
    }

    // Set-up on a newly opened database, once its log table exists: the temp triggers are new
    // there too.
    public void a(androidx.j.a.b_2 db) {
        synchronized (this) {
            Arrays.fill(triggered, false);
            syncTriggers(db);
        }
    }

    // Starts (or stops) watching tables as the observed set changed; opens the database if needed.
    public void a() {
        androidx.j.a.b_2 db = database.open();
        synchronized (this) {
            if (g) {
                syncTriggers(db);
            }
        }
    }

    // Looks for changes on the query executor.
    void b() {
        if (refreshPending.compareAndSet(false, true)) {
            database.b.execute(this::refresh);
        }
    }

    private void syncTriggers(androidx.j.a.b_2 db) {
        db.a();
        try {
            for (int id = 0; id < tableNames.length; id++) {
                boolean watch = i.observed(id);
                if (watch == triggered[id]) {
                    continue;
                }
                for (String trigger : TRIGGERS) {
                    String name = "`room_table_modification_trigger_" + tableNames[id] + "_" + trigger + "`";
                    if (watch) {
                        db.c("CREATE TEMP TRIGGER IF NOT EXISTS " + name + " AFTER " + trigger + " ON `"
                                + tableNames[id] + "` BEGIN INSERT OR REPLACE INTO room_table_modification_log"
                                + " VALUES(null, " + id + "); END");
                    } else {
                        db.c("DROP TRIGGER IF EXISTS " + name);
                    }
                }
                triggered[id] = watch;
            }
            db.c();
        } finally {
            db.b();
        }
    }

    private void refresh() {
        refreshPending.set(false);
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
                Cursor cursor = db.a("SELECT version, table_id FROM room_table_modification_log"
                        + " WHERE version > ? ORDER BY version ASC", new Object[] {d});
                try {
                    while (cursor.moveToNext()) {
                        long version = cursor.getLong(0);
                        tableVersions[cursor.getInt(1)] = version;
                        d = version;
                        changed = true;
                    }
                } finally {
                    cursor.close();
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
        for (c_2 wrapper : j.snapshot()) {
            wrapper.check(versions);
        }
    }

    private void remove(b_2 observer) {
        c_2 wrapper;
        synchronized (j) {
            wrapper = j.observers.remove(observer);
        }
        if (wrapper != null && i.remove(wrapper.ids)) {
            a();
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

        private b_2(String[] tables) {
            a = tables.clone();
        }

        public abstract void a(Set<String> tables);
    }

    // Holds its observer weakly: passes changes on while it lives, then unregisters itself.
    public static class d_3 extends b_2 {
        private final d_2 tracker;
        private final WeakReference<b_2> delegate;

        public d_3(d_2 tracker, b_2 delegate) {
            super(delegate.a);
            this.tracker = tracker;
            this.delegate = new WeakReference<>(delegate);
        }

        @Override
        public void a(Set<String> tables) {
            b_2 observer = delegate.get();
            if (observer == null) {
                tracker.remove(this);
            } else {
                observer.a(tables);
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

    // How many observers watch each table.
    public static class a_2 {
        private final int[] counts;

        private a_2(int tableCount) {
            counts = new int[tableCount];
        }

        // Counts the tables as observed once more; true if one of them was not observed before.
        public synchronized boolean a(int[] ids) {
            boolean started = false;
            for (int id : ids) {
                counts[id]++;
                started |= counts[id] == 1;
            }
            return started;
        }

        private synchronized boolean observed(int id) {
            return counts[id] > 0;
        }

        // True if one of the tables is no longer observed.
        private synchronized boolean remove(int[] ids) {
            boolean stopped = false;
            for (int id : ids) {
                counts[id]--;
                stopped |= counts[id] == 0;
            }
            return stopped;
        }
    }

    // Registered observers; callers lock it while changing it.
    public static class e {
        private final Map<b_2, c_2> observers = new LinkedHashMap<>();

        // Registers the wrapper unless the observer already has one, which is returned.
        public c_2 a(b_2 observer, c_2 wrapper) {
            c_2 existing = observers.get(observer);
            if (existing == null) {
                observers.put(observer, wrapper);
            }
            return existing;
        }

        private List<c_2> snapshot() {
            synchronized (this) {
                return new ArrayList<>(observers.values());
            }
        }
    }
}
