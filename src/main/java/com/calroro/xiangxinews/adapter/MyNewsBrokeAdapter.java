/*
 * Backs a RecyclerView of the user's news reports, each an object map, followed by a footer item
 * marked by ViewType "-1". It uses the same replace, append and view-type scheme as
 * ImageListAdapter, but the footer's bind also stores LastItemId into lastItemId, which
 * getLastItemId returns. Each report row shows user name, time, title, counts, an optional
 * address, a photo grid through MyNewsBrokePhotoGridAdapter and an inline list of comments. Its
 * holder wires the title, reply button and photo grid to NewsBrokeViewClickListener,
 * NewsBrokeCommentClickListener and MyNewsBrokePhotoClickListener, which read the clicked item
 * back through getItem.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.controls.common.CircleImageView;
import com.calroro.xiangxinews.controls.common.NoScrollGridView;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.network.ViewUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class MyNewsBrokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible so the click listeners can start activities from it.
     */
    Context context;
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private Set<Integer> positions = new HashSet<>();
    /**
     * Starts true until a footer is bound; after that it holds that footer's HasMore value.
     */
    public boolean hasMore = true;
    /**
     * Overwritten by each footer bind with its LastItemId; it stays 0 until then.
     */
    public int lastItemId = 0;
    /**
     * One avatar URL for every row, computed once per adapter.
     */
    private Uri avatarUri;
    private CJApplication app;

    public MyNewsBrokeAdapter(Context context) {
        this.context = context;
        app = CJApplication.getInstance();
        // The random Gaussian query makes each adapter instance's URL distinct, so Glide, which
        // caches by URL, fetches the avatar anew instead of reusing an older cached copy.
        avatarUri = Uri.parse("http://m.newsportal.example" + app.getUserImageUrl() + "?" + new Random().nextGaussian());
    }

    public void replaceItems(List<Map<String, Object>> objects) {
        positions.clear();
        items.clear();
        items.addAll(objects);
        this.notifyDataSetChanged();
    }

    // Keeps the footer item last: inserts the new items before it, then replaces it with the new footer
    public void appendItems(List<Map<String, Object>> objects) {
        // Same contract as ImageListAdapter.appendItems: objects must end with the new footer and
        // is shortened by one. With 3 rows plus footer and 2 objects plus footer, the rows go in
        // at 3 and 4 and the footer slot becomes 5.
        Map<String, Object> footItem = objects.remove(objects.size() - 1);
        int lastFootIndex = getItemCount() - 1;
        items.addAll(lastFootIndex, objects);
        notifyItemRangeInserted(lastFootIndex, objects.size());
        int newFootIndex = getItemCount() - 1;
        items.remove(newFootIndex);
        items.add(footItem);
        // A change notification makes the footer rebind, which refreshes both hasMore and
        // lastItemId.
        notifyItemChanged(newFootIndex);
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the value read from the last bound footer, not one derived from the rows.
     */
    public int getLastItemId() {
        return lastItemId;
    }

    interface ViewHolderBinder {
        void bind(Map<String, Object> data);
    }

    Map<String, Object> getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        Map<String, Object> item = getItem(position);
        // ViewType may be any object, but its string form must parse as an integer, and a missing
        // key throws NullPointerException.
        int itemViewType = Integer.valueOf(item.get("ViewType").toString());
        int layoutRes = R.layout.item_my_newsbroke_listitem;
        // -1 selects the footer layout; every other value is a report row whose position is
        // recorded.
        switch (itemViewType) {
            default:
                positions.add(position);
                layoutRes = R.layout.item_my_newsbroke_listitem;
                break;
            case -1:
                layoutRes = R.layout.item_my_newsbroke_footitem;
                break;
        }
        return layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        ViewUtil.setupViews((ViewGroup) view);
        RecyclerView.ViewHolder holder = null;
        // The layout id returned by getItemViewType selects the holder class here.
        switch (layoutRes) {
            case R.layout.item_my_newsbroke_footitem:
                holder = new FooterViewHolder(view);
                break;
            case R.layout.item_my_newsbroke_listitem:
                holder = new NewsBrokeViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderBinder) {
            ((ViewHolderBinder) holder).bind(getItem(position));
        }
    }

    public class NewsBrokeViewHolder extends RecyclerView.ViewHolder implements ViewHolderBinder {
        /**
         * Exposes the adapter to the three click listeners, which call its getItem and use its
         * context.
         */
        final MyNewsBrokeAdapter adapter = MyNewsBrokeAdapter.this;
        TextView userNameView;
        TextView addressView;
        TextView titleView;
        TextView timeView;
        TextView reviewCountView;
        TextView likeCountView;
        MyNewsBrokePhotoGridAdapter photoAdapter;
        NoScrollGridView photoGrid;
        CircleImageView avatarView;
        LinearLayout addressLayout;
        LinearLayout commentLayout;
        LinearLayout replyButton;
        public NewsBrokeViewHolder(View itemView) {
            super(itemView);
            userNameView = (TextView) itemView.findViewById(R.id.side_txtUserName);
            addressView = (TextView) itemView.findViewById(R.id.side_txtAddress);
            titleView = (TextView) itemView.findViewById(R.id.side_txtTitle);
            timeView = (TextView) itemView.findViewById(R.id.side_txtDateTime);
            reviewCountView = (TextView) itemView.findViewById(R.id.side_txtReviewCount);
            likeCountView = (TextView) itemView.findViewById(R.id.side_txtLikeCount);
            photoGrid = (NoScrollGridView) itemView.findViewById(R.id.side_Photolist);
            avatarView = (CircleImageView) itemView.findViewById(R.id.side_userImage);
            addressLayout = (LinearLayout) itemView.findViewById(R.id.side_layoutAddress);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.side_CommentlistLayout);
            replyButton = (LinearLayout) itemView.findViewById(R.id.side_btn_reply);
            // Listeners are attached once per holder and read the item at click time through
            // getAdapterPosition, so they follow recycling.
            titleView.setOnClickListener(new NewsBrokeViewClickListener(NewsBrokeViewHolder.this));
            replyButton.setOnClickListener(new NewsBrokeCommentClickListener(NewsBrokeViewHolder.this));
            photoGrid.setOnItemClickListener(new MyNewsBrokePhotoClickListener(NewsBrokeViewHolder.this));
        }

        @Override
        public void bind(Map<String, Object> data) {
            // Images must be an ArrayList of file names; the cast is unchecked, so wrong element
            // types fail only when read.
            ArrayList<String> photoNames = (ArrayList<String>) data.get("Images");
            final String url = data.get("Url").toString();
            final String newsID = data.get("Id").toString();
            userNameView.setText(data.get("UserName").toString());
            timeView.setText(data.get("InputTime").toString());
            titleView.setText(data.get("NewsTitle").toString());
            reviewCountView.setText(data.get("CommentCount").toString());
            likeCountView.setText(data.get("LikeCount").toString());
            // The address row is hidden when empty and shown again otherwise, because a recycled
            // holder may carry the previous row's state.
            if (AbStrUtil.isEmpty(data.get("Address").toString())) {
                addressLayout.setVisibility(View.GONE);
            } else {
                addressLayout.setVisibility(View.VISIBLE);
                addressView.setText(data.get("Address").toString());
            }
            // A new grid adapter is built on every bind so the grid shows only this report's
            // photos.
            photoAdapter = new MyNewsBrokePhotoGridAdapter(context, photoNames);
            photoGrid.setAdapter(photoAdapter);
            // CommentList must be a non-null list of maps holding UserName and Content.
            List<Map<String, String>> comments = (List<Map<String, String>>) data.get("CommentList");
            showComments(comments);
            // Every row shows the same current-user avatar from avatarUri, with an account icon on
            // error.
            Glide.with(context).load(avatarUri).error(R.drawable.ic_account_circle_e4666a).into(avatarView);
        }

        private void showComments(List<Map<String, String>> comments) {
            // Recycled holders still contain the previous report's comment views, so they are
            // cleared before rebuilding.
            commentLayout.removeAllViews();
            if (comments.size() > 0) {
                commentLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i <  comments.size(); i++)
                {
                    // Inflated with attachToRoot false and added explicitly, so the parent's
                    // layout params apply and each row is added once.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_sideitem_commentitem, commentLayout, false);
                    ViewUtil.setupViews((ViewGroup) view);
                    TextView userName = (TextView) view.findViewById(R.id.txt_commentUserName);
                    TextView content = (TextView) view.findViewById(R.id.txt_commentContent);
                    // The name is followed by a full-width colon.
                    userName.setText(comments.get(i).get("UserName") + "：");
                    content.setText(comments.get(i).get("Content"));
                    commentLayout.addView(view);
                }
            } else {
                // An empty list hides the section so no blank space is left.
                commentLayout.setVisibility(View.GONE);
            }
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder implements ViewHolderBinder {
        private TextView loadTextView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadTextView = (TextView) itemView.findViewById(R.id.load_text);
        }

        @Override
        public void bind(Map<String, Object> data) {
            // HasMore and LastItemId must be present, and LastItemId's string form must be an
            // integer or Integer.valueOf throws.
            hasMore = Boolean.valueOf(data.get("HasMore").toString());
            lastItemId = Integer.valueOf(data.get("LastItemId").toString());
            // Same texts as ImageListAdapter's footer: loading, then no more data when reports are
            // shown, or no content when the footer is alone.
            if (hasMore) {
                loadTextView.setText("正在加载中……");
            } else if (getItemCount() > 1) {
                loadTextView.setText("没有更多数据了");
            } else
                loadTextView.setText("暂无内容");
        }
    }
}
