/*
 * Feeds a RecyclerView of news entries given as string maps. Each map's "ViewType", "ModelId" and
 * "ShowType" choose one of five rows: a picture banner, a plain article, two ad styles or a
 * loading footer. The chosen layout resource id doubles as the view type, so onCreateViewHolder
 * inflates it directly and maps it back to a holder, and every holder fills itself through
 * ArticleBinder.bind. Lists arrive with the footer entry last; appendItems inserts new rows above
 * it. Binding the footer updates hasMore, and openNewsView and openWebView start the detail and
 * web screens from the adapter's context.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbLogUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.activity.NewsViewActivity;
import com.calroro.xiangxinews.activity.WebViewActivity;
import com.calroro.xiangxinews.network.JsonUtil;
import com.calroro.xiangxinews.network.ViewUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArticleAdapter extends EmptyAdapter {
    private Context context;
    /**
     * Written only by ArticleFooterHolder.bind from the footer's "HasMore"; until a footer is
     * bound it stays false.
     */
    public boolean hasMore;
    private List<Map<String, String>> items = new ArrayList<>();
    /**
     * Sent as the "NodeId" extra, converted to a string, whenever openNewsView starts the detail
     * screen.
     */
    private int nodeId;

    public ArticleAdapter(Context context, int nodeId) {
        this.context = context;
        this.nodeId = nodeId;
    }

    /**
     * Positions of content rows (neither footer nor banner) whose view type has been requested.
     * Because it is a set, a position asked about repeatedly counts once; its size is what
     * getLastItemId returns.
     */
    private Set<Integer> viewedPositions = new HashSet<>();

    @Override
    public void replaceItems(List<Map<String, String>> items) {
        // Clearing here restarts the count behind getLastItemId for the new list. The caller's
        // entries are copied, so later changes to the caller's list do not reach the adapter.
        viewedPositions.clear();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Requires a non-empty incoming list whose last entry is the new footer, and an adapter that
     * already holds its own footer. The footer is removed from the caller's list itself. Example:
     * 10 rows plus a footer at index 10, then 5 new rows plus a footer arrive. The 5 rows go in at
     * 10–14, pushing the old footer to 15. The old footer is then replaced by the new one at 15.
     * The footer row stays on screen and is rebound, not removed and re-inserted.
     */
    @Override
    public void appendItems(List<Map<String, String>> items) {
        //处理加载更多控件的位置，防止页面跳动
        Map<String, String> footer = items.remove(items.size() - 1);

        // The index of the current footer; with an empty adapter this is -1 and addAll throws
        // IndexOutOfBoundsException.
        int preSize = getItemCount() - 1;
        this.items.addAll(preSize, items);
        notifyItemRangeInserted(preSize, items.size());

        // Recomputed after the insert, so it points at the old footer, which now sits at the end.
        preSize = getItemCount() - 1;
        this.items.remove(preSize);
        this.items.add(footer);
        notifyItemChanged(preSize);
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
     * Not an id taken from the data: it is the number of distinct content positions that have had
     * their view type requested.
     */
    @Override
    public int getLastItemId() {
        return viewedPositions.size();
    }

    /**
     * Integer.valueOf throws NumberFormatException when "ViewType" or "ModelId" is absent or not
     * numeric, so every entry needs a numeric "ViewType" and every content entry a numeric
     * "ModelId". Returning layout ids keeps the five row types distinct without a separate
     * constant table.
     */
    @Override
    public int getItemViewType(int position) {
        int returnViewType;
        switch (Integer.valueOf(getItem(position).get("ViewType"))) {
            case -1:
                returnViewType = R.layout.item_article_footerview;
                break;
            case 1:
                returnViewType = R.layout.item_article_viewpage;
                break;
            default:
                // Only content rows reach this line, so banner and footer positions never count
                // toward getLastItemId.
                viewedPositions.add(position);

                //判断广告
                switch (Integer.valueOf(getItem(position).get("ModelId"))) {
                    case 105:
                    case 106:
                        // "ShowType" is compared as the string "1", which selects the
                        // title-and-image ad; any other value, such as "2", selects the image-only
                        // ad.
                        returnViewType = getItem(position).get("ShowType").equals("1") ? R.layout.item_article_advertis1 : R.layout.item_article_advertis2;
                        break;
                    default:
                        returnViewType = R.layout.item_article_listitem;
                        break;
                }
                break;
        }

        return returnViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleAdapter.ArticleBinder) {
            ((ArticleBinder) holder).bind(getItem(position));
        }
    }

    Map<String, String> getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflation needs no lookup table because viewType is already a layout id.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        ViewUtil.setupViews((ViewGroup)view);

        switch (viewType) {
            case R.layout.item_article_listitem:
                return new ArticleItemHolder(view);
            case R.layout.item_article_footerview:
                return new ArticleFooterHolder(view);
            case R.layout.item_article_viewpage:
                return new ArticleSlideHolder(view);
            case R.layout.item_article_advertis1:
                return new ArticleAdHolder(view);
            case R.layout.item_article_advertis2:
                return new ArticleImageAdHolder(view);
            // Not reached for types from getItemViewType, which only returns the five layouts
            // above.
            default:
                return null;
        }
    }

    /**
     * Banner row: a ViewPager over pictures parsed from the entry's "PicList" JSON, with a title
     * line and a row of indicator dots. One BannerPagerAdapter serves as both the pager's adapter
     * and its page listener, so a page change also updates the title and dots.
     */
    public class ArticleSlideHolder extends RecyclerView.ViewHolder implements ArticleAdapter.ArticleBinder {
        private BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
        final ArticleAdapter adapter = ArticleAdapter.this;
        private ViewPager viewPager;
        private ViewGroup indicatorLayout;
        private TextView titleView;
        /**
         * The holder's own picture list, separate from the outer adapter's rows. The inner pager
         * adapter's items refers to this list, because it is the nearest enclosing field with that
         * name.
         */
        List<Map<String, String>> items = new ArrayList<>();

        public ArticleSlideHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            indicatorLayout = (ViewGroup) view.findViewById(R.id.indicator);
            viewPager = (ViewPager) view.findViewById(R.id.pager);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(pagerAdapter);
        }

        @Override
        public void bind(Map<String, String> item) {
            try {
                // The list is cleared before parsing, so a failed parse is only logged and leaves
                // the banner empty.
                items.clear();
                items.addAll(JsonUtil.fromJson(item.get("PicList"), new TypeReference<List<Map<String, String>>>() {
                }));
            } catch (Exception e) {
                AbLogUtil.e(context, e.getMessage());
            }
            // Rebuilds the pages, dots and title from the list as it now stands.
            pagerAdapter.notifyDataSetChanged();
        }

        /**
         * notifyDataSetChanged builds one ImageView page and one indicator dot per picture ahead
         * of time, and instantiateItem only attaches those ready-made views. Dot i belongs to page
         * i, which is how onPageSelected finds the dot to focus.
         */
        class BannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
            /**
             * Index of the focused dot. It survives rebuilds, so notifyDataSetChanged can reselect
             * the same page afterwards.
             */
            int currentPosition;
            private List<View> pageViews = new ArrayList<>();
            final ArticleSlideHolder slideHolder = ArticleSlideHolder.this;
            /**
             * One listener instance is shared by every page and receives this pager adapter.
             */
            private View.OnClickListener clickListener = new ArticleSlideItemClickListener(this);

            private static final int INDICATOR_UNFOCUSED = R.drawable.page_indicator_unfocused;
            private static final int INDICATOR_FOCUSED = R.drawable.page_indicator_focused;

            private BannerPagerAdapter() {
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is detached but kept in pageViews, so the same page can be attached
                // again later.
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Every change rebuilds pageViews, so no attached page is kept.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Reads the view built in notifyDataSetChanged; position has to be below
                // pageViews.size(), which equals getCount().
                View view = pageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Never called with items empty, where this modulo would throw.
                int actualPosition = position % getCount();
                titleView.setText(items.get(actualPosition).get("Title"));
                // The previous dot is reset before the new one is focused, so only one indicator
                // is ever highlighted. After a rebuild with fewer items it is gone.
                if (getIndicatorView(currentPosition) != null) {
                    getIndicatorView(currentPosition).setBackgroundResource(INDICATOR_UNFOCUSED);
                }
                getIndicatorView(actualPosition).setBackgroundResource(INDICATOR_FOCUSED);
                currentPosition = actualPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void notifyDataSetChanged() {
                pageViews.clear();
                indicatorLayout.removeAllViews();
                // One LayoutParams object is shared by all dots. Its values are raw pixels: each
                // dot is 10 × 10 px with 5 px on either side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                params.setMargins(5, 0, 5, 0);

                for (Map<String, String> item : items) {
                    ImageView pageView = new ImageView(context);
                    pageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    pageView.setOnClickListener(clickListener);
                    pageViews.add(pageView);
                    // The "Image" path is appended to a fixed host prefix. Glide first shows a
                    // tenth-size thumbnail and uses the placeholder drawable while loading and
                    // after a failure.
                    Uri uri = Uri.parse("http://m.newsportal.example" + item.get("Image"));
                    Glide.with(context)
                            .load(uri)
                            .crossFade()
                            .thumbnail(0.1f)
                            .placeholder(R.drawable.nopicxxnet4)
                            .error(R.drawable.nopicxxnet4)
                            .into(pageView);
                    View indicatorView = new View(context);
                    indicatorView.setLayoutParams(params);
                    indicatorView.setBackgroundResource(R.drawable.page_indicator_unfocused);
                    indicatorLayout.addView(indicatorView);
                }
                // After the rebuild every dot is unfocused. Reselecting the remembered page
                // restores its dot and title; with no items there is no title.
                super.notifyDataSetChanged();
                if (getCount() > 0) {
                    // Example: page 4 was focused and the new list has 3 pictures. 4 % 3 = 1
                    // selects picture 1, and dot 4 no longer exists, so only dot 1 is changed.
                    onPageSelected(currentPosition);
                } else {
                    titleView.setText(null);
                }
            }

            /**
             * getChildAt returns null for an index past the last dot, which the null check in
             * onPageSelected relies on.
             */
            private View getIndicatorView(int position) {
                return indicatorLayout.getChildAt(position);
            }
        }
    }

    /**
     * Plain article row showing title, date, node name and image. Taps go to an
     * ArticleItemClickListener built with this holder.
     */
    public class ArticleItemHolder extends RecyclerView.ViewHolder implements ArticleAdapter.ArticleBinder {
        TextView titleView;
        TextView nodeNameView;
        TextView dateTimeView;
        ImageView imageView;
        final ArticleAdapter adapter = ArticleAdapter.this;

        public ArticleItemHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            titleView = (TextView) view.findViewById(R.id.title);
            dateTimeView = (TextView) view.findViewById(R.id.datetime);
            nodeNameView = (TextView) view.findViewById(R.id.nodeName);
            //设置背景
            TypedValue typedValue = new TypedValue();
            // With resolveRefs true, resourceId is the theme's selectable background drawable,
            // which gives the row pressed feedback once it is clickable.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            view.setBackgroundResource(typedValue.resourceId);
            view.setClickable(true);
            view.setOnClickListener(new ArticleItemClickListener(this));
        }

        @Override
        public void bind(Map<String, String> item) {
            titleView.setText(item.get("Title"));
            dateTimeView.setText(item.get("DateTime"));
            nodeNameView.setText(item.get("NodeName"));
            // The image path is appended to the same fixed host prefix as the banner, and a failed
            // load shows the nopicxxnet3 drawable.
            Uri uri = Uri.parse("http://m.newsportal.example" + item.get("Image"));
            Glide.with(context)
                    .load(uri)
                    .crossFade()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.nopicxxnet3)
                    .error(R.drawable.nopicxxnet3)
                    .into(imageView);
        }
    }

    /**
     * Ad row with title and image; a tap is routed by "ModelId" (see ArticleAdClickListener).
     */
    public class ArticleAdHolder extends RecyclerView.ViewHolder implements ArticleAdapter.ArticleBinder {
        ImageView imageView;
        TextView titleView;
        final ArticleAdapter adapter = ArticleAdapter.this;

        /**
         * Uses the same theme background and clickable setup as ArticleItemHolder, so ad rows give
         * the same touch feedback as articles.
         */
        public ArticleAdHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            titleView = (TextView) view.findViewById(R.id.title);
            //设置背景
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            view.setBackgroundResource(typedValue.resourceId);
            view.setClickable(true);
            view.setOnClickListener(new ArticleAdClickListener(this));
        }

        @Override
        public void bind(Map<String, String> item) {
            titleView.setText(item.get("Title"));
            Uri uri = Uri.parse("http://m.newsportal.example" + item.get("Image"));
            Glide.with(context)
                    .load(uri)
                    .crossFade()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.nopicxxnet3)
                    .error(R.drawable.nopicxxnet3)
                    .into(imageView);
        }
    }

    /**
     * Image-only ad row; a tap is routed by "ModelId" (see ArticleImageAdClickListener).
     */
    public class ArticleImageAdHolder extends RecyclerView.ViewHolder implements ArticleAdapter.ArticleBinder {
        ImageView imageView;
        final ArticleAdapter adapter = ArticleAdapter.this;

        public ArticleImageAdHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            //设置背景
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            view.setBackgroundResource(typedValue.resourceId);
            view.setClickable(true);
            view.setOnClickListener(new ArticleImageAdClickListener(this));
        }

        @Override
        public void bind(Map<String, String> item) {
            Uri uri = Uri.parse("http://m.newsportal.example" + item.get("Image"));
            Glide.with(context)
                    .load(uri)
                    .crossFade()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.nopicxxnet3)
                    .error(R.drawable.nopicxxnet3)
                    .into(imageView);
        }
    }

    /**
     * Last row of every list. Binding it both shows the loading state and publishes the footer's
     * "HasMore" into the adapter's hasMore.
     */
    public class ArticleFooterHolder extends RecyclerView.ViewHolder implements ArticleAdapter.ArticleBinder {
        private TextView loadTextView;

        public ArticleFooterHolder(View view) {
            super(view);
            loadTextView = (TextView) view.findViewById(R.id.load_text);
        }

        @Override
        public void bind(Map<String, String> item) {
            // Boolean.valueOf is true only for "true", ignoring case; an absent or other value
            // gives false.
            hasMore = Boolean.valueOf(item.get("HasMore"));

            if (hasMore) {
                loadTextView.setText("正在加载中……");
            } else {
                // A count above 1 means content rows exist besides this footer, so the "no more"
                // text is shown. A list holding only the footer shows the "no content" text
                // instead.
                if (getItemCount() > 1)
                    loadTextView.setText("没有更多数据了");
                else
                    loadTextView.setText("暂无内容");
            }
        }
    }

    /**
     * Implemented by all five holders, so onBindViewHolder can hand any row its map without
     * knowing the concrete holder.
     */
    interface ArticleBinder {
        void bind(Map<String, String> item);
    }

    /**
     * Starts the detail screen from the adapter's context with string extras Id, Title, NodeId and
     * CommentCount.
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
     * Opens the web screen on the given URL with a fixed title extra.
     */
    void openWebView(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Url", url);
        intent.putExtra("Title", "推广");
        context.startActivity(intent);
    }
}
