/*
 * Dismisses the news submission dialog, calling the caller's onSubmit first only when the handler
 * has set submitted after a successful reply.
 */
package com.calroro.xiangxinews.dialog;

import android.view.View;

class NewsBrokeOkClickListener implements View.OnClickListener {
    final NewsBrokeProgressDialog dialog;

    NewsBrokeOkClickListener(NewsBrokeProgressDialog dialog) {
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
