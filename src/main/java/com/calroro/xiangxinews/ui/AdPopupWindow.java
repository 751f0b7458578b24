/*
 * Builds a full-screen popup that shows one advertisement image loaded from the network, with a
 * jump button. The caller's single click listener is attached to both the button and the image, so
 * it must tell them apart by the clicked view if they need different actions. The window is only
 * configured here; showing and dismissing it are left to the caller.
 */
package com.calroro.xiangxinews.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;

public class AdPopupWindow extends PopupWindow {

    private View rootView;
    private Button jumpButton;
    private ImageView adImage;


    /**
     * adImageUrl is a path relative to the fixed host, and the image request starts during
     * construction, before the window is shown.
     */
    @SuppressLint("InflateParams")
    public AdPopupWindow(Context context, View.OnClickListener onClickListener, String adImageUrl) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent because the popup window, not a view group, hosts this view,
        // so layout params on the root are not applied.
        rootView = inflater.inflate(R.layout.layout_bootad, null);
        jumpButton = (Button) rootView.findViewById(R.id.adJumpButton);
        adImage = (ImageView) rootView.findViewById(R.id.adImage);

        // One listener serves both views, so a tap on the image or on the button triggers the same
        // callback.
        jumpButton.setOnClickListener(onClickListener);
        adImage.setOnClickListener(onClickListener);

        // adImageUrl is appended to the fixed host unchanged. A null value becomes the text "null"
        // in the path.
        Uri uri = Uri.parse("http://m.newsportal.example/"+adImageUrl);
        // 加载广告图片，加载中和失败时显示默认图
        Glide.with(context)
                .load(uri).crossFade()
                .thumbnail(0.1f)
                .placeholder(R.drawable.nopicxxnet4)
                .error(R.drawable.nopicxxnet4)
                .into(adImage);

        // 设置弹出窗体的View
        this.setContentView(rootView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

}
