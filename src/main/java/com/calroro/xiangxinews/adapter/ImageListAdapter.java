/*
 * Backs a RecyclerView of image entries, each a string map, whose last item is expected to be a
 * footer marked by ViewType "-1" that reports whether more pages exist. Callers load a page with
 * replaceItems and add pages with appendItems. getItemViewType returns a layout resource that
 * onCreateViewHolder switches on to build the matching holder, and onBindViewHolder hands the item
 * map to that holder's bind. Binding the footer stores its HasMore flag in the adapter's hasMore
 * field. Tapping an image row goes through ImageItemClickListener to openImageView, which starts
 * ImageViewActivity.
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
import com.calroro.xiangxinews.activity.ImageViewActivity;
import com.calroro.xiangxinews.network.ViewUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageListAdapter extends EmptyAdapter {
    private Context context;
    private List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    /**
     * Holds the row positions seen by getItemViewType for non-footer items; it is cleared on
     * replaceItems, and its size is what getLastItemId returns.
     */
    private Set<Integer> positions = new HashSet<>();
    /**
     * Set by FooterViewHolder.bind from the footer's HasMore value, so it reflects the footer most
     * recently bound.
     */
    public boolean hasMore;
    /**
     * Passed on as the NodeId extra of every image view Intent, as a string.
     */
    private int nodeId;

    public ImageListAdapter(Context context, int nodeId) {
        this.context = context;
        this.nodeId = nodeId;
    }

    @Override
    public void replaceItems(List<Map<String, String>> objects) {
        // Positions are cleared together with the items so that getLastItemId counts only rows of
        // the new list.
        positions.clear();
        items.clear();
        items.addAll(objects);
        this.notifyDataSetChanged();
    }

    // Keeps the footer item last: inserts the new items before it, then replaces it with the new footer
    @Override
    public void appendItems(List<Map<String, String>> objects) {
        // objects must be non-empty with its footer last, and the adapter must already hold a
        // footer; the caller's list loses its last element. Example: 5 items (4 plus footer) and 3
        // objects (2 plus footer): footItem is taken off, lastFootIndex is 4, the 2 rows go in at
        // 4 and 5, and the old footer moves to 6, where the new one replaces it.
        Map<String, String> footItem = objects.remove(objects.size() - 1);
        int lastFootIndex = getItemCount() - 1;
        items.addAll(lastFootIndex, objects);
        // Only the inserted range is announced, so existing rows keep their views and scroll
        // position.
        notifyItemRangeInserted(lastFootIndex, objects.size());
        int newFootIndex = getItemCount() - 1;
        items.remove(newFootIndex);
        items.add(footItem);
        // Announced as a change rather than a move, so the footer row is rebound with the new
        // HasMore value.
        notifyItemChanged(newFootIndex);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getLastItemId() {
        // Counts distinct non-footer positions recorded by getItemViewType, not an id taken from
        // the data.
        return positions.size();
    }

    interface ViewHolderBinder {
        void bind(Map<String, String> data);
    }

    Map<String, String> getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        Map<String, String> item = getItem(position);
        // ViewType must be an integer string; a missing or non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        int itemViewType = Integer.valueOf(item.get("ViewType"));
        int layoutRes = R.layout.item_image_listitem;
        // Any value other than -1 is treated as an image row, and only those positions are
        // recorded.
        switch (itemViewType) {
            default:
                positions.add(position);
                layoutRes = R.layout.item_image_listitem;
                break;
            case -1:
                layoutRes = R.layout.item_image_footerview;
                break;
        }
        // The layout resource id doubles as the view type, so onCreateViewHolder receives it and
        // can inflate it directly.
        return layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        ViewUtil.setupViews((ViewGroup) view);
        RecyclerView.ViewHolder holder = null;
        switch (layoutRes) {
            case R.layout.item_image_footerview:
                holder = new FooterViewHolder(view);
                break;
            case R.layout.item_image_listitem:
                holder = new ImageItemViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder types implement ViewHolderBinder, so binding is dispatched without checking
        // which layout was used.
        if (holder instanceof ImageListAdapter.ViewHolderBinder) {
            ((ImageListAdapter.ViewHolderBinder) holder).bind(getItem(position));
        }
    }

    final void openImageView(String newsId, String title, String commentCount) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("Id", newsId);
        intent.putExtra("Title", title);
        // nodeId is an int field, converted so that every extra of this Intent is a String.
        intent.putExtra("NodeId", String.valueOf(nodeId));
        intent.putExtra("CommentCount", commentCount);
        context.startActivity(intent);
    }

    public class ImageItemViewHolder extends RecyclerView.ViewHolder implements ViewHolderBinder {
        /**
         * Gives ImageItemClickListener access to the enclosing adapter's items and to
         * openImageView.
         */
        final ImageListAdapter adapter = ImageListAdapter.this;
        ImageView imageView;
        TextView titleView;
        TextView countView;

        public ImageItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.title);
            countView = (TextView) itemView.findViewById(R.id.txt_imgcount);
            TypedValue outValue = new TypedValue();
            // Resolves the theme's selectable background so the row shows the standard touch
            // feedback.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            itemView.setBackgroundResource(outValue.resourceId);
            itemView.setClickable(true);
            // The listener is attached once per holder and looks up the item at click time, so a
            // recycled holder opens its current item.
            itemView.setOnClickListener(new ImageItemClickListener(ImageItemViewHolder.this));
        }

        @Override
        public void bind(Map<String, String> data) {
            titleView.setText(data.get("Title"));
            countView.setText(data.get("ImageCount"));
            // Image holds a path that is appended to the site base; a null value puts the text
            // "null" into the URL.
            Uri imageuri = Uri.parse("http://m.newsportal.example" + data.get("Image"));
            // thumbnail(0.1f) first shows a copy at a tenth of the size; the same drawable is
            // shown while loading and on failure.
            Glide.with(context).load(imageuri).crossFade().thumbnail(0.1f).placeholder(R.drawable.nopicxxnet4).error(R.drawable.nopicxxnet4).into(imageView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder implements ViewHolderBinder {
        private TextView loadTextView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadTextView = (TextView) itemView.findViewById(R.id.load_text);
        }

        @Override
        public void bind(Map<String, String> data) {
            // Boolean.valueOf is true only for "true" in any letter case, so a missing HasMore
            // counts as no more data.
            hasMore = Boolean.valueOf(data.get("HasMore"));
            // Shows a loading text; otherwise "no more data" when rows exist besides the footer,
            // or "no content yet" when the footer is alone.
            if (hasMore) {
                loadTextView.setText("正在加载中……");
            } else if (getItemCount() > 1) {
                loadTextView.setText("没有更多数据了");
            } else
                loadTextView.setText("暂无内容");
        }
    }
}
