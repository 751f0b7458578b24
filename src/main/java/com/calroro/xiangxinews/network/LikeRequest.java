package com.calroro.xiangxinews.network;

import android.content.Context;

import com.calroro.xiangxinews.global.CJApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Toggles the current user's like on a news broke. The server answers whether the post is now
 * liked.
 */
public class LikeRequest {
    private final Context context;

    public LikeRequest(Context context) {
        this.context = context;
    }

    public void toggleLike(String newsBrokeId, LikeCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("NewsBrokeId", newsBrokeId);
        params.put("UserLoginId", CJApplication.getInstance().getLoginId());
        new LikeResponseHandler(context, callback).request("NewsBrokeHandler.ashx", "LikeNewsBroke", params);
    }

    public interface LikeCallback {
        /**
         * liked is true when the post is now liked, false when the like was taken back.
         */
        void onResult(boolean liked);
    }

    private static class LikeResponseHandler extends ApiCallback<HashMap<String, Object>> {
        private final LikeCallback callback;

        LikeResponseHandler(Context context, LikeCallback callback) {
            super(context, new ObjectMapTypeReference());
            this.callback = callback;
        }

        @Override
        protected void onSuccess(HashMap<String, Object> response) {
            // Any msg other than "ok" is shown and the row is left as it was.
            String msg = String.valueOf(response.get("msg"));
            if (msg.equals("ok")) {
                callback.onResult("1".equals(String.valueOf(response.get("IsLike"))));
            } else {
                showMessage(msg);
            }
        }
    }
}
