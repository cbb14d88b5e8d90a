// Stand-in for the database library's table info: a table's columns, foreign keys and indices,
// read from the database with PRAGMA statements, so that an expected schema can be compared with
// the one on disk.
package androidx.i.b;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public final class a_2 {
    private final String name;
    private final Map<String, a_3> columns;
    private final Set<b_2> foreignKeys;
    private final Set<d_2> indices;

    public a_2(String name, Map<String, a_3> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    // Columns of the table, by name.
    public static Map<String, a_3> b(androidx.j.a.b_2 db, String table) {
        Map<String, a_3> columns = new HashMap<>();
        Cursor cursor = db.a("PRAGMA table_info(`" + table + "`)", new Object[0]);
        try {
            while (cursor.moveToNext()) {
                String column = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                columns.put(column, new a_3(column,
                        cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("pk"))));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    // Foreign keys of the table.
    public static Set<b_2> a(androidx.j.a.b_2 db, String table) {
        Map<Integer, b_2> keys = new TreeMap<>();
        Cursor cursor = db.a("PRAGMA foreign_key_list(`" + table + "`)", new Object[0]);
        try {
            // Rows of one key share its id and come in column order (seq).
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                b_2 key = keys.get(id);
                if (key == null) {
                    key = new b_2(cursor.getString(cursor.getColumnIndexOrThrow("table")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_delete")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_update")));
                    keys.put(id, key);
                }
                key.columns.add(cursor.getString(cursor.getColumnIndexOrThrow("from")));
                key.referenceColumns.add(cursor.getString(cursor.getColumnIndexOrThrow("to")));
            }
        } finally {
            cursor.close();
        }
        return new HashSet<>(keys.values());
    }

    // Indices made with CREATE INDEX on the table.
    public static Set<d_2> c(androidx.j.a.b_2 db, String table) {
        Map<String, Boolean> created = new HashMap<>();
        Cursor cursor = db.a("PRAGMA index_list(`" + table + "`)", new Object[0]);
        try {
            while (cursor.moveToNext()) {
                if ("c".equals(cursor.getString(cursor.getColumnIndexOrThrow("origin")))) {
                    created.put(cursor.getString(cursor.getColumnIndexOrThrow("name")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("unique")) != 0);
                }
            }
        } finally {
            cursor.close();
        }
        Set<d_2> indices = new HashSet<>();
        for (Map.Entry<String, Boolean> index : created.entrySet()) {
            TreeMap<Integer, String> columns = new TreeMap<>();
            Cursor info = db.a("PRAGMA index_info(`" + index.getKey() + "`)", new Object[0]);
            try {
                while (info.moveToNext()) {
                    columns.put(info.getInt(info.getColumnIndexOrThrow("seqno")),
                            info.getString(info.getColumnIndexOrThrow("name")));
                }
            } finally {
                info.close();
            }
            indices.add(new d_2(index.getKey(), index.getValue(), new ArrayList<>(columns.values())));
        }
        return indices;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) o;
        return name.equals(other.name) && columns.equals(other.columns)
                && foreignKeys.equals(other.foreignKeys) && indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys, indices);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + "}";
    }

    // A column; types compare by SQLite type affinity.
    public static final class a_3 {
        private final String name;
        private final String type;
        private final String affinity;
        private final boolean notNull;
        private final int primaryKeyPosition;

        public a_3(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.name = name;
            this.type = type;
            this.affinity = affinity(type);
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
        }

        // SQLite's rules for the affinity of a declared type.
        private static String affinity(String type) {
            String upper = type == null ? "" : type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return "INTEGER";
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return "TEXT";
            }
            if (upper.isEmpty() || upper.contains("BLOB")) {
                return "BLOB";
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_3)) {
                return false;
            }
            a_3 other = (a_3) o;
            return name.equals(other.name) && affinity.equals(other.affinity)
                    && notNull == other.notNull && primaryKeyPosition == other.primaryKeyPosition;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + "}";
        }
    }

    // A foreign key: referenced table, actions, and the column pairs in order.
    public static final class b_2 {
        private final String referenceTable;
        private final String onDelete;
        private final String onUpdate;
        private final List<String> columns = new ArrayList<>();
        private final List<String> referenceColumns = new ArrayList<>();

        private b_2(String referenceTable, String onDelete, String onUpdate) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof b_2)) {
                return false;
            }
            b_2 other = (b_2) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete)
                    && onUpdate.equals(other.onUpdate) && columns.equals(other.columns)
                    && referenceColumns.equals(other.referenceColumns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columns, referenceColumns);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete
                    + "', onUpdate='" + onUpdate + "', columns=" + columns
                    + ", referenceColumns=" + referenceColumns + "}";
        }
    }

    // An index: name, whether it is unique, and its columns in order.
    public static final class d_2 {
        private final String name;
        private final boolean unique;
        private final List<String> columns;

        public d_2(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof d_2)) {
                return false;
            }
            d_2 other = (d_2) o;
            return name.equals(other.name) && unique == other.unique && columns.equals(other.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
        }
    }
}
