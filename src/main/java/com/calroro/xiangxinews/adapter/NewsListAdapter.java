/*
 * Feeds a RecyclerView with a news list held as string maps, where each map's ViewType and ModelId
 * choose a layout and a matching holder. getItemViewType returns the layout resource id itself,
 * onCreateViewHolder inflates that id and picks the holder class, and onBindViewHolder hands the
 * row's map to that holder's bind. replaceItems swaps the whole list, while appendItems expects
 * the last entry to be a footer map and inserts a page of rows ahead of it before swapping in the
 * page's own footer. Binding the footer sets hasMore, and classifying content rows fills the set
 * whose size getLastItemId reports. Row clicks read the map at the holder's current adapter
 * position and start an activity through openNewsView, openImageView, openWebView or a direct
 * Intent.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbLogUtil;
import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.activity.ImageViewActivity;
import com.calroro.xiangxinews.activity.NewsViewActivity;
import com.calroro.xiangxinews.activity.SpecialTopicActuvuty;
import com.calroro.xiangxinews.activity.VideoWebViewActivity;
import com.calroro.xiangxinews.activity.WebViewActivity;
import com.calroro.xiangxinews.controls.common.NoScrollGridView;
import com.calroro.xiangxinews.network.JsonUtil;
import com.calroro.xiangxinews.network.ViewUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Overrides EmptyAdapter's list operations; all holders are inner classes, so they share context,
 * nodeId, the item list and the open helpers.
 */
public class NewsListAdapter extends EmptyAdapter {

    /**
     * Used to inflate rows, load images, resolve theme attributes and start every target activity.
     */
    Context context;
    /**
     * Sent as the string extra NodeId to the article, image and video screens.
     */
    int nodeId;
    /**
     * Written by FooterHolder.bind from the footer's HasMore value and read through hasMore(); it
     * stays false until a footer has been bound.
     */
    public boolean hasMore;
    /**
     * Rows in display order; entries are copied in, so later changes to a caller's list do not
     * show here.
     */
    private List<Map<String, String>> items = new ArrayList<>();
    /**
     * Positions of content rows whose view type has been asked for; being a set, repeated layout
     * passes count each position once.
     */
    private Set<Integer> viewedPositions = new HashSet<>();

    public NewsListAdapter(Context context, int nodeId) {
        this.context = context;
        this.nodeId = nodeId;
    }

    @Override
    public void replaceItems(List<Map<String, String>> items) {
        // Cleared first so getLastItemId restarts from zero for the new list; otherwise positions
        // from the old list would stay counted.
        viewedPositions.clear();
        this.items.clear();

        this.items.addAll(items);
        // Full refresh, since any row may have changed.
        notifyDataSetChanged();
    }

