/*
 * Prepares the news submission form off the UI thread and hands it to NewsBrokeHandler. Each photo
 * path is loaded scaled and encoded as Base64, and the whole list is serialized into one JSON
 * string under NewsPhotos. When that succeeds it posts code 0 with the map; any exception posts
 * code 2 instead, so the handler either sends the request or shows an error.
 */
package com.calroro.xiangxinews.dialog;

import android.os.Bundle;
import android.os.Message;

import com.calroro.xiangxinews.network.BitmapUtils;
import com.calroro.xiangxinews.network.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class NewsBrokeSubmitTask implements Runnable {
    final NewsBrokeProgressDialog dialog;

    NewsBrokeSubmitTask(NewsBrokeProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // Photos are encoded off the UI thread; the handler then sends the request.
            HashMap<String, Object> postValue = new HashMap<String, Object>();
            List<String> photoStringList = new ArrayList<String>();
            // Photos keep the order of photoPaths; with no paths the loop is skipped and an empty
            // list is encoded.
            for (int i = 0; i < dialog.photoPaths.size(); i++) {
                photoStringList.add(BitmapUtils.encodeBase64(BitmapUtils.loadScaledBitmap(dialog.photoPaths.get(i))));
            }
            postValue.put("NewsTitle", dialog.newsTitle);
            postValue.put("NewsContent", dialog.newsContent);
            postValue.put("Address", dialog.address);
            postValue.put("IsShare", dialog.share);
            postValue.put("NewsPhotos", JsonUtil.toJson(photoStringList));
            postValue.put("UserLoginId", dialog.app.getLoginId());
            Message msg = new Message();
            msg.what = 0;
            Bundle bundle = new Bundle();
            // HashMap is Serializable, so the whole map travels in the Bundle to the handler's
            // thread.
            bundle.putSerializable("postValue", postValue);
            msg.setData(bundle);
            dialog.handler.sendMessage(msg);
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 2;
            Bundle bundle = new Bundle();
            // Stored as a Serializable but read by the handler with getString, which returns it
            // because the value is a String; a null message shows as null after the error prefix.
            bundle.putSerializable("errorMsg", e.getMessage());
            msg.setData(bundle);
            dialog.handler.sendMessage(msg);
        }
    }
}
