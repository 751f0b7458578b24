/*
 * Posts one comment on a NewsBroke item and shows its progress in a dialog. onCreate binds the
 * views, then submitComment builds the form map and sends it through NewsBrokeCommentRequest. That
 * callback posts code 1 or 2 to NewsBrokeCommentHandler, which sets submitted and swaps the
 * progress bar for the OK button. NewsBrokeCommentOkClickListener reads submitted to decide
 * whether to notify the OnCommentSubmitListener before dismissing. The request is sent once per
 * onCreate.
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

public class NewsBrokeCommentDialog extends AlertDialog {

    private Context context;
    private String newsBrokeId;
    private CJApplication app;
    private String commentContent;

    TextView messageView;
    Button okButton;
    ProgressBar progressBar;
    OnCommentSubmitListener listener;
    /**
     * Created along with the dialog, so it is bound to the Looper of the thread that constructs
     * the dialog; all view updates from the request callbacks go through it.
     */
    Handler handler = new NewsBrokeCommentHandler(this);

    /**
     * Written only by the handler: true after a code 1 message, false after code 2; the OK
     * listener reads it.
     */
    boolean submitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.view_newsbrokecomment_progress);
        this.app = CJApplication.getInstance();
        messageView = (TextView) findViewById(R.id.view_newsbrokecomment_progress_message);
        okButton = (Button) findViewById(R.id.view_newsbrokecomment_progress_btn);
        progressBar = (ProgressBar) findViewById(R.id.view_newsbrokecomment_progress_progressBar);
        okButton.setOnClickListener(new NewsBrokeCommentOkClickListener(NewsBrokeCommentDialog.this));

        LinearLayout root = (LinearLayout) findViewById(R.id.rootLayout);
        AbViewUtil.scaleContentView(root);
        // Runs after the views are looked up, because the response handler writes to messageView,
        // progressBar and okButton.
        submitComment();
    }

    /**
     * Keys are the server's form field names; the login id comes from the application singleton
     * assigned in onCreate, so this must run after that assignment.
     */
    private void submitComment() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("CommentContent", commentContent);
        map.put("UserLoginId", app.getLoginId());
        map.put("NewsBrokeId", newsBrokeId);
        // Targets the AddNewsBrokeComment method of NewsBrokeHandler.ashx; the reply is typed as a
        // HashMap by NewsBrokeCommentResponseType, and both callbacks report back through handler.
        new NewsBrokeCommentRequest(NewsBrokeCommentDialog.this, context, new NewsBrokeCommentResponseType(NewsBrokeCommentDialog.this)).request("NewsBrokeHandler.ashx", "AddNewsBrokeComment", map);

    }

    public interface OnCommentSubmitListener{
        public void onSubmit();
    }

    /**
     * Only stores the arguments; nothing is sent until the dialog is shown and onCreate runs.
     */
    public NewsBrokeCommentDialog(Context context, String newsBrokeId, String commentContent, OnCommentSubmitListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.newsBrokeId = newsBrokeId;
        this.commentContent = commentContent;
        submitted = false;
    }
}
