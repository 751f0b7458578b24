/*
 * Feeds a RecyclerView of videos whose data is a list of string maps ending in a footer entry.
 * getItemViewType turns each entry's ViewType into a layout id, and onCreateViewHolder inflates
 * that layout and picks a holder. replaceItems resets the list, appendItems splices a page in
 * before the footer, and the footer's bind writes hasMore back into the adapter.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.activity.VideoWebViewActivity;
import com.calroro.xiangxinews.network.ViewUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoListAdapter extends EmptyAdapter {

    private List<Map<String, String>> items = new ArrayList<>();

    private Context context;
    private int nodeId;
    /**
     * Set by the footer holder from its HasMore value each time it binds, and reported by
     * hasMore().
     */
    public boolean hasMore;

    /**
     * Holds the positions for which getItemViewType returned the video layout; getLastItemId
     * reports its size.
     */
    private Set<Integer> viewedPositions = new HashSet<>();

    public VideoListAdapter(Context context, int nodeId) {
        this.context = context;
        this.nodeId = nodeId;
    }

    @Override
    public void replaceItems(List<Map<String, String>> items) {
        // Cleared first so getLastItemId counts only rows of the new data.
        viewedPositions.clear();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void appendItems(List<Map<String, String>> items) {
        // The last entry of the incoming page is the footer; it replaces the current footer.
        final Map<String,String> moreItem = items.remove(items.size()-1);
        // Assumes the list already ends with a footer, and the caller's list loses its last entry.
        // Example: with 4 videos plus a footer (5 entries) and a page of 3 videos plus a footer,
        // the 3 videos are inserted at index 4. The old footer, now at index 7, is then swapped
        // for the new one.
        int insertBeforeIndex = getItemCount()-1;
        this.items.addAll(insertBeforeIndex, items);
        notifyItemRangeInserted(insertBeforeIndex, items.size());

        int moreIndex = getItemCount() - 1;
        this.items.remove(moreIndex);
        this.items.add(moreItem);
        // Rebinding the footer runs its bind, which refreshes hasMore and the footer text.
        notifyItemChanged(moreIndex);
    }

    @Override
    public boolean hasMore() {
        return this.hasMore;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getLastItemId() {
        // Counts distinct video positions whose view type was requested; it is not the id of any
        // item.
        return viewedPositions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A ViewType of -1 marks the footer. Every other value renders as a video row and records
        // its position.
        switch (Integer.valueOf(getItem(position).get("ViewType"))) {
            case -1:
                return R.layout.item_video_footerview;
            default:
                viewedPositions.add(position);
                return R.layout.item_video_listitem;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemBinder) {
            ((ItemBinder) holder).bind(getItem(position));
        }
    }

    Map<String, String> getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is already a layout resource id, so it is inflated directly and then matched
        // against the same ids to choose the holder.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        ViewUtil.setupViews((ViewGroup) view);

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case R.layout.item_video_footerview:
                holder = new VideoFooterHolder(view);
                break;
            case R.layout.item_video_listitem:
                holder = new VideoItemHolder(view);
                break;
        }
        return holder;
    }

    final void openVideoView(String id, String title, String commentCount) {
        Intent intent = new Intent(context, VideoWebViewActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("Title", title);
        intent.putExtra("NodeId", String.valueOf(nodeId));
        intent.putExtra("CommentCount", commentCount);
        context.startActivity(intent);
    }


    public class VideoFooterHolder extends RecyclerView.ViewHolder implements ItemBinder {

        private TextView loadTextView;

        public VideoFooterHolder(View itemView) {
            super(itemView);
            loadTextView = (TextView) itemView.findViewById(R.id.load_text);
        }

        @Override
        public void bind(Map<String, String> item) {
            // Boolean.valueOf gives true only for "true" in any case, so a missing HasMore reads
            // as no more data.
            hasMore = Boolean.valueOf(item.get("HasMore"));
            if (hasMore) {
                loadTextView.setText("正在加载中……");
            } else {
                // More than one entry means videos exist beside the footer, so the end-of-list
                // message shows; otherwise the empty message shows.
                if (getItemCount() > 1) {
                    loadTextView.setText("没有更多数据了");
                } else {
                    loadTextView.setText("暂无内容");
                }
            }
        }
    }

    public class VideoItemHolder extends RecyclerView.ViewHolder implements ItemBinder {

        // Enclosing adapter, reached by VideoItemClickListener
        final VideoListAdapter adapter = VideoListAdapter.this;

        ImageView imageView;
        TextView titleView;

        public VideoItemHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.title);

            TypedValue typedValue = new TypedValue();
            // Resolves the theme's selectable background so the row shows touch feedback.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            itemView.setBackgroundResource(typedValue.resourceId);
            itemView.setClickable(true);
            itemView.setOnClickListener(new VideoItemClickListener(this));

        }

        @Override
        public void bind(final Map<String,String> item) {
            titleView.setText(item.get("Title"));
            imageView.setImageResource(R.drawable.nopicxxnet2);
            // The Image value is a path appended to the site host. Glide loads a tenth-size
            // thumbnail first and shows the placeholder while loading and on error.
            Uri uri = Uri.parse("http://m.news.example" + item.get("Image"));
            Glide.with(context)
                    .load(uri)
                    .crossFade()
                    .thumbnail(.1f)
                    .placeholder(R.drawable.nopicxxnet4)
                    .error(R.drawable.nopicxxnet4)
                    .into(imageView);
        }
    }

    interface ItemBinder {
        void bind(Map<String,String> item);
    }

}
