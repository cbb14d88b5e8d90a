// Stand-in for the database library's migration: changes the schema of an open database from one
// version to the next. Migrations here take no versions, so each one goes from version 1 to 2.
package androidx.i.a;

public abstract class a_2 {
    public abstract void a(androidx.j.a.b_2 db);
}
