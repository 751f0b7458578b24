/*
 * Submits a news item with photos while showing progress in a dialog. The work takes three hops:
 * onCreate starts NewsBrokeSubmitTask on a new thread to encode the photos, the task posts the
 * form map to NewsBrokeHandler, and the handler calls submitNewsBroke on its own thread to send it
 * through NewsBrokeRequest. That callback posts success or failure back to the same handler, and
 * NewsBrokeOkClickListener uses submitted to decide whether to notify the listener.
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
import java.util.List;

public class NewsBrokeProgressDialog extends AlertDialog {

    private Context context;
    /**
     * Package-private so NewsBrokeSubmitTask can read these from its worker thread when building
     * the form map.
     */
    String newsTitle;
    String newsContent;
    List<String> photoPaths;
    CJApplication app;
    String address;
    String share;

    TextView messageView;
    Button okButton;
    ProgressBar progressBar;
    OnNewsBrokeSubmitListener listener;
    /**
     * Built when the dialog is constructed, so it runs messages on that thread's Looper; the
     * worker thread and the request callbacks reach the views only through it.
     */
    Handler handler = new NewsBrokeHandler(this);

    boolean submitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_newsbroke_progress);
        this.app = CJApplication.getInstance();
        messageView = (TextView) findViewById(R.id.view_newsbroke_progress_message);
        okButton = (Button) findViewById(R.id.view_newsbroke_progress_btn);
        progressBar = (ProgressBar) findViewById(R.id.view_newsbroke_progress_progressBar);
        okButton.setOnClickListener(new NewsBrokeOkClickListener(NewsBrokeProgressDialog.this));

        LinearLayout root = (LinearLayout) findViewById(R.id.view_newsbroke_progress_RootLayout);
        AbViewUtil.scaleContentView(root);
        // Called last so the views and app exist before any message can reach the handler.
        startSubmitThread();
    }

    private void startSubmitThread() {
        new Thread(new NewsBrokeSubmitTask(NewsBrokeProgressDialog.this)).start();
    }

    public interface OnNewsBrokeSubmitListener{
        public void onSubmit();
    }

    /**
     * Only stores the inputs; the photo list reference is kept as given and read later by the
     * worker thread.
     */
    public NewsBrokeProgressDialog(Context context, String newsTitle, String newsContent, String address, List<String> photoPaths, String share, OnNewsBrokeSubmitListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.newsTitle = newsTitle;
        this.newsContent = newsContent;
        this.photoPaths = photoPaths;
        this.address = address;
        this.share = share;
        submitted = false;
    }

    /**
     * Called by the handler when it receives code 0; sends the map to the AddNewsBroke method of
     * NewsBrokeHandler.ashx.
     */
    final void submitNewsBroke(HashMap<String, Object> postValue) {
        new NewsBrokeRequest(NewsBrokeProgressDialog.this, context, new NewsBrokeResponseType(NewsBrokeProgressDialog.this)).request("NewsBrokeHandler.ashx", "AddNewsBroke", postValue);
    }
}
