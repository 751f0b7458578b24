// Stand-in for AndBase's AbTableHelper, written for this app.
package com.ab.db.orm;

import android.database.sqlite.SQLiteDatabase;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.lang.reflect.Field;

public class AbTableHelper {
    public static void createTable(SQLiteDatabase db, Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(clazz.getAnnotation(Table.class).name()).append(" (");
        String separator = "";
        for (Field field : clazz.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column == null) {
                continue;
            }
            sql.append(separator).append(column.name()).append(' ').append(sqlType(field.getType()));
            if (field.isAnnotationPresent(Id.class)) {
                sql.append(" PRIMARY KEY");
            }
            separator = ", ";
        }
        db.execSQL(sql.append(')').toString());
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }
}
