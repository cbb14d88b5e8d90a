// Stand-in for the database library's database configuration: what the builder hands to a new
// database (open helper factory, context, file name, migrations).
package androidx.i;

import android.content.Context;

import java.util.List;

public final class a_2 {
    public final androidx.j.a.c_2.c_3 a;
    public final Context b;
    public final String c;
    final List<androidx.i.a.a_2> d;

    a_2(androidx.j.a.c_2.c_3 factory, Context context, String name, List<androidx.i.a.a_2> migrations) {
        a = factory;
        b = context;
        c = name;
        d = migrations;
    }
}
