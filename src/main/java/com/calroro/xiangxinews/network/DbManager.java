/*
 * Gives the process one helper for xiangxinews.db at schema version 1: onCreate builds the
 * ChannelInfo table when the file is first made, and callers reach it either through a new DAO
 * from getDao or through the writable database from getDatabase.
 */
package com.calroro.xiangxinews.network;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.AbTableHelper;
import com.ab.db.orm.dao.AbDBDaoImpl;
import com.calroro.xiangxinews.model.ChannelInfo;

/**
 * The app's one SQLite database; it holds the channel_list table.
 */
public class DbManager extends SQLiteOpenHelper {
    /**
     * TestSupport closes and clears this field by reflection before each test, so its name must
     * stay as it is.
     */
    private static DbManager instance;

    private DbManager(Context context) {
        super(context, "xiangxinews.db", null, 1);
    }

    public static synchronized DbManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AbTableHelper.createTable(db, ChannelInfo.class);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public <T> AbDBDaoImpl<T> getDao(Class<T> clazz) {
        return new AbDBDaoImpl<T>(this, clazz);
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }
}
