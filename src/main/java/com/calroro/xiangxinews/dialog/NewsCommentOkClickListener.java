/*
 * Closes the news comment dialog, calling the caller's onSubmit first only if the handler recorded
 * a successful submission.
 */
package com.calroro.xiangxinews.dialog;

import android.view.View;

class NewsCommentOkClickListener implements View.OnClickListener {
    final NewsCommentProgressDialog dialog;

    NewsCommentOkClickListener(NewsCommentProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.submitted) {
            dialog.listener.onSubmit();
        }
        dialog.dismiss();
    }
}