    /**
     * Needs at least one entry in newItems and a footer already last in this list; newItems is
     * changed in place and loses its last entry. Trace: items [A, B, F1] and newItems [C, D, F2]
     * give footer F2, insert C and D at index 2 for [A, B, C, D, F1], then replace index 4 to end
     * at [A, B, C, D, F2].
     */
    @Override
    public void appendItems(List<Map<String, String>> newItems) {
        // The last entry of a page is the footer; it replaces the current footer.
        Map<String, String> footerItem = newItems.remove(newItems.size() - 1);
        // The insertion point is just before the current footer, so new rows land after the last
        // content row.
        int startPos = getItemCount() - 1;
        items.addAll(startPos, newItems);
        // Reports only the inserted range, so only the new rows are bound rather than the whole
        // list.
        notifyItemRangeInserted(startPos, newItems.size());

        // Recomputed after the insert; the old footer now sits at the new last index.
        startPos = getItemCount() - 1;
        items.remove(startPos);
        items.add(footerItem);
        // Reported as a change, not a remove plus an insert, so the footer row is rebound in place
        // and FooterHolder.bind reads the new HasMore.
        notifyItemChanged(startPos);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Counts the distinct content positions classified by getItemViewType since the last
     * replaceItems; it is not an id from the data, and footer and banner rows never add to it.
     */
    @Override
    public int getLastItemId() {
        return viewedPositions.size();
    }

    @Override
    public int getItemViewType(int position) {
        int result;

        // Integer.valueOf throws NumberFormatException when ViewType is missing or not a number,
        // so every map needs one; -1 is the footer and 1 the picture banner.
        switch (Integer.valueOf(getItem(position).get("ViewType"))) {
            case -1:
                result = R.layout.item_article_footerview;
                break;
            case 1:
                result = R.layout.item_article_viewpage;
                break;
            // Any other ViewType is a content row, and only these rows are recorded in
            // viewedPositions.
            default:
                // Remember positions of regular content items
                viewedPositions.add(position);

                // Content rows must also carry a numeric ModelId: 2 is a picture set, 102 a video,
                // 104 a jump to another node, 105 and 106 adverts, and any other value a plain
                // article.
                switch (Integer.valueOf(getItem(position).get("ModelId"))) {
                    case 2:
                        result = R.layout.item_headlineimage_listitem;
                        break;
                    case 102:
                        result = R.layout.item_headlinevideo_listitem;
                        break;
                    case 104:
                        result = R.layout.item_headlinenodejump_listitem;
                        break;
                    case 105:
                    case 106:
                        // ShowType is read only for ModelId 105 and 106; exactly "1" picks the
                        // titled layout bound by AdvertHolder, and any other value picks the
                        // picture-only layout bound by ImageOnlyHolder. A missing ShowType throws
                        // NullPointerException.
                        String showType = getItem(position).get("ShowType");
                        result = showType.equals("1") ?
                                R.layout.item_article_advertis1 :
                                R.layout.item_article_advertis2;
                        break;
                    default:
                        result = R.layout.item_article_listitem;
                        break;
                }

                break;
        }

        // The value is a layout id that onCreateViewHolder inflates directly; for example ViewType
        // "0" with ModelId "102" gives the video layout and so a VideoHolder.
        return result;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Every holder built by onCreateViewHolder implements ItemBinder, so each row's map
        // reaches its holder's bind.
        if (holder instanceof ItemBinder) {
            ((ItemBinder) holder).bind(getItem(position));
        }
    }

    /**
     * Indexes the list directly; an out-of-range position throws IndexOutOfBoundsException.
     */
    private Map<String, String> getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType; it is inflated without attaching,
        // because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        ViewUtil.setupViews((ViewGroup) view);

        RecyclerView.ViewHolder holder = null;

        // Each of the eight layouts getItemViewType can return has a case here, so holder is not
        // null for those types.
        switch (viewType) {
            case R.layout.item_article_footerview:
                holder = new FooterHolder(view);
                break;
            case R.layout.item_article_viewpage:
                holder = new ViewPagerHolder(view);
                break;
            case R.layout.item_headlineimage_listitem:
                holder = new PhotoListHolder(view);
                break;
            case R.layout.item_headlinevideo_listitem:
                holder = new VideoHolder(view);
                break;
            case R.layout.item_headlinenodejump_listitem:
                holder = new JumpHolder(view);
                break;
            case R.layout.item_article_listitem:
                holder = new ListItemHolder(view);
                break;
            case R.layout.item_article_advertis1:
                holder = new AdvertHolder(view);
                break;
            case R.layout.item_article_advertis2:
                holder = new ImageOnlyHolder(view);
                break;
        }

        return holder;
    }

    /**
     * Starts the article screen with Id, Title, CommentCount and this adapter's nodeId as string
     * extras; list rows, the banner and both advert holders use it.
     */
    final void openNewsView(String id, String title, String commentCount) {
        Intent intent = new Intent(context, NewsViewActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("Title", title);
        intent.putExtra("NodeId", String.valueOf(nodeId));
        intent.putExtra("CommentCount", commentCount);
        context.startActivity(intent);
    }

    /**
     * Sends the same extras as openNewsView but opens the image viewer; PhotoListHolder uses it
     * for both row and grid taps.
     */
    final void openImageView(String id, String title, String commentCount) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("Title", title);
        intent.putExtra("NodeId", String.valueOf(nodeId));
        intent.putExtra("CommentCount", commentCount);
        context.startActivity(intent);
    }

