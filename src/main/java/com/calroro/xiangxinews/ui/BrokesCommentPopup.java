/*
 * Bottom-sheet popup for writing a comment on one news item, given its id. The constructor
 * inflates an edit box and a save button and wires helper listeners that read its package-visible
 * fields. A release on the area above the content closes it. Save opens a submit dialog for
 * non-empty text. When that dialog reports success, the caller's callback runs and the popup
 * closes.
 */
package com.calroro.xiangxinews.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.dialog.NewsBrokeCommentDialog;

public class BrokesCommentPopup extends PopupWindow {
    /**
     * Called by BrokesCommentSubmitListener after the submit dialog reports success, just before
     * the popup is dismissed.
     */
    public interface BrokesCommentCallback {
        void onSubmitted();
    }

    /**
     * Supplied by the caller and never checked for null, so passing null fails only when a submit
     * succeeds.
     */
    BrokesCommentCallback callback;
    Context context;
    String newsId;

    View popupView;
    private AppCompatButton saveButton;
    AppCompatEditText contentEdit;

    public BrokesCommentPopup(Context context, String newsId, BrokesCommentCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.newsId = newsId;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so popupView becomes the popup's root and is the view the
        // touch listener is attached to.
        popupView = inflater.inflate(R.layout.layout_dialog_newsbrokescomment, null);
        saveButton = (AppCompatButton)popupView.findViewById(R.id.btn_save);
        contentEdit = (AppCompatEditText)popupView.findViewById(R.id.comment_content);

        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the edit box inside the popup can receive keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // Half-transparent black (alpha 128) dims what is behind the sheet.
        setBackgroundDrawable(new ColorDrawable(0x80000000));

        //按钮事件
        popupView.setOnTouchListener(new BrokesCommentTouchListener(this));
        saveButton.setOnClickListener(new BrokesCommentSaveListener(this));

        AbViewUtil.scaleContentView((ViewGroup)popupView);
    }

    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * any save click hands it to the dialog.
     */
    NewsBrokeCommentDialog.OnCommentSubmitListener submitListener = new BrokesCommentSubmitListener(this);
}
