// Stand-in for the database library's table info: a table's columns, foreign keys and indices,
// read from the database with PRAGMA statements, so that an expected schema can be compared with
// the one on disk.
package androidx.i.b;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public record a_2(String name, Map<String, a_3> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
    // Columns of the table, by name.
    public static Map<String, a_3> b(androidx.j.a.b_2 db, String table) {
        Map<String, a_3> columns = new HashMap<>();
        try (Cursor cursor = db.a("PRAGMA table_info(`" + table + "`)", new Object[0])) {
            while (cursor.moveToNext()) {
                String column = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                columns.put(column, new a_3(column,
                        cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("pk"))));
            }
        }
        return columns;
    }

    // Foreign keys of the table; rows of one key share its id and come in column order.
    public static Set<b_2> a(androidx.j.a.b_2 db, String table) {
        Map<Integer, b_2> keys = new HashMap<>();
        try (Cursor cursor = db.a("PRAGMA foreign_key_list(`" + table + "`)", new Object[0])) {
            while (cursor.moveToNext()) {
                b_2 key = keys.computeIfAbsent(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        id -> new b_2(cursor.getString(cursor.getColumnIndexOrThrow("table")),
                                cursor.getString(cursor.getColumnIndexOrThrow("on_delete")),
                                cursor.getString(cursor.getColumnIndexOrThrow("on_update")),
                                new ArrayList<>(), new ArrayList<>()));
                // Pairs are taken in the order the cursor gives them, while the library sorts each
                // key's pairs by seq.
                key.columns().add(cursor.getString(cursor.getColumnIndexOrThrow("from")));
                key.referenceColumns().add(cursor.getString(cursor.getColumnIndexOrThrow("to")));
            }
        }
        return new HashSet<>(keys.values());
    }

    // Indices made with CREATE INDEX on the table.
    public static Set<d_2> c(androidx.j.a.b_2 db, String table) {
        Map<String, Boolean> created = new HashMap<>();
        try (Cursor cursor = db.a("PRAGMA index_list(`" + table + "`)", new Object[0])) {
            while (cursor.moveToNext()) {
                if ("c".equals(cursor.getString(cursor.getColumnIndexOrThrow("origin")))) {
                    created.put(cursor.getString(cursor.getColumnIndexOrThrow("name")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("unique")) != 0);
                }
            }
        }
        Set<d_2> indices = new HashSet<>();
        for (Map.Entry<String, Boolean> index : created.entrySet()) {
            TreeMap<Integer, String> columns = new TreeMap<>();
            try (Cursor info = db.a("PRAGMA index_info(`" + index.getKey() + "`)", new Object[0])) {
                while (info.moveToNext()) {
                    columns.put(info.getInt(info.getColumnIndexOrThrow("seqno")),
                            info.getString(info.getColumnIndexOrThrow("name")));
                }
            }
            indices.add(new d_2(index.getKey(), index.getValue(), new ArrayList<>(columns.values())));
        }
        return indices;
    }

    // A column with its declared type.
    public record a_3(String name, String type, boolean notNull, int primaryKeyPosition) {
    }

    // A foreign key: referenced table, actions, and the column pairs in order.
    public record b_2(String table, String onDelete, String onUpdate, List<String> columns,
            List<String> referenceColumns) {
    }

    // An index: name, whether it is unique, and its columns in order.
    public record d_2(String name, boolean unique, List<String> columns) {
    }
}
