/*
 * Keeps a two-slot boot ad cache in shared preferences. A boot ad request stores a fetched ad
 * under the pending "New" keys, and cacheNewAd later copies it into the current keys. hasAdCache
 * reports true when either slot holds an image.
 */
package com.calroro.xiangxinews.network;

import android.content.Context;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbStrUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AdHelper {
    public static void cacheNewAd(Context context) {
        String newAdImage = AbSharedUtil.getString(context, "KEYNewAdImage");
        String newAdPath = AbSharedUtil.getString(context, "KEYNewAdPath");

        // Both the pending image and the pending path must be non-empty. Otherwise the current ad
        // stays as it was.
        if (!AbStrUtil.isEmpty(newAdImage) && !AbStrUtil.isEmpty(newAdPath)) {
            AbSharedUtil.putString(context, "KEYAdImage", newAdImage);
            AbSharedUtil.putString(context, "KEYAdPath", newAdPath);
        }
    }

    public static Boolean hasAdCache(Context context) {
        String newAdImage = AbSharedUtil.getString(context, "KEYNewAdImage");
        String adImage = AbSharedUtil.getString(context, "KEYAdImage");

        if (AbStrUtil.isEmpty(adImage) && AbStrUtil.isEmpty(newAdImage)) {
            return false;
        }

        return true;
    }

    public static void requestBootAd(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        // Each request gets a freshly drawn random Gaussian value as its r parameter.
        params.put("r", String.valueOf(new Random().nextGaussian()));

        // The context is passed twice: once to ApiCallback, and once as the preferences context
        // that BootAdRequest writes the result to.
        new BootAdRequest(context, new ObjectMapTypeReference(), context).request("BootAdHandler.ashx", "GetBootAd", params);
    }
}
