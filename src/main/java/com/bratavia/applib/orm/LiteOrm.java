/*
 * Maps annotated entity classes to SQLite tables by reflection and implements DataBase on top of
 * them. Each public call first resolves the class to a cached EntityTable, which holds the table
 * name, the column list and the key. It then gets the database through writableDb, which issues
 * CREATE TABLE IF NOT EXISTS the first time this instance sees a table name. Rows are written from
 * the ContentValues that toValues builds and read back into fresh instances by fromCursor, so the
 * two must agree on how each Java type is stored. The public operations synchronize on the
 * instance, which guards both caches as well as the database calls.
 */
package com.bratavia.applib.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bratavia.applib.orm.db.DataBase;
import com.bratavia.applib.orm.db.annotation.Column;
import com.bratavia.applib.orm.db.annotation.PrimaryKey;
import com.bratavia.applib.orm.db.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 注解实体的简单 ORM：每个实体类一张表，字段一列，值都以参数传入 SQL
 */
public class LiteOrm implements DataBase {
    /**
     * Schema changes are not migrated: onCreate and onUpgrade do nothing, and each entity's table
     * is created lazily in writableDb instead.
     */
    private static final int DB_VERSION = 1;

    private final SQLiteOpenHelper helper;
    /**
     * Table names already created in this instance's database. The set is keyed by name, so two
     * classes that share a Table name share one CREATE call.
     */
    private final Set<String> checkedTables = new HashSet<>();
    /**
     * Per-class metadata built once by tableOf, so the reflection over fields runs only on first
     * use.
     */
    private final Map<Class<?>, EntityTable> tables = new HashMap<>();

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Returns a new instance on each call, and each instance keeps its own caches.
     */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    @Override
    public synchronized long save(Object entity) {
        EntityTable table = tableOf(entity.getClass());
        SQLiteDatabase db = writableDb(table);
        // CONFLICT_REPLACE deletes any row with the same primary key before inserting, so save
        // also works as an upsert. The result is the new row id, or -1 when the insert fails.
        return db.insertWithOnConflict(quote(table.name), null, table.toValues(entity), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized int update(Object entity) {
        EntityTable table = tableOf(entity.getClass());
        // Throws IllegalStateException when the class has no key column, before the database is
        // touched.
        table.requireKey();
        SQLiteDatabase db = writableDb(table);
        Object key = table.get(table.key, entity);
        // Rewrites every mapped column, including the key, in the row whose key equals the
        // entity's current key. Returns the number of rows changed, which is 0 when no such row
        // exists.
        return db.update(quote(table.name), table.toValues(entity), quote(table.key.column) + "=?",
                new String[]{keyArg(key)});
    }

    @Override
    public synchronized <T> ArrayList<T> query(Class<T> claxx) {
        EntityTable table = tableOf(claxx);
        SQLiteDatabase db = writableDb(table);
        // No selection is given, so this returns every row of the table in the order SQLite
        // returns them.
        Cursor cursor = db.query(quote(table.name), null, null, null, null, null, null);
        try {
            ArrayList<T> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(table.fromCursor(cursor, claxx));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    @Override
    public <T> T queryById(long id, Class<T> claxx) {
        // The numeric id is bound as text, so 42 becomes "42", and SQLite's column affinity
        // compares it to an INTEGER key as a number.
        return queryByKey(String.valueOf(id), claxx);
    }

    @Override
    public <T> T queryById(String id, Class<T> claxx) {
        return queryByKey(id, claxx);
    }

    private synchronized <T> T queryByKey(String id, Class<T> claxx) {
        EntityTable table = tableOf(claxx);
        table.requireKey();
        SQLiteDatabase db = writableDb(table);
        Cursor cursor = db.query(quote(table.name), null, quote(table.key.column) + "=?", new String[]{id},
                null, null, null);
        try {
            // Only the first matching row is read, and the result is null when no row matches.
            if (cursor.moveToFirst()) {
                return table.fromCursor(cursor, claxx);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Must run before each query or write on a table, because tables are created here rather than
     * in onCreate.
     */
    private SQLiteDatabase writableDb(EntityTable table) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!checkedTables.contains(table.name)) {
            db.execSQL(table.createSql());
            checkedTables.add(table.name);
        }
        return db;
    }

    private EntityTable tableOf(Class<?> claxx) {
        EntityTable table = tables.get(claxx);
        if (table == null) {
            table = new EntityTable(claxx);
            tables.put(claxx, table);
        }
        return table;
    }

    /**
     * Wraps an identifier in backticks and doubles any backtick inside it, so a`b becomes `a``b`
     * and table and column names are always read as identifiers.
     */
    private static String quote(String name) {
        return "`" + name.replace("`", "``") + "`";
    }

    /**
     * Matches how toValues stores booleans, so a Boolean key is compared as 1 or 0. Any other key
     * uses its string form.
     */
    private static String keyArg(Object key) {
        if (key instanceof Boolean) {
            return ((Boolean) key) ? "1" : "0";
        }
        return String.valueOf(key);
    }

    /**
     * One mapped field: the reflected Field, its column name and the SQL type that sqlType chose
     * for it.
     */
    private static class Property {
        final Field field;
        final String column;
        final String sqlType;

        Property(Field field, String column, String sqlType) {
            this.field = field;
            this.column = column;
            this.sqlType = sqlType;
        }
    }

    private static class EntityTable {
        final String name;
        final List<Property> properties = new ArrayList<>();
        /**
         * The key column, or null when the class has neither a PrimaryKey field nor a field named
         * id or _id.
         */
        Property key;

        EntityTable(Class<?> claxx) {
            Table table = claxx.getAnnotation(Table.class);
            name = table != null ? table.value() : claxx.getSimpleName();
            Property idProperty = null;
            // Walks from the class up through its superclasses, so subclass fields come before
            // inherited ones in the column list and in createSql.
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Static, transient and compiler-generated fields never become columns.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                        continue;
                    }
                    String sqlType = sqlType(field.getType());
                    // Fields whose type sqlType does not map are left out of the table entirely.
                    if (sqlType == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    Column column = field.getAnnotation(Column.class);
                    Property property = new Property(field, column != null ? column.value() : field.getName(), sqlType);
                    properties.add(property);
                    // A PrimaryKey annotation takes priority over the id naming rule. If several
                    // fields carry it, the last one reached in the walk becomes the key.
                    if (field.getAnnotation(PrimaryKey.class) != null) {
                        key = property;
                    } else if ("id".equals(field.getName()) || "_id".equals(field.getName())) {
                        idProperty = property;
                    }
                }
            }
            // Falls back to a field named id or _id, using the last one found in the walk.
            if (key == null) {
                key = idProperty;
            }
        }

        void requireKey() {
            if (key == null) {
                throw new IllegalStateException("表 " + name + " 没有主键");
            }
        }

        String createSql() {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            for (int i = 0; i < properties.size(); i++) {
                Property p = properties.get(i);
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(quote(p.column)).append(' ').append(p.sqlType);
                if (p == key) {
                    sb.append(" PRIMARY KEY");
                }
            }
            return sb.append(")").toString();
        }

        Object get(Property p, Object entity) {
            try {
                return p.field.get(entity);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        ContentValues toValues(Object entity) {
            ContentValues values = new ContentValues();
            for (Property p : properties) {
                Object value = get(p, entity);
                // Null fields are written as SQL NULL, so update clears them. Booleans become 1 or
                // 0, smaller integer types go in as int, and floats are widened to double.
                if (value == null) {
                    values.putNull(p.column);
                } else if (value instanceof String) {
                    values.put(p.column, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(p.column, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                    values.put(p.column, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    values.put(p.column, (Long) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(p.column, ((Number) value).doubleValue());
                } else if (value instanceof byte[]) {
                    values.put(p.column, (byte[]) value);
                }
            }
            return values;
        }

        <T> T fromCursor(Cursor cursor, Class<T> claxx) {
            try {
                // Entities need a no-argument constructor, which may be private. Any reflection or
                // cursor failure is rethrown as a RuntimeException.
                Constructor<T> constructor = claxx.getDeclaredConstructor();
                constructor.setAccessible(true);
                T entity = constructor.newInstance();
                for (Property p : properties) {
                    int index = cursor.getColumnIndex(p.column);
                    // A column that is missing from the result or holds NULL leaves the field at
                    // its constructor value.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = p.field.getType();
                    Object value;
                    if (type == String.class) {
                        value = cursor.getString(index);
                    } else if (type == boolean.class || type == Boolean.class) {
                        value = cursor.getInt(index) != 0;
                    } else if (type == int.class || type == Integer.class) {
                        value = cursor.getInt(index);
                    } else if (type == long.class || type == Long.class) {
                        value = cursor.getLong(index);
                    } else if (type == short.class || type == Short.class) {
                        value = cursor.getShort(index);
                    } else if (type == byte.class || type == Byte.class) {
                        // Bytes are read back through getInt and narrowed, mirroring how toValues
                        // wrote them as int.
                        value = (byte) cursor.getInt(index);
                    } else if (type == float.class || type == Float.class) {
                        value = cursor.getFloat(index);
                    } else if (type == double.class || type == Double.class) {
                        value = cursor.getDouble(index);
                    } else {
                        // Only byte[] reaches this branch, since sqlType admits no other type.
                        value = cursor.getBlob(index);
                    }
                    p.field.set(entity, value);
                }
                return entity;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Returns null for any type with no column form, which is how EntityTable skips such
         * fields.
         */
        static String sqlType(Class<?> type) {
            if (type == String.class) {
                return "TEXT";
            }
            if (type == boolean.class || type == Boolean.class || type == int.class || type == Integer.class
                    || type == long.class || type == Long.class || type == short.class || type == Short.class
                    || type == byte.class || type == Byte.class) {
                return "INTEGER";
            }
            if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return "REAL";
            }
            if (type == byte[].class) {
                return "BLOB";
            }
            return null;
        }
    }
}