    /**
     * Opens a URL in the in-app web view under a fixed title; unlike the other helpers, no Id or
     * NodeId is sent.
     */
    private void openWebView(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Url", url);
        intent.putExtra("Title", "推广");
        context.startActivity(intent);
    }

    /**
     * Lets onBindViewHolder pass a row map to any holder without knowing its class.
     */
    interface ItemBinder {
        void bind(Map<String, String> model);
    }

    /**
     * Shows a swipeable picture banner with a title line and a row of dots; its items list holds
     * the parsed PicList and is read directly by the nested BannerPagerAdapter.
     */
    public class ViewPagerHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView titleView;
        private ViewGroup indicatorLayout;
        private ViewPager pager;
        private BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
        /**
         * One map per banner picture, separate from the adapter's row list; inside this holder and
         * its pager adapter, items means this list.
         */
        List<Map<String, String>> items = new ArrayList<>();

        public ViewPagerHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title);
            indicatorLayout = (ViewGroup) itemView.findViewById(R.id.indicator);
            pager = (ViewPager) itemView.findViewById(R.id.pager);

            // The same object serves as pager adapter and page listener, so page changes update
            // the title and the dots it built.
            pager.setAdapter(pagerAdapter);
            pager.addOnPageChangeListener(pagerAdapter);
        }

        @Override
        public void bind(Map<String, String> model) {
            try {
                // Cleared before parsing so that a failed parse leaves no pictures from the
                // previous row this holder showed.
                items.clear();
                // PicList is a JSON array of maps. A parse failure is logged and leaves the banner
                // empty.
                items.addAll(JsonUtil.fromJson(model.get("PicList"), new TypeReference<List<Map<String, String>>>() {
                }));
            } catch (Exception e) {
                AbLogUtil.e(context, e.getMessage());
            }
            // Runs outside the try, so the pager is rebuilt even after a parse failure, which
            // clears old pages and dots.
            pagerAdapter.notifyDataSetChanged();
        }

        /**
         * Builds one ImageView per banner picture up front in notifyDataSetChanged and hands them
         * out in instantiateItem; currentPosition tracks the selected page for the title, the dots
         * and clicks.
         */
        class BannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

            private final static int unfocusedIndicator = R.drawable.page_indicator_unfocused;
            private final static int focusedIndicator = R.drawable.page_indicator_focused;

            /**
             * Index of the selected page; it survives rebinds of the holder and is wrapped to the
             * new count in onPageSelected.
             */
            int currentPosition;
            /**
             * Prebuilt pages in picture order, index-aligned with items and with the dot views in
             * indicatorLayout.
             */
            private List<View> pageViews = new ArrayList<>();

            private BannerPagerAdapter() {
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Pages are the views themselves, because instantiateItem returns the view it
                // adds.
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Every change rebuilds pageViews, so no attached page is kept.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns the prebuilt page for this position; pageViews must already match items,
                // which notifyDataSetChanged ensures before calling super.
                View view = pageViews.get(position);
                container.addView(view);
                return view;
            }

            /**
             * One listener is shared by every page and reads currentPosition rather than the
             * clicked view, so it acts on the page last reported to onPageSelected.
             */
            private View.OnClickListener itemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String, String> item = items.get(currentPosition);

                    // ModelId 105 opens the item's AdvertisPath, 106 opens a page built from the
                    // site base and the item's Id, and any other value opens the article screen.
                    if (item.get("ModelId").equals("105")) {
                        openWebView(item.get("AdvertisPath"));
                    } else if (item.get("ModelId").equals("106")) {
                        String path = "http://m.newsportal.example/ItemView_" + item.get("Id") + "/index.aspx";
                        openWebView(path);
                    } else {
                        openNewsView(item.get("Id"),
                                item.get("Title"),
                                item.get("CommentCount"));
                    }
                }
            };

            @Override
            public void notifyDataSetChanged() {
                // Pages and dots are rebuilt from scratch on each change, so pageViews, the
                // indicator children and items keep the same length.
                pageViews.clear();
                indicatorLayout.removeAllViews();

                // Dots are 10 by 10 pixels with 5 pixels on either side; one params object is
                // shared by all of them.
                LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(10, 10);
                margin.setMargins(5, 0, 5, 0);

                for (Map<String, String> item : items) {
                    ImageView view = new ImageView(context);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view.setOnClickListener(itemClickListener);
                    pageViews.add(view);

                    // Image is a path joined to the site base address; a failed load shows the
                    // same fallback drawable as the placeholder.
                    Uri surl = Uri.parse("http://m.newsportal.example" + item.get("Image"));
                    Glide.with(context).load(surl).crossFade().thumbnail(0.1f).placeholder(R.drawable.nopicxxnet4).error(R.drawable.nopicxxnet4).into(view);

                    View indicator = new View(context);
                    indicator.setLayoutParams(margin);
                    // Every dot starts unfocused; onPageSelected then focuses one.
                    indicator.setBackgroundResource(R.drawable.page_indicator_unfocused);
                    indicatorLayout.addView(indicator);
                }

                // Called only after pageViews is rebuilt, since the pager then reinstantiates its
                // pages from it.
                super.notifyDataSetChanged();
                // Reapply title and dot focus for the kept position after a rebind; with no
                // pictures there is no title.
                if (getCount() > 0) {
                    onPageSelected(currentPosition);
                } else {
                    titleView.setText(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Wraps the index into range; for example, after a rebind from five pictures to
                // three with currentPosition 4, notifyDataSetChanged passes 4 and this gives 1.
                // Only the title, the dots and currentPosition change here, not the pager's page.
                position %= getCount();
                titleView.setText(items.get(position).get("Title"));

                // Unfocus the previous dot before focusing the new one; when both are the same,
                // the dot ends up focused. After a rebuild with fewer pictures it is gone.
                if (getIndicatorView(currentPosition) != null) {
                    getIndicatorView(currentPosition).setBackgroundResource(unfocusedIndicator);
                }
                // After the modulo, position is below the dot count, so this dot exists.
                getIndicatorView(position).setBackgroundResource(focusedIndicator);

                currentPosition = position;
            }

            /**
             * Dots are children of indicatorLayout in picture order; this returns null past the
             * last one.
             */
            private View getIndicatorView(int position) {
                return indicatorLayout.getChildAt(position);
            }
        }
    }

    /**
     * Bottom row of the list; binding it is what sets the adapter's hasMore.
     */
    public class FooterHolder extends RecyclerView.ViewHolder implements ItemBinder {
        private TextView loadText;

        public FooterHolder(View itemView) {
            super(itemView);
            loadText = (TextView) itemView.findViewById(R.id.load_text);
        }

        @Override
        public void bind(Map<String, String> model) {
            // Boolean.valueOf gives true only for "true" in any letter case; a missing or other
            // value gives false.
            hasMore = Boolean.valueOf(model.get("HasMore"));

            // Three messages: a loading one while more pages remain, an end-of-list one when
            // content rows exist (a count above 1 includes the footer itself), and an empty-list
            // one when the footer is the only row.
            if (hasMore) {
                loadText.setText("正在加载中……");
            } else if (getItemCount() > 1) {
                loadText.setText("没有更多数据了");
            } else {
                loadText.setText("暂无内容");
            }
        }
    }

    /**
     * Plain article row with thumbnail, title, date and node name; a tap opens the article screen.
     */
    public class ListItemHolder extends RecyclerView.ViewHolder implements ItemBinder {
        ImageView image;
        TextView title, dateTime, nodeName;

        public ListItemHolder(final View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            dateTime = (TextView) itemView.findViewById(R.id.datetime);
            nodeName = (TextView) itemView.findViewById(R.id.nodeName);

            // Resolves the theme's selectableItemBackground so the row shows touch feedback, which
            // setClickable enables.
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            itemView.setBackgroundResource(typedValue.resourceId);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map is read at click time through getAdapterPosition, so rows shifted by
                    // appendItems still open their own article.
                    openNewsView(getItem(getAdapterPosition()).get("Id"),
                            getItem(getAdapterPosition()).get("Title"),
                            getItem(getAdapterPosition()).get("CommentCount"));
                }
            });
        }

        @Override
        public void bind(Map<String, String> model) {
            title.setText(model.get("Title"));
            dateTime.setText(model.get("DateTime"));
            nodeName.setText(model.get("NodeName"));

            // The thumbnail is requested at a tenth of full size first; a failed load shows the
            // same fallback as the placeholder.
            Uri surl = Uri.parse("http://m.newsportal.example" + model.get("Image"));
            Glide.with(context)
                    .load(surl)
                    .crossFade()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.nopicxxnet3)
                    .error(R.drawable.nopicxxnet3)
                    .into(image);
        }
    }

    /**
     * Picture-set row with title, comment and picture counts and a grid of thumbnails; both the
     * row and any grid cell open the image viewer.
     */
    public class PhotoListHolder extends RecyclerView.ViewHolder implements ItemBinder {
        TextView title;
        TextView commentCount;
        TextView photoCount;
        NoScrollGridView photoList;

        public PhotoListHolder(final View itemView) {
            super(itemView);

            photoList = (NoScrollGridView) itemView.findViewById(R.id.photolist);
            title = (TextView) itemView.findViewById(R.id.title);
            commentCount = (TextView) itemView.findViewById(R.id.commentCount);
            photoCount = (TextView) itemView.findViewById(R.id.photoCount);

            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            itemView.setBackgroundResource(typedValue.resourceId);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageView(getItem(getAdapterPosition()).get("Id"),
                            getItem(getAdapterPosition()).get("Title"),
                            getItem(getAdapterPosition()).get("CommentCount"));
                }
            });

            // The cell index is ignored; any cell opens the same set as tapping the row.
            photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openImageView(getItem(getAdapterPosition()).get("Id"),
                            getItem(getAdapterPosition()).get("Title"),
                            getItem(getAdapterPosition()).get("CommentCount"));
                }
            });
        }

        @Override
        public void bind(Map<String, String> map) {
            title.setText(map.get("Title"));
            // Counts are shown as received, each followed by a one-character suffix.
            commentCount.setText(map.get("CommentCount") + "评");
            photoCount.setText(map.get("ImageCount") + "图");

            try {
                // Image holds a JSON array of string arrays here, unlike the single path the other
                // holders use. A parse failure is logged and hides the grid.
                ArrayList<String[]> photos = JsonUtil.fromJson(map.get("Image"), new TypeReference<ArrayList<String[]>>() {
                });

                // An empty array hides the grid; otherwise a new HeadlinePhotoAdapter is set on
                // each bind, so a recycled row shows only this row's photos.
                if (photos.size() > 0) {
                    photoList.setVisibility(View.VISIBLE);

                    PhotoGridAdapter.HeadlinePhotoAdapter adapter = new PhotoGridAdapter.HeadlinePhotoAdapter(context, photos);
                    photoList.setAdapter(adapter);
                } else {
                    photoList.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AbLogUtil.e(context, e.getMessage());
                photoList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Video row with thumbnail, title and date; a tap starts the video web view with the same four
     * extras that openNewsView sends.
     */
    public class VideoHolder extends RecyclerView.ViewHolder implements ItemBinder {
        ImageView image;
        TextView title, dateTime;

        public VideoHolder(final View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            dateTime = (TextView) itemView.findViewById(R.id.datetime);

            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            itemView.setBackgroundResource(typedValue.resourceId);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values are read at click time, so they follow the row's current position
                    // after inserts.
                    Intent intent = new Intent(context, VideoWebViewActivity.class);
                    intent.putExtra("Id", getItem(getAdapterPosition()).get("Id"));
                    intent.putExtra("Title", getItem(getAdapterPosition()).get("Title"));
                    intent.putExtra("CommentCount", getItem(getAdapterPosition()).get("CommentCount"));
                    intent.putExtra("NodeId", String.valueOf(nodeId));
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public void bind(Map<String, String> model) {
            title.setText(model.get("Title"));
            dateTime.setText(model.get("DateTime"));

            Uri surl = Uri.parse("http://m.newsportal.example" + model.get("Image"));
            Glide.with(context)
                    .load(surl)
                    .crossFade()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.nopicxxnet3)
                    .error(R.drawable.nopicxxnet3)
                    .into(image);

        }
    }

    /**
     * Row leading to another node: a tap passes JumpNodeId and Title to SpecialTopicActuvuty and
     * sends no NodeId from this adapter.
     */
    public class JumpHolder extends RecyclerView.ViewHolder implements ItemBinder {
        ImageView image;
        TextView title;

        public JumpHolder(final View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);

            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            itemView.setBackgroundResource(typedValue.resourceId);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SpecialTopicActuvuty.class);
                    intent.putExtra("JumpNodeId", getItem(getAdapterPosition()).get("JumpNodeId"));
                    intent.putExtra("Title", getItem(getAdapterPosition()).get("Title"));
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public void bind(Map<String, String> model) {
            // Only the title and picture are shown; this row has no date or counts.
            title.setText(model.get("Title"));

            Uri surl = Uri.parse("http://m.newsportal.example" + model.get("Image"));
            Glide.with(context)
                    .load(surl)
                    .crossFade()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.nopicxxnet3)
                    .error(R.drawable.nopicxxnet3)
                    .into(image);
        }
    }

    /**
     * Picture-only advert row, chosen for ModelId 105 or 106 when ShowType is not "1".
     */
    public class ImageOnlyHolder extends RecyclerView.ViewHolder implements ItemBinder {
        ImageView image;

        public ImageOnlyHolder(final View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);

            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            itemView.setBackgroundResource(typedValue.resourceId);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read at click time; ModelId chooses the target with the same
                    // rule as the banner listener.
                    final Map<String, String> item = getItem(getAdapterPosition());

                    if (item.get("ModelId").equals("105")) {
                        openWebView(item.get("AdvertisPath"));
                    } else if (item.get("ModelId").equals("106")) {
                        String path = "http://m.newsportal.example/ItemView_" + item.get("Id") + "/index.aspx";
                        openWebView(path);
                    } else {
                        openNewsView(item.get("Id"),
                                item.get("Title"),
                                item.get("CommentCount"));
                    }
                }
            });
        }

        @Override
        public void bind(Map<String, String> model) {
            // The picture is the only content bound; the same fallback drawable is used for
            // placeholder and error.
            Uri surl = Uri.parse("http://m.newsportal.example" + model.get("Image"));
            Glide.with(context)
                    .load(surl)
                    .crossFade()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.nopicxxnet3)
                    .error(R.drawable.nopicxxnet3)
                    .into(image);
        }
    }

    /**
     * Advert row with picture and title, chosen for ModelId 105 or 106 when ShowType is exactly
     * "1".
     */
    public class AdvertHolder extends RecyclerView.ViewHolder implements ItemBinder {
        ImageView image;
        TextView title;

        public AdvertHolder(final View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);

            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            itemView.setBackgroundResource(typedValue.resourceId);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ModelId 105 opens AdvertisPath and 106 a page built from Id, as in
                    // ImageOnlyHolder and the banner.
                    final Map<String, String> item = getItem(getAdapterPosition());

                    if (item.get("ModelId").equals("105")) {
                        openWebView(item.get("AdvertisPath"));
                    } else if (item.get("ModelId").equals("106")) {
                        String path = "http://m.newsportal.example/ItemView_" + item.get("Id") + "/index.aspx";
                        openWebView(path);
                    } else {
                        openNewsView(item.get("Id"),
                                item.get("Title"),
                                item.get("CommentCount"));
                    }
                }
            });
        }

        @Override
        public void bind(Map<String, String> model) {
            // Unlike ImageOnlyHolder, this layout also shows the item's Title above the picture.
            title.setText(model.get("Title"));

            Uri surl = Uri.parse("http://m.newsportal.example" + model.get("Image"));
            Glide.with(context)
                    .load(surl)
                    .crossFade()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.nopicxxnet3)
                    .error(R.drawable.nopicxxnet3)
                    .into(image);
        }
    }
}
