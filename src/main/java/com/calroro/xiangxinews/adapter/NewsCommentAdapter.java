/*
 * Drives the RecyclerView of comments on one report, using string-valued row maps that end in a
 * footer whose ViewType is -1. It follows the same flow as NewsBrokeAdapter: ViewType becomes a
 * layout resource id used as the view type, and onCreateViewHolder builds a CommentHolder or
 * CommentFooterHolder. Binding the footer stores HasMore and LastItemId, which hasMore() and
 * getLastItemId() report when the next page is requested.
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

public class NewsCommentAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>  {
  private Context context;
  private List<Map<String, String>> items = new ArrayList<>();
  /**
   * Collects non-footer positions as view types are requested; replaceItems clears it.
   */
  private Set<Integer> seenPositions = new HashSet<>();
  public boolean hasMore=true;
  public int  lastItemId=0;
  public NewsCommentAdapter(Context context) {
    this.context = context;
  }

  public void replaceItems(List<Map<String, String>> items) {
    seenPositions.clear();
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  /**
   * The incoming list's last map must be the new footer, and it is removed from that list. The
   * other maps go in before the current footer, which is then swapped for the new one. With [x, F]
   * and [y, z, F2], y and z are inserted at 1, F at 3 becomes F2, and position 3 is refreshed.
   */
  public void appendItems(List<Map<String, String>> items) {
    Map<String, String> footItem = items.remove(items.size() - 1);
    int start = getItemCount() - 1;
    this.items.addAll(start, items);
    notifyItemRangeInserted(start, items.size());

    int footStart = getItemCount() - 1;
    this.items.remove(footStart);
    this.items.add(footItem);
    notifyItemChanged(footStart);
  }

  public boolean hasMore() {
    return hasMore;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
  public int getLastItemId(){
   return lastItemId;
  }
  private Map<String, String> getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getItemViewType(int position) {
    // Integer.valueOf throws on a missing or non-numeric ViewType; -1 selects the footer layout
    // and any other number a comment row.
    switch (Integer.valueOf(getItem(position).get("ViewType"))) {
      case -1:
        return R.layout.item_news_comment_footitem;
    }
    seenPositions.add(position);
    return R.layout.item_news_comment_listitem;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context)
        .inflate(viewType, parent, false);
    ViewUtil.setupViews((ViewGroup) itemView);

    RecyclerView.ViewHolder holder = null;
    switch (viewType) {

      case R.layout.item_news_comment_footitem:
        holder = new CommentFooterHolder(itemView);
        break;

      case R.layout.item_news_comment_listitem:
        holder = new CommentHolder(itemView);
        break;
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof Binder) {
      ((Binder) holder).bind(getItem(position));
    }
  }

  interface Binder {
    void bind(Map<String, String> item);
  }

  public class CommentHolder extends RecyclerView.ViewHolder implements Binder {
    TextView userName, dateTime, content;
    CircleImageView avatar;

    public CommentHolder(View itemView) {
      super(itemView);
      userName = (TextView) itemView.findViewById(R.id.comment_txtUserName);
      dateTime = (TextView) itemView.findViewById(R.id.comment_txtDateTime);
      content = (TextView) itemView.findViewById(R.id.comment_txtContent);
      avatar = (CircleImageView) itemView.findViewById(R.id.comment_userImage);

    }

    @Override
    public void bind(Map<String, String> item) {
      // A missing key gives null, which setText shows as empty text.
      userName.setText(item.get("UserName"));
      dateTime.setText(item.get("UpdateTime"));
      content.setText(item.get("Content"));
      // UserImage is a path appended to the host. An empty or missing value clears a load still
      // pending for the row's previous comment and shows the default avatar.
      if (!AbStrUtil.isEmpty(item.get("UserImage"))) {
        Uri imagePath =
            Uri.parse("http://m.news.example" + item.get("UserImage"));
        Glide.with(context).load(imagePath)
            .error(R.drawable.ic_account_circle_e4666a).into(avatar);
      } else {
        Glide.clear(avatar);
        avatar.setImageResource(R.drawable.ic_account_circle_e4666a);
      }
    }
  }

  public class CommentFooterHolder extends RecyclerView.ViewHolder  implements  Binder{
    private TextView loadText;
    public CommentFooterHolder(View itemView) {
      super(itemView);
      loadText = (TextView) itemView.findViewById(R.id.load_text);
    }

    public void bind(Map<String, String> item) {
      // Each footer bind overwrites the adapter's paging state. Boolean.valueOf treats anything
      // other than the text true, in any letter case, as false, and a null LastItemId throws.
      hasMore=Boolean.valueOf(item.get("HasMore")).booleanValue();
      lastItemId=Integer.valueOf(item.get("LastItemId")).intValue();
      if (hasMore) {
        loadText.setText("正在加载中……");
      } else {
        // A count above one means comments exist besides the footer, so the end-of-comments text
        // is shown; a lone footer gets the no-comments text.
        if (getItemCount() > 1) {
          loadText.setText("没有更多评论了");
        } else {
          loadText.setText("暂无评论");
        }
      }
    }
  }
}
