/*
 * Bottom-sheet popup for commenting on one news item, given its id and title. The constructor
 * inflates an edit box and a save button and wires helper listeners that read its package-visible
 * fields. A release above the content hides the keyboard and closes it. Save opens a progress
 * dialog for non-empty text. A reported submit calls the caller's callback, hides the keyboard and
 * closes the popup. The keyboard is hidden before every dismissal so it does not stay up once the
 * sheet is gone.
 */
package com.calroro.xiangxinews.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.dialog.NewsCommentProgressDialog;

public class CommentPopup extends PopupWindow {
    public interface CommentCallback {
        void onSubmitted();
    }

    /**
     * Supplied by the caller and only invoked by CommentSubmitListener after a successful submit.
     */
    CommentCallback callback;

    Context context;
    String newsId;
    /**
     * Not shown in the popup itself; it is only passed along to the progress dialog with the
     * comment.
     */
    String newsTitle;

    View popupView;
    private AppCompatButton saveButton;
    AppCompatEditText contentEdit;

    public CommentPopup(Context context, String newsId, String newsTitle, CommentCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.newsId = newsId;
        this.newsTitle = newsTitle;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so popupView is the popup's root and receives the touch
        // listener.
        popupView = inflater.inflate(R.layout.layout_dialog_newscomment, null);
        saveButton = (AppCompatButton) popupView.findViewById(R.id.btn_save);
        contentEdit = (AppCompatEditText) popupView.findViewById(R.id.comment_content);

        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the edit box can take keyboard input while the popup is showing.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // Half-transparent black (alpha 128) dims what is behind the sheet.
        setBackgroundDrawable(new ColorDrawable(0x80000000));

        //按钮事件
        popupView.setOnTouchListener(new CommentTouchListener(this));
        saveButton.setOnClickListener(new CommentSaveListener(this));

        AbViewUtil.scaleContentView((ViewGroup) popupView);
    }

    /**
     * Uses the edit box's window token, so it must run while the popup is still attached. The
     * isActive check skips the request when no input method is active.
     */
    final void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        }
    }

    /**
     * A field initializer runs before the constructor body, so the listener is ready before any
     * save click can pass it on.
     */
    NewsCommentProgressDialog.OnNewsCommentSubmitListener submitListener = new CommentSubmitListener(this);
}
