/*
 * Builds a photo-source popup with take-photo, pick-photo and cancel buttons. All three buttons
 * share the caller's listener, which must tell them apart by view. A touch released above the
 * pop_layout area closes the popup through PopupOutsideTouchListener, which reads rootView.
 */
package com.calroro.xiangxinews.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;

public class PicDialogPopupWindow extends PopupWindow {

    /**
     * Package-visible because PopupOutsideTouchListener looks up pop_layout through it.
     */
    View rootView;
    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button cancelButton;


    /**
     * Unlike the full-screen popups, the height is WRAP_CONTENT, so the window only spans the
     * dialog content. The background is black with alpha 0x80, about half opacity.
     */
    @SuppressLint("InflateParams")
    public PicDialogPopupWindow(Context context,
                                View.OnClickListener onClickListener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootView = inflater.inflate(R.layout.layout_dialog_pic, null);
        takePhotoButton = (Button) rootView.findViewById(R.id.takePhotoBtn);
        pickPhotoButton = (Button) rootView.findViewById(R.id.pickPhotoBtn);
        cancelButton = (Button) rootView.findViewById(R.id.cancelBtn);

        // The cancel button gets the caller's listener as well, and nothing here dismisses the
        // window on cancel, so that listener must do it.
        cancelButton.setOnClickListener(onClickListener);
        pickPhotoButton.setOnClickListener(onClickListener);
        takePhotoButton.setOnClickListener(onClickListener);
        // 设置弹出窗体的View
        this.setContentView(rootView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // rootView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        rootView.setOnTouchListener(new PopupOutsideTouchListener(PicDialogPopupWindow.this));
        AbViewUtil.scaleContentView((ViewGroup) rootView);
    }

}
