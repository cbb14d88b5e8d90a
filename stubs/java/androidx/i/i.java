// Stand-in for the database library's query: SQL text plus its bound parameters, run by
// f.a(i) into a Cursor.
package androidx.i;

import java.util.Arrays;

public final class i {
    private static final int LONG = 2;
    private static final int STRING = 4;

    final String sql;
    // Bind type of each 1-based parameter: 1 NULL, 2 long, 4 text; unbound ones bind as NULL.
    public final int[] e;
    private final long[] longs;
    private final String[] strings;

    private i(String sql, int argCount) {
        this.sql = sql;
        e = new int[argCount + 1];
        longs = new long[argCount + 1];
        strings = new String[argCount + 1];
    }

    public static i a(String sql, int argCount) {
        return new i(sql, argCount);
    }

    public void a(int index, long value) {
        e[index] = LONG;
        longs[index] = value;
    }

    public void a(int index, String value) {
        e[index] = STRING;
        strings[index] = value;
    }

    // Release: forgets the bound values.
    public void a() {
        Arrays.fill(e, 0);
        Arrays.fill(strings, null);
    }

    Object[] args() {
        Object[] args = new Object[e.length - 1];
        for (int k = 1; k < e.length; k++) {
            if (e[k] == LONG) {
                args[k - 1] = longs[k];
            } else if (e[k] == STRING) {
                args[k - 1] = strings[k];
            }
        }
        return args;
    }
}
