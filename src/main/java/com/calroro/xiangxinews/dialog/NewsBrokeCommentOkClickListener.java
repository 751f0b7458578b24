/*
 * Closes the comment dialog, first calling the caller's onSubmit only when the handler has
 * recorded a successful submission.
 */
package com.calroro.xiangxinews.dialog;

import android.view.View;

class NewsBrokeCommentOkClickListener implements View.OnClickListener {
    final NewsBrokeCommentDialog dialog;

    NewsBrokeCommentOkClickListener(NewsBrokeCommentDialog dialog) {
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
