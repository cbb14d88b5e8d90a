// Stand-in for the database library's shared statement: hands out a compiled statement for its SQL
// and closes it when it is given back.
package androidx.i;

public abstract class j {
    private final f database;

    public j(f database) {
        this.database = database;
    }

    // The statement's SQL.
    public abstract String a();

    // Acquire.
    public androidx.j.a.f b() {
        // Compiles anew each time; the library reuses one compiled statement.
        return database.open().a(a());
    }

    // Release.
    public void a(androidx.j.a.f statement) {
        statement.close();
    }
}
