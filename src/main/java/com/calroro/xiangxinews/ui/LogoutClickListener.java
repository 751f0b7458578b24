/*
 * Asks for confirmation before logging out. Only the positive button acts, through
 * LogoutConfirmListener. The negative button has no listener and just closes the dialog.
 */
package com.calroro.xiangxinews.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final MineFragment owner;

    LogoutClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.getActivity());
        dialog.setTitle("温馨提示");
        dialog.setMessage("您确定要注销吗？");
        // The confirm listener gets this object, not the fragment, and reaches the fragment
        // through its owner field.
        dialog.setPositiveButton("确定", new LogoutConfirmListener(this));
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }
}
