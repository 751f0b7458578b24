package com.calroro.xiangxinews.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbStorageQuery;
import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.controls.common.DragSortGridView;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.model.ChannelInfo;
import com.calroro.xiangxinews.network.DbManager;
import com.calroro.xiangxinews.network.ViewUtil;

import java.util.LinkedList;
import java.util.List;

public class NodeSettingActivity extends StatisticsActivity {
    ChannelAdapter channelAdapter;
    ChannelAdapter allAdapter;

    private DragSortGridView channelGrid;
    private GridView allGrid;
    private AbSqliteStorage storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.setContentView(this, R.layout.activity_node_setting);

        channelAdapter = new ChannelAdapter();
        channelGrid = (DragSortGridView) findViewById(R.id.channel_list);
        channelGrid.setOnReorderingListener(this.reorderListener);
        channelGrid.setAdapter(this.channelAdapter);

        allAdapter = new ChannelAdapter(true);
        allGrid = (GridView) findViewById(R.id.list_all);
        allGrid.setAdapter(allAdapter);
        allGrid.setOnItemClickListener(new NodeItemClickListener(this));

        storage = AbSqliteStorage.getInstance(this);

        loadChannels();
    }

    private DragSortGridView.DragListener reorderListener = new NodeDragListener(this);

    private void loadChannels() {
        AbDBDaoImpl<ChannelInfo> dao = DbManager.getInstance(this).getDao(ChannelInfo.class);
        AbStorageQuery storageQuery = new AbStorageQuery();
        storageQuery.addSort("rank", AbStorageQuery.SortOrder.ASC);
        storage.findData(storageQuery, dao, new NodeLoadListener(this));
    }

    final Object getChannelIds() {
        String channelsStr = "";
        for (int i = 1; i < this.channelAdapter.getCount(); i++) {
            ChannelInfo channelInfo = this.channelAdapter.getChannel(i);
            channelsStr = channelsStr + "," + channelInfo.Id;
        }
        if (channelsStr.length() > 0)
            channelsStr = channelsStr.substring(1);
        return channelsStr;
    }

    @Override
    protected void onDestroy() {
        storage.release();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.node_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_ok:
                if (!CJApplication.getInstance().isLoggedIn()) {
                    for (int i = 0; i < channelAdapter.channels.size(); i++) {
                        channelAdapter.channels.get(i).Rank = i;
                    }
                    AbDBDaoImpl<ChannelInfo> dao = DbManager.getInstance(this).getDao(ChannelInfo.class);
                    storage.deleteData(new AbStorageQuery(), dao, null);
                    storage.insertData(channelAdapter.channels, dao, new ChannelInsertListener(this));
                    return true;
                }
                new ChannelSaveHandler(this, this, new StringTypeReference(this))
                        .request("NodeHandler.ashx", "UpdateChannels", getChannelIds());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class ChannelAdapter extends BaseAdapter {
        private List<ChannelInfo> channels = new LinkedList<ChannelInfo>();
        private boolean showAll;

        public ChannelAdapter(boolean showAll) {
            this.showAll = showAll;
        }

        public ChannelAdapter() {
            this(false);
        }

        public void setChannels(List<ChannelInfo> channels) {
            this.channels.clear();
            this.channels.addAll(channels);
            notifyDataSetChanged();
        }

        public void addChannel(ChannelInfo channelInfo) {
            if (this.channels.add(channelInfo)) {
                notifyDataSetChanged();
            }
        }

        public ChannelInfo removeChannel(int position) {
            if (!this.showAll)
                position -= 1;
            ChannelInfo c = this.channels.remove(position);
            notifyDataSetChanged();
            return c;
        }

        public void moveChannel(int originalPosition, int newPosition) {
            if (!this.showAll) {
                this.channels.add(newPosition - 1, this.channels.remove(originalPosition - 1));
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return this.showAll ? channels.size() : channels.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return this.getChannel(position);
        }

        public ChannelInfo getChannel(int position) {
            ChannelInfo channelInfo;
            if (this.showAll) {
                channelInfo = channels.get(position);
            } else {
                if (position == 0) {
                    channelInfo = new ChannelInfo();
                    channelInfo.Name = "头条";
                } else {
                    channelInfo = channels.get(position - 1);
                }
            }
            return channelInfo;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position == 0 && !this.showAll)
                return false;
            return super.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = null;
            if (convertView == null) {
                int padding = AbViewUtil.scaleValue(NodeSettingActivity.this, 20);
                view = new TextView(NodeSettingActivity.this);
                convertView = view;
                view.setPadding(0, padding, 0, padding);
                view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                view.setBackgroundColor(Color.WHITE);
                view.setEllipsize(TextUtils.TruncateAt.END);
            }
            view = (TextView) convertView;
            ChannelInfo channelInfo = getChannel(position);
            view.setText(channelInfo.Name);
            return convertView;
        }
    }

    final void finishWithResult() {
        this.setResult(Activity.RESULT_OK);
        finish();
    }
}
