package com.calroro.xiangxinews.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbStorageQuery;
import com.ab.util.AbSharedUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.model.ChannelInfo;
import com.calroro.xiangxinews.network.DbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * News page: one tab per channel, 头条 (channel 0) first, then the stored channels in rank order.
 * The channels are fetched from the server and stored when none are stored or "load_channel" is
 * set, and reloaded from the database when "channel_list_changed" is set or the channel settings
 * screen returns RESULT_OK.
 */
public class NewsChannelFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    static final String ACTION_JUMP_NODE = "com.calroro.xiangxinews.JUMP_NODE";

    Activity activity;
    AbSqliteStorage storage;
    /**
     * The channel pages; ChannelRankSelectListener selects tab Rank + 1 on it.
     */
    ViewPager channelPager;
    private TabLayout tabLayout;
    private ChannelPagerAdapter pagerAdapter;
    private JumpNodeReceiver jumpNodeReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        storage = AbSqliteStorage.getInstance(activity);

        jumpNodeReceiver = new JumpNodeReceiver(this);
        IntentFilter filter = new IntentFilter(ACTION_JUMP_NODE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(jumpNodeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(jumpNodeReceiver, filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_channel, container, false);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        channelPager = (ViewPager) rootView.findViewById(R.id.pager);
        rootView.findViewById(R.id.btn_channel_setting).setOnClickListener(new SettingClickListener(this));

        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        channelPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(channelPager);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoaderManager.getInstance(this).initLoader(0, null, this);
        // With "load_channel" set, onResume fetches, so only the empty table is handled here.
        if (!AbSharedUtil.getBoolean(activity, "load_channel", false)
                && DatabaseUtils.queryNumEntries(DbManager.getInstance(activity).getDatabase(), "channel_list") == 0) {
            loadChannelList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AbSharedUtil.getBoolean(activity, "channel_list_changed", false)) {
            AbSharedUtil.putBoolean(activity, "channel_list_changed", false);
            reloadChannels();
        }
        if (AbSharedUtil.getBoolean(activity, "load_channel", false)) {
            loadChannelList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The channel settings were saved (request code 1).
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            reloadChannels();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        activity.unregisterReceiver(jumpNodeReceiver);
        super.onDestroy();
    }

    /**
     * Fetches the channels to show; ChannelListSaveTask replaces the stored ones and reloads.
     */
    private void loadChannelList() {
        Map<String, Object> params = new HashMap<>();
        params.put("Show", "true");
        params.put("UserLoginId", CJApplication.getInstance().getLoginId());
        new ChannelListSaveTask(this, activity, new ChannelListTypeReference(this))
                .request("NodeHandler.ashx", "GetList", params);
    }

    /**
     * Reads the stored channels again (ChannelCursorLoader) and rebuilds the tabs; a page that has
     * gone has none to rebuild (the next one reads the stored channels).
     */
    void reloadChannels() {
        if (isAdded()) {
            LoaderManager.getInstance(this).restartLoader(0, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new ChannelCursorLoader(this, activity);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<Integer> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        ids.add(0);
        names.add("头条");
        int idColumn = cursor.getColumnIndex("id");
        int nameColumn = cursor.getColumnIndex("name");
        // The loader hands back the same cursor when the page starts again: read it from the top.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(idColumn));
            names.add(cursor.getString(nameColumn));
        }
        pagerAdapter.setChannels(ids, names);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * One NewsListFragment per channel.
     */
    static class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        private List<Integer> ids = new ArrayList<>();
        private List<String> names = new ArrayList<>();

        ChannelPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * The loader hands the same rows again each time the page starts; the pages are rebuilt
         * only when the channels differ.
         */
        void setChannels(List<Integer> ids, List<String> names) {
            if (ids.equals(this.ids) && names.equals(this.names)) {
                return;
            }
            this.ids = ids;
            this.names = names;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return NewsListFragment.newInstance(ids.get(position));
        }

        @Override
        public int getCount() {
            return ids.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position);
        }

        /**
         * The channel list may change, so every page is rebuilt on notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Selects the tab of the channel named by the "JumpNodeId" extra.
     */
    static class JumpNodeReceiver extends BroadcastReceiver {
        final NewsChannelFragment fragment;

        JumpNodeReceiver(NewsChannelFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String jumpNodeId = intent.getStringExtra("JumpNodeId");
            fragment.storage.findData(new AbStorageQuery().equals("id", jumpNodeId),
                    DbManager.getInstance(fragment.activity).getDao(ChannelInfo.class),
                    new ChannelRankSelectListener(this));
        }
    }
}
