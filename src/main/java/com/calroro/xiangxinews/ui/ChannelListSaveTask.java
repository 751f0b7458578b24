/*
 * Receives the channel list from an API call and replaces the stored copy. All channel rows are
 * deleted first, then the new list is inserted. ChannelInsertListener finishes the work once the
 * insert reports back.
 */
package com.calroro.xiangxinews.ui;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.ab.db.storage.AbStorageQuery;
import com.calroro.xiangxinews.model.ChannelInfo;
import com.calroro.xiangxinews.network.ApiCallback;
import com.calroro.xiangxinews.network.DbManager;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

class ChannelListSaveTask extends ApiCallback<List<ChannelInfo>> {
    final NewsChannelFragment fragment;
    /**
     * DAO for the ChannelInfo table, taken from the shared database manager at construction, so
     * the delete and the insert both act on the same table.
     */
    private AbDBDaoImpl<ChannelInfo> channelDao;


    ChannelListSaveTask(NewsChannelFragment newsChannelFragment, Context context, TypeReference reference) {
        super(context, reference);
        fragment = newsChannelFragment;
        channelDao = DbManager.getInstance(fragment.activity).getDao(ChannelInfo.class);

    }

    @Override
    protected void onSuccess(List<ChannelInfo> channels) {
        fragment.storage.deleteData(new AbStorageQuery(), channelDao, null);
        fragment.storage.insertData(channels, channelDao, new ChannelInsertListener(ChannelListSaveTask.this));
    }


}
