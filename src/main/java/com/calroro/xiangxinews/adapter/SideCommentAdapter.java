/*
 * Shows a flat list of comment previews: one layout and one holder, and each row shows the user
 * name followed by a full-width colon, then the content. replaceItems copies the caller's entries
 * and redraws the whole list; there is no footer, paging or view-type switch.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.network.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SideCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Map<String, String>> items = new ArrayList<>();

    public SideCommentAdapter(Context context) {
        this.context = context;
    }

    public void replaceItems(List<Map<String, String>> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sideitem_commentitem, parent, false);
        ViewUtil.setupViews((ViewGroup) view);

        return new SideCommentHolder(view);
    }

    /**
     * onCreateViewHolder only builds SideCommentHolder, so the cast always matches.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SideCommentHolder) holder).bind(items.get(position));
    }

    public class SideCommentHolder extends RecyclerView.ViewHolder {
        TextView userNameView;
        TextView contentView;

        public SideCommentHolder(View view) {
            super(view);
            userNameView = (TextView) view.findViewById(R.id.txt_commentUserName);
            contentView = (TextView) view.findViewById(R.id.txt_commentContent);
        }

        public void bind(Map<String, String> item) {
            // String concatenation turns an absent "UserName" into the text "null：".
            userNameView.setText(item.get("UserName") + "：");
            contentView.setText(item.get("Content"));
        }
    }
}
