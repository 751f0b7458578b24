/*
 * Posts a comment on a news item and shows progress in a dialog. onCreate binds the views and at
 * once calls submitNewsComment, which sends the form map through NewsCommentRequest. That callback
 * posts code 1 or 2 to NewsCommentHandler, which updates the views and the submitted flag.
 * NewsCommentOkClickListener then reads submitted to decide whether to notify
 * OnNewsCommentSubmitListener before closing.
 */
package com.calroro.xiangxinews.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.global.CJApplication;

import java.util.HashMap;

public class NewsCommentProgressDialog extends AlertDialog {

    private Context context;
    private String generalId;
    private String nodeId;
    private CJApplication app;
    private String commentContent;

    TextView messageView;
    Button okButton;
    ProgressBar progressBar;
    OnNewsCommentSubmitListener listener;
    /**
     * Bound to the Looper of the thread that constructs the dialog; request callbacks reach the
     * views only through it.
     */
    Handler handler = new NewsCommentHandler(this);

    /**
     * False until a code 1 message arrives; the OK listener reads it.
     */
    boolean submitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_newscomment_progress);
        this.app = CJApplication.getInstance();
        messageView = (TextView) findViewById(R.id.view_newscomment_progress_message);
        okButton = (Button) findViewById(R.id.view_newscomment_progress_btn);
        progressBar = (ProgressBar) findViewById(R.id.view_newscomment_progress_progressBar);
        okButton.setOnClickListener(new NewsCommentOkClickListener(NewsCommentProgressDialog.this));

        LinearLayout root = (LinearLayout) findViewById(R.id.rootLayout);
        AbViewUtil.scaleContentView(root);
        // Must follow the view lookups and the app assignment, since the request reads app and its
        // replies write to the views.
        submitNewsComment();
    }

    /**
     * GeneralId and NodeId identify the news item as passed to the constructor; the user id comes
     * from the application singleton. The request targets AddNewsComment on NewsHandler.ashx.
     */
    private void submitNewsComment() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("GeneralId", generalId);
        map.put("NodeId", nodeId);
        map.put("CommentContent", commentContent);
        map.put("UserLoginId", app.getLoginId());
        new NewsCommentRequest(NewsCommentProgressDialog.this, context, new NewsCommentResponseType(NewsCommentProgressDialog.this)).request("NewsHandler.ashx", "AddNewsComment", map);
    }

    public interface OnNewsCommentSubmitListener{
        public void onSubmit();
    }

    /**
     * Stores the inputs only; the request is sent from onCreate when the dialog is shown.
     */
    public NewsCommentProgressDialog(Context context, String generalId, String nodeId, String commentContent, OnNewsCommentSubmitListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.generalId = generalId;
        this.nodeId = nodeId;
        this.commentContent = commentContent;
        submitted = false;
    }
}
