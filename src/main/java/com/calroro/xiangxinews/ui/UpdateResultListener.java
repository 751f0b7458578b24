/*
 * Turns the update check's status into feedback. An available update opens the library's update
 * dialog, the other listed statuses show a short toast, and any unlisted status does nothing.
 */
package com.calroro.xiangxinews.ui;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResultListener implements UmengUpdateListener {
    final CheckUpdateClickListener parent;
    UpdateResultListener(CheckUpdateClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse updateInfo) {
        // The activity is fetched from the fragment each time, reached through
        // CheckUpdateClickListener.owner.
        switch (status) {
            case 0: // has update
                // updateInfo describes the update that was found and is passed unchanged to the
                // dialog, since the automatic popup was turned off.
                UmengUpdateAgent.showUpdateDialog(parent.owner.getActivity(), updateInfo);
                break;
            case 1: // has no update
                Toast.makeText(parent.owner.getActivity(), "没有更新", Toast.LENGTH_SHORT).show();
                break;
            case 2: // none wifi
                Toast.makeText(parent.owner.getActivity(), "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                break;
            case 3: // time out
                Toast.makeText(parent.owner.getActivity(), "超时", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
