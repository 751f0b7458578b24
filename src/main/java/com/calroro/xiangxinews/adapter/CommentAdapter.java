/*
 * Feeds a comment list from string maps: the last entry is a footer (ViewType -1) and all others
 * are comment rows. Binding the footer copies its "HasMore" and "LastItemId" into public fields,
 * which isHasMore and getLastItemId then report, so the next page request depends on the footer
 * having been bound. appendItems keeps the footer at the end of the list, in the same way as
 * ArticleAdapter.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.controls.common.CircleImageView;
import com.calroro.xiangxinews.network.ViewUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Map<String, String>> items = new ArrayList<>();
    private Set<Integer> seenPositions = new HashSet<>();
    /**
     * Starts true and lastItemId starts at 0, so before any footer is bound the adapter reports
     * more comments from item 0.
     */
    public boolean hasMore = true;
    public int lastItemId = 0;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the caller's entries and redraws everything; the footer fields keep their old values
     * until the new footer is bound.
     */
    public void replaceItems(List<Map<String, String>> items) {
        seenPositions.clear();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Requires a non-empty incoming list ending with a footer entry, which is removed from the
     * caller's list, and an adapter that already holds its footer. Example: 5 comments plus a
     * footer at 5, and 3 new comments arrive. They are inserted at 5–7, and the new footer
     * replaces the old one at 8 and is rebound.
     */
    public void appendItems(List<Map<String, String>> items) {
        //处理加载更多控件的位置，防止页面跳动
        Map<String, String> footer = items.remove(items.size() - 1);

        int preSize = getItemCount() - 1;
        this.items.addAll(preSize, items);
        notifyItemRangeInserted(preSize, items.size());

        preSize = getItemCount() - 1;
        this.items.remove(preSize);
        this.items.add(footer);
        notifyItemChanged(preSize);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getLastItemId() {
        return lastItemId;
    }

    private Map<String, String> getItem(int position) {
        return items.get(position);
    }

    /**
     * "ViewType" must be numeric, or Integer.valueOf throws; -1 selects the footer and every other
     * value a comment row.
     */
    @Override
    public int getItemViewType(int position) {
        int returnViewType;
        switch (Integer.valueOf(getItem(position).get("ViewType"))) {
            case -1:
                returnViewType = R.layout.item_side_comment_footitem;
                break;
            default:
                seenPositions.add(position);
                returnViewType = R.layout.item_side_comment_listitem;
                break;
        }

        return returnViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        ViewUtil.setupViews((ViewGroup) view);

        switch (viewType) {
            case R.layout.item_side_comment_listitem:
                return new CommentItemHolder(view);
            case R.layout.item_side_comment_footitem:
                return new CommentFooterHolder(view);
            // Not reached for types from getItemViewType, which returns only these two layouts.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentAdapter.CommentBinder) {
            ((CommentBinder) holder).bind(getItem(position));
        }
    }

    public class CommentItemHolder extends RecyclerView.ViewHolder implements CommentAdapter.CommentBinder {
        TextView userNameView;
        TextView dateTimeView;
        TextView contentView;
        CircleImageView userImageView;

        public CommentItemHolder(View itemView) {
            super(itemView);
            userNameView = (TextView) itemView.findViewById(R.id.comment_txtUserName);
            dateTimeView = (TextView) itemView.findViewById(R.id.comment_txtDateTime);
            contentView = (TextView) itemView.findViewById(R.id.comment_txtContent);
            userImageView = (CircleImageView) itemView.findViewById(R.id.comment_userImage);
        }

        @Override
        public void bind(Map<String, String> item) {
            userNameView.setText(item.get("UserName"));
            dateTimeView.setText(item.get("InputTime"));
            contentView.setText(item.get("Content"));
            // With no avatar path, a load still pending for the row's previous comment is cleared
            // and the default icon is set directly.
            if (!AbStrUtil.isEmpty(item.get("UserImage"))) {
                // The avatar path is appended to a fixed host prefix. No placeholder is set, only
                // the default icon on error.
                Uri uri = Uri.parse("http://m.newsportal.example" + item.get("UserImage"));
                Glide.with(context)
                        .load(uri)
                        .error(R.drawable.ic_account_circle_e4666a)
                        .into(userImageView);
            } else {
                Glide.clear(userImageView);
                userImageView.setImageResource(R.drawable.ic_account_circle_e4666a);
            }
        }
    }

    public class CommentFooterHolder extends RecyclerView.ViewHolder implements CommentAdapter.CommentBinder {
        private TextView loadTextView;

        public CommentFooterHolder(View view) {
            super(view);
            loadTextView = (TextView) view.findViewById(R.id.load_text);
        }

        /**
         * Runs whenever the footer scrolls into view, so hasMore and lastItemId always reflect the
         * most recently bound footer.
         */
        @Override
        public void bind(Map<String, String> item) {
            hasMore = Boolean.valueOf(item.get("HasMore"));
            // A footer without a numeric "LastItemId" throws NumberFormatException here, after
            // hasMore has already been updated.
            lastItemId = Integer.valueOf(item.get("LastItemId"));

            if (hasMore) {
                loadTextView.setText("正在加载中……");
            } else {
                // A count above 1 means comments exist besides the footer; only the footer gives
                // the "no comments" text.
                if (getItemCount() > 1)
                    loadTextView.setText("没有更多评论了");
                else
                    loadTextView.setText("暂无评论");
            }
        }
    }

    interface CommentBinder {
        void bind(Map<String, String> item);
    }
}
