/*
 * Drives the RecyclerView of user news reports; each row is a map from the server, and the list is
 * expected to end with a footer map whose ViewType is -1. getItemViewType maps ViewType to a
 * layout id, onCreateViewHolder builds an ItemHolder or FooterHolder for it, and onBindViewHolder
 * passes the row's map to that holder's bind. Binding the footer copies HasMore and LastItemId
 * into the adapter, where hasMore() and getLastItemId() read them for the next page request.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import java.util.Set;

public class NewsBrokeAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>  {
  Context context;
  private List<Map<String, Object>> items = new ArrayList<>();
  /**
   * Records non-footer positions as their view types are requested; replaceItems empties it.
   */
  private Set<Integer> seenPositions = new HashSet<>();
  CJApplication app;
  /**
   * Start as if a first page may follow; both are overwritten each time the footer row is bound.
   */
  public boolean hasMore=true;
  public int  lastItemId=0;
  public NewsBrokeAdapter(Context context) {
    this.context = context;
    app = CJApplication.getInstance();

  }

  public void replaceItems(List<Map<String, Object>> items) {
    seenPositions.clear();
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  /**
   * Expects the adapter to end with a footer already and the incoming list to end with the new
   * one, which is removed from the caller's list. With rows [a, b, F] and input [c, d, F2], c and
   * d go in at 2 to give [a, b, c, d, F]; F at 4 is then swapped for F2, and refreshing position 4
   * rebinds the footer so hasMore updates.
   */
  public void appendItems(List<Map<String, Object>> items) {
    Map<String, Object> footItem = items.remove(items.size() - 1);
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
  Map<String, Object> getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getItemViewType(int position) {
    // View types are layout resource ids, so onCreateViewHolder can inflate the type directly. A
    // ViewType of -1 means footer and any other number means a report row; a non-numeric value
    // makes the parse throw.
    switch (Integer.valueOf(getItem(position).get("ViewType").toString())) {
      case -1:
        return R.layout.item_side_footerview;
    }
    seenPositions.add(position);
    return R.layout.item_side_listitem;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context)
        .inflate(viewType, parent, false);
    ViewUtil.setupViews((ViewGroup) itemView);

    RecyclerView.ViewHolder holder = null;
    switch (viewType) {

      case R.layout.item_side_footerview:
        holder = new FooterHolder(itemView);
        break;

      case R.layout.item_side_listitem:
        holder = new ItemHolder(itemView);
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
    void bind(Map<String, Object> item);
  }

  public class ItemHolder extends RecyclerView.ViewHolder implements Binder {
    /**
     * Gives the top-level click listener classes access to the adapter's context, app and getItem.
     */
    final NewsBrokeAdapter adapter = NewsBrokeAdapter.this;
    TextView userName, address, title, dateTime, reviewCount, likeCount;
    CircleImageView userAvatar;
    NoScrollGridView photoGrid;
    LinearLayout commentLayout, likeButton, replyButton,addressLayout;
    ImageView likeIcon;
    NewsBrokePhotoGridAdapter photoAdapter;

    public ItemHolder(View itemView) {
      super(itemView);
      userName = (TextView) itemView.findViewById(R.id.side_txtUserName);
      address = (TextView) itemView.findViewById(R.id.side_txtAddress);
      title = (TextView) itemView.findViewById(R.id.side_txtTitle);
      dateTime = (TextView) itemView.findViewById(R.id.side_txtDateTime);
      reviewCount = (TextView) itemView.findViewById(R.id.side_txtReviewCount);
      likeCount = (TextView) itemView.findViewById(R.id.side_txtLikeCount);
      likeIcon = (ImageView) itemView.findViewById(R.id.side_imgLikeCount);
      photoGrid = (NoScrollGridView) itemView.findViewById(R.id.side_Photolist);
      commentLayout = (LinearLayout) itemView.findViewById(R.id.side_CommentlistLayout);
      userAvatar = (CircleImageView) itemView.findViewById(R.id.side_userImage);
      likeButton = (LinearLayout) itemView.findViewById(R.id.side_btn_like);
      replyButton = (LinearLayout) itemView.findViewById(R.id.side_btn_reply);
      addressLayout=(LinearLayout)itemView.findViewById(R.id.side_layoutAddress);
      // Listeners are attached once per holder and read the row from getAdapterPosition when
      // tapped, so they follow the holder as it is rebound to other rows.
      title.setOnClickListener(new NewsClickListener(this));
      replyButton.setOnClickListener(new CommentClickListener(this));
      likeButton.setOnClickListener(new LikeClickListener(this));
      photoGrid.setOnItemClickListener(new ItemPhotoClickListener(this));

    }

    @Override
    public void bind(Map<String, Object> item) {
      // Images holds file names, which NewsBrokePhotoGridAdapter and ItemPhotoClickListener turn
      // into full URLs; a null Images or CommentList throws further down.
      final ArrayList<String> photoList = (ArrayList<String>) item.get("Images");
      userName.setText(item.get("UserName").toString());
      dateTime.setText(item.get("InputTime").toString());
      likeCount.setText(item.get("LikeCount").toString());
      title.setText(item.get("NewsTitle").toString());
      reviewCount.setText(item.get("CommentCount").toString());
      likeCount.setText(item.get("LikeCount").toString());
      // An empty Address hides the whole address row instead of leaving a blank label.
      if (AbStrUtil.isEmpty(item.get("Address").toString())) {
        addressLayout.setVisibility(View.GONE);
      } else {
        addressLayout.setVisibility(View.VISIBLE);
        address.setText(item.get("Address").toString());
      }
      if (photoList.size() > 0) {
        photoGrid.setVisibility(View.VISIBLE);
        // A new grid adapter is made on each bind, so a recycled grid shows only this row's
        // photos.
        photoAdapter = new NewsBrokePhotoGridAdapter(context, photoList);
        photoGrid.setAdapter(photoAdapter);
      } else {
        photoGrid.setVisibility(View.GONE);
      }
      List<Map<String, String>> commentList = (List<Map<String, String>>) item.get("CommentList");
      bindComments(commentList);
      if (!AbStrUtil.isEmpty(item.get("UserImage").toString())) {
        Uri imagePath =
            Uri.parse("http://m.news.example" + item.get("UserImage").toString());
        Glide.with(context).load(imagePath)
            .error(R.drawable.ic_account_circle_e4666a).into(userAvatar);
      } else {
        // A load still pending for the row's previous report would overwrite the default icon.
        Glide.clear(userAvatar);
        userAvatar.setImageResource(R.drawable.ic_account_circle_e4666a);
      }
      // Only the string 1 counts as liked; LikeResultHandler writes 1 or 0 here after a toggle.
      if (item.get("IsLike").toString().equals("1")) {
        likeIcon.setImageResource(R.drawable.ic_thumb_up_orange);
      } else {
        likeIcon.setImageResource(R.drawable.ic_thumb_up_b5b5b5);
      }


    }

    private void bindComments(List<Map<String, String>> comments) {
      // Comment views left from the row this holder showed before are removed first. Without this
      // step, a rebind would stack the old and new comments.
      commentLayout.removeAllViews();
      if (comments.size() > 0) {
        commentLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < comments.size(); i++) {
          View commentView = LayoutInflater.from(context).inflate(R.layout.item_sideitem_commentitem, commentLayout, false);
          ViewUtil.setupViews((ViewGroup) commentView);
          TextView commentUserName = (TextView) commentView.findViewById(R.id.txt_commentUserName);
          TextView commentContent = (TextView) commentView.findViewById(R.id.txt_commentContent);
          commentUserName.setText(comments.get(i).get("UserName") + "：");
          commentContent.setText(comments.get(i).get("Content"));
          commentLayout.addView(commentView);
        }
      } else {
        commentLayout.setVisibility(View.GONE);
      }

    }

  }

  public class FooterHolder extends RecyclerView.ViewHolder implements Binder {
    private TextView loadText;

    public FooterHolder(View itemView) {
      super(itemView);
      loadText = (TextView) itemView.findViewById(R.id.load_text);
    }

    public void bind(Map<String, Object> item) {
      // Runs on every footer bind and is the only place hasMore and lastItemId change, so they
      // match the footer most recently bound. Boolean.valueOf gives true only for the text true,
      // in any letter case.
      hasMore=Boolean.valueOf(item.get("HasMore").toString()).booleanValue();
      lastItemId=Integer.valueOf(item.get("LastItemId").toString()).intValue();
      if (hasMore) {
        loadText.setText("正在加载中……");
      } else {
        // More than one row means reports exist besides the footer, so the end-of-list text is
        // shown; a lone footer gets the empty-list text.
        if (getItemCount() > 1) {
          loadText.setText("没有更多数据了");
        } else {
          loadText.setText("暂无内容");
        }
      }

    }
  }


}
