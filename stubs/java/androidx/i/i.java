// Stand-in for the database library's query: SQL text plus its bound parameters, run by
// f.a(i) into a Cursor.
package androidx.i;

import java.util.Arrays;

public final class i {
    final String sql;
    // Bind type of each 1-based parameter: 1 NULL, 2 long, 4 text; unbound ones bind as NULL.
    public final int[] e;
    private final Object[] values;

    private i(String sql, int argCount) {
        this.sql = sql;
        e = new int[argCount + 1];
        values = new Object[argCount + 1];
    }

    public static i a(String sql, int argCount) {
        return new i(sql, argCount);
    }

    public void a(int index, long value) {
        e[index] = 2;
        values[index] = value;
    }

    public void a(int index, String value) {
        e[index] = 4;
        values[index] = value;
    }

    // Release: forgets the bound values.
    public void a() {
        // Only clears the bindings here; the library's query is also kept in a shared pool for
        // a(sql, argCount) to reuse.
        Arrays.fill(e, 0);
        Arrays.fill(values, null);
    }

    Object[] args() {
        Object[] args = new Object[e.length - 1];
        for (int k = 1; k < e.length; k++) {
            args[k - 1] = e[k] > 1 ? values[k] : null;
        }
        return args;
    }
}
