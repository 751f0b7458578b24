// Stand-in for AndBase's AbSqliteStorage, written for this app.
package com.ab.db.storage;

import android.content.Context;
import android.database.SQLException;

import com.ab.db.orm.dao.AbDBDaoImpl;

import java.util.List;

/** Runs each storage call synchronously on the caller's thread. */
public class AbSqliteStorage {
    private static final int ERROR_CODE = 1;

    private static AbSqliteStorage instance;

    public static synchronized AbSqliteStorage getInstance(Context context) {
        if (instance == null) {
            instance = new AbSqliteStorage();
        }
        return instance;
    }

    public <T> void findData(AbStorageQuery query, AbDBDaoImpl<T> dao,
                             AbSqliteStorageListener.AbDataSelectListener listener) {
        List<T> list;
        try {
            list = dao.query(query.selection(), query.selectionArgs(), query.orderBy());
        } catch (SQLException e) {
            if (listener != null) {
                listener.onFailure(ERROR_CODE, e.getMessage());
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(list);
        }
    }

    public <T> void insertData(List<T> entities, AbDBDaoImpl<T> dao,
                               AbSqliteStorageListener.AbDataInsertListListener listener) {
        long[] rowIds;
        try {
            rowIds = dao.insertList(entities);
        } catch (SQLException e) {
            if (listener != null) {
                listener.onFailure(ERROR_CODE, e.getMessage());
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(rowIds);
        }
    }

    public <T> void deleteData(AbStorageQuery query, AbDBDaoImpl<T> dao,
                               AbSqliteStorageListener.AbDataDeleteListener listener) {
        int rows;
        try {
            rows = dao.delete(query.selection(), query.selectionArgs());
        } catch (SQLException e) {
            if (listener != null) {
                listener.onFailure(ERROR_CODE, e.getMessage());
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(rows);
        }
    }

    /** The database belongs to the app's DbManager and stays open; nothing to free here. */
    public void release() {
    }
}
