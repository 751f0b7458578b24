/*
 * Loads every row of the channel_list table, ordered by rank, on the loader's background thread.
 * The database comes from the shared DbManager instance, which is reached through the owning
 * fragment's activity.
 */
package com.calroro.xiangxinews.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.calroro.xiangxinews.network.DbManager;

class ChannelCursorLoader extends CursorLoader {
    final NewsChannelFragment fragment;

    ChannelCursorLoader(NewsChannelFragment newsChannelFragment, Context context) {
        super(context);
        fragment = newsChannelFragment;
    }

    @Override
    public Cursor loadInBackground() {
        return DbManager.getInstance(fragment.activity).getDatabase()
                .rawQuery("select * from channel_list order by rank", null);
    }
}
