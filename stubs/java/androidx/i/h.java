// Stand-in for the database library's open callback: creates, migrates, validates and checks the
// identity of the schema while the open helper opens the file. The schema is at version 2; the
// builder's migrations take a version-1 file to version 2.
package androidx.i;

import android.database.Cursor;

import java.util.List;

public class h extends androidx.j.a.c_2.a_2 {
    private static final int VERSION = 2;

    private final List<androidx.i.a.a_2> migrations;
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public h(androidx.i.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(VERSION);
        migrations = configuration.d;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    // Create.
    @Override
    public void a(androidx.j.a.b_2 db) {
        // No identity hash is written on create, unlike the library, which stamps the new file
        // before the created hook runs.
        delegate.b(db);
        delegate.a();
    }

    // Upgrade (from version 1, the only older one): migrate, validate and stamp.
    @Override
    public void a(androidx.j.a.b_2 db, int oldVersion, int newVersion) {
        // Every migration runs whatever the versions, and an empty list only validates, where the
        // library picks a path by version and throws when none is found and no destructive
        // fallback was asked for.
        for (androidx.i.a.a_2 migration : migrations) {
            migration.a(db);
        }
        delegate.d(db);
        writeIdentity(db);
    }

    // Open: the stored identity hash must be this schema's; a file without one is validated and
    // then stamped.
    @Override
    public void b(androidx.j.a.b_2 db) {
        if (hasMasterTable(db)) {
            String stored = null;
            try (Cursor cursor = db.a("SELECT identity_hash FROM room_master_table WHERE id = 42", new Object[0])) {
                if (cursor.moveToFirst()) {
                    stored = cursor.getString(0);
                }
            }
            if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
                throw new IllegalStateException("The database schema changed but its version did not:"
                        + " expected identity hash " + identityHash + ", found " + stored + ".");
            }
        } else {
            delegate.d(db);
            writeIdentity(db);
        }
        delegate.c(db);
    }

    private static boolean hasMasterTable(androidx.j.a.b_2 db) {
        try (Cursor cursor = db.a("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'", new Object[0])) {
            return cursor.moveToFirst();
        }
    }

    private void writeIdentity(androidx.j.a.b_2 db) {
        db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identityHash + "')");
    }

    // The schema steps the generated database supplies.
    public abstract static class a_2 {
        // Creates all tables.
        public abstract void b(androidx.j.a.b_2 db);

        // Drops all tables (for destructive migrations, which this app never asks for).
        public abstract void a(androidx.j.a.b_2 db);

        // Runs after the tables are first created.
        public abstract void a();

        // Runs each time the database is opened.
        public abstract void c(androidx.j.a.b_2 db);

        // Throws if the tables differ from the expected schema.
        public abstract void d(androidx.j.a.b_2 db);
    }
}
