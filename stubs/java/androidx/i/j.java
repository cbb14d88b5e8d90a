// Stand-in for the database library's shared statement: one compiled statement reused by callers
// one at a time; a caller that finds it busy gets a fresh one.
package androidx.i;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class j {
    private final f database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private volatile androidx.j.a.f shared;

    public j(f database) {
        this.database = database;
    }

    // The statement's SQL.
    public abstract String a();

    // Acquire.
    public androidx.j.a.f b() {
        if (inUse.compareAndSet(false, true)) {
            if (shared == null) {
                shared = database.open().a(a());
            }
            return shared;
        }
        return database.open().a(a());
    }

    // Release.
    public void a(androidx.j.a.f statement) {
        if (statement == shared) {
            inUse.set(false);
        }
    }
}
