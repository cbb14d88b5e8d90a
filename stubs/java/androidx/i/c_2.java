// Stand-in for the database library's insertion adapter: binds one entity into its INSERT
// statement and runs it.
package androidx.i;

public abstract class c_2 extends j {
    public c_2(f database) {
        super(database);
    }

    // Binds the entity's values to the statement.
    public abstract void a(androidx.j.a.f statement, Object entity);

    // Inserts the entity and returns its row id.
    public final long a(Object entity) {
        androidx.j.a.f statement = b();
        try {
            a(statement, entity);
            return statement.b();
        } finally {
            a(statement);
        }
    }
}
