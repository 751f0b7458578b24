// Stand-in for AndBase's AbSqliteStorageListener, written for this app.
package com.ab.db.storage;

import java.util.List;

public class AbSqliteStorageListener {
    public interface AbDataSelectListener {
        void onSuccess(List<?> list);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface AbDataInsertListListener {
        void onSuccess(long[] rowIds);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface AbDataDeleteListener {
        void onSuccess(int rows);

        void onFailure(int errorCode, String errorMessage);
    }
}
