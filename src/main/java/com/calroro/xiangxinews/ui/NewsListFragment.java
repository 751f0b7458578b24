package com.calroro.xiangxinews.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.adapter.ArticleAdapter;
import com.calroro.xiangxinews.adapter.EmptyAdapter;
import com.calroro.xiangxinews.adapter.ImageListAdapter;
import com.calroro.xiangxinews.adapter.NewsListAdapter;
import com.calroro.xiangxinews.adapter.VideoListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewsListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsListFragment extends Fragment {
    /**
     * The channel id travels in the arguments bundle. Without newInstance, getArguments() returns
     * null and onCreate throws.
     */
    private static final String ARG_ID = "id";
    LinearLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    EmptyAdapter adapter;
    /**
     * Written by NewsListScrollListener on every scroll and read when scrolling stops, to decide
     * whether to fetch more.
     */
    int lastVisiblePosition;
    /** True from a load's start to its finish, so that no second page is asked for meanwhile. */
    boolean loading;
    private int channelId;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param id 频道的id
     * @return A new instance of fragment NewsListFragment.
     */
    public static NewsListFragment newInstance(int id) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getInt(ARG_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView;
        // Channel 0 and unknown ids use the article layout, 2 uses images and 3 uses video. Every
        // layout must contain swipe_refresh_widget and list.
        switch (channelId) {
            case 0:
                rootView = inflater.inflate(R.layout.fragment_article_list, container, false);
                break;
            case 2:
                rootView = inflater.inflate(R.layout.fragment_image_list, container, false);
                break;
            case 3:
                rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
                break;
            default:
                rootView = inflater.inflate(R.layout.fragment_article_list, container, false);
                break;
        }


        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_widget);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here, after the views exist. loadData must not run before this,
        // since it reads the adapter.
        layoutManager = new LinearLayoutManager(getActivity());

        // Keep these cases in step with the layout switch. Channel 0 shares the article layout but
        // gets NewsListAdapter, while other ids get ArticleAdapter.
        switch (channelId) {
            case 0:
                adapter = new NewsListAdapter(getActivity(),channelId);
                break;
            case 2:
                adapter = new ImageListAdapter(getActivity(),channelId);
                break;
            case 3:
                adapter = new VideoListAdapter(getActivity(),channelId);
                break;
            default:
                adapter = new ArticleAdapter(getActivity(),channelId);
                break;
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new NewsListScrollListener(NewsListFragment.this));
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        // The spinner stops 24dp below the top. At density 3.0 that is 72px.
        swipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefresh.setOnRefreshListener(new NewsListRefreshListener(NewsListFragment.this));
        // Shows the spinner for the first load. It is turned off only when a non-append load
        // finishes.
        swipeRefresh.setRefreshing(true);
        loadData(false);

    }


    /**
     * append false fetches from index 0 and replaces the list. append true passes the adapter's
     * getLastItemId, the number of rows already shown, as StartIndex.
     */
    void loadData(boolean append) {
        int startIndex = 0;

        if (append) {
            startIndex = adapter.getLastItemId();
        }

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("ChannelId", channelId);
        parameters.put("StartIndex", startIndex);
        new NewsListFetchTask(NewsListFragment.this, getActivity(), append).request("NewsHandler.ashx", "GetList", parameters);
    }


}
