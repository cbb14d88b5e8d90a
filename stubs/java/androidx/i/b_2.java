// Stand-in for the database library's delete / update adapter: binds one entity into its DELETE
// or UPDATE statement and runs it.
package androidx.i;

public abstract class b_2 extends j {
    public b_2(f database) {
        super(database);
    }

    // Binds the entity's values to the statement.
    public abstract void a(androidx.j.a.f statement, Object entity);

    // Runs the statement for the entity and returns the number of rows changed.
    public final int a(Object entity) {
        androidx.j.a.f statement = b();
        try {
            a(statement, entity);
            return statement.a();
        } finally {
            a(statement);
        }
    }
}
