// Stand-in for AndBase's AbDBDaoImpl, written for this app.
package com.ab.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AbDBDaoImpl<T> {
    private final SQLiteOpenHelper helper;
    private final Class<T> clazz;
    private final String table;
    private final List<Field> fields = new ArrayList<>();

    public AbDBDaoImpl(SQLiteOpenHelper helper, Class<T> clazz) {
        this.helper = helper;
        this.clazz = clazz;
        this.table = clazz.getAnnotation(Table.class).name();
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
    }

    public long[] insertList(List<T> entities) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long[] rowIds = new long[entities.size()];
        for (int i = 0; i < entities.size(); i++) {
            rowIds[i] = db.insert(table, null, toValues(entities.get(i)));
        }
        return rowIds;
    }

    public List<T> query(String selection, String[] selectionArgs, String orderBy) {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<T> list = new ArrayList<>();
        Cursor cursor = db.query(table, null, selection, selectionArgs, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public int delete(String selection, String[] selectionArgs) {
        // "1" makes SQLite report the number of rows when every row is deleted.
        return helper.getWritableDatabase().delete(table, selection == null ? "1" : selection, selectionArgs);
    }

    private ContentValues toValues(T entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else {
                    values.put(name, String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private T fromCursor(Cursor cursor) {
        try {
            T entity = clazz.getConstructor().newInstance();
            for (Field field : fields) {
                int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (type == String.class) {
                    field.set(entity, cursor.getString(index));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
