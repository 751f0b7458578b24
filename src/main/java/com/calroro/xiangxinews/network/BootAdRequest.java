/*
 * Handles the boot ad reply. When "msg" is "ok", it stores the ad's ImagePath and BootAdPath under
 * the pending keys that AdHelper.cacheNewAd later promotes. Any other message clears both the
 * pending and the current keys. The start, finish and failure hooks do nothing, so a failed
 * request leaves the preferences untouched.
 */
package com.calroro.xiangxinews.network;

import android.content.Context;

import com.ab.util.AbSharedUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class BootAdRequest extends ApiCallback<HashMap<String, Object>> {

    private final Context prefsContext;

    /**
     * The first context goes to the superclass; prefsContext is kept for writing preferences.
     */
    BootAdRequest(Context context, TypeReference<HashMap<String, Object>> reference, Context prefsContext) {
        super(context, reference);

        this.prefsContext = prefsContext;
    }

    @Override
    public void onStart() {

    }

    @Override
    protected void onSuccess(HashMap<String, Object> response) {
        // msg is compared as text, exactly and case-sensitively, with "ok".
        String msg = response.get("msg").toString();

        if (msg.equals("ok")) {
            // The ad entry is cast to a string map. Its ImagePath becomes the pending image and
            // its BootAdPath the pending path.
            HashMap<String, String> adMap = (HashMap<String, String>)response.get("ad");
            android.util.Log.d("test", adMap.get("ImagePath"));
            AbSharedUtil.putString(prefsContext, "KEYNewAdImage", adMap.get("ImagePath"));
            AbSharedUtil.putString(prefsContext, "KEYNewAdPath", adMap.get("BootAdPath"));
        } else {
            // Clearing the current keys as well as the pending ones makes AdHelper.hasAdCache
            // report false after a non-ok reply.
            AbSharedUtil.putString(prefsContext, "KEYNewAdImage","");
            AbSharedUtil.putString(prefsContext, "KEYNewAdPath","");
            AbSharedUtil.putString(prefsContext, "KEYAdImage", "");
            AbSharedUtil.putString(prefsContext, "KEYAdPath", "");
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {

    }
}
