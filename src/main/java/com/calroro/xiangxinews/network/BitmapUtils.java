/*
 * Decodes image files downsampled to a bounded size, and converts bitmaps to and from Base64 JPEG
 * text. loadScaledBitmap reads only the image bounds first, picks an integer sample size from
 * them, and then decodes the pixels.
 */
package com.calroro.xiangxinews.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 从文件加载缩放后的Bitmap
     */
    public static Bitmap loadScaledBitmap(String path) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        //只解码图片边缘信息
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills outWidth and outHeight without allocating
        // pixels. The flag is cleared afterwards so that the second decode returns a real bitmap.
        BitmapFactory.decodeFile(path, opts);

        opts.inJustDecodeBounds = false;

        int w = opts.outWidth;
        int h = opts.outHeight;

        int sampleSize = 1;

        final float maxNarrowLen = 768;
        final float maxPortLen = 1280;

        // A landscape image wider than 768, or a portrait image taller than 1280, is sampled by
        // the truncated ratio. For example, 2000x1000 gives 2000/768 = 2.6, so sampleSize is 2. A
        // square image never enters either branch and keeps 1.
        if (w > h && w > maxNarrowLen) {
            sampleSize = (int) (opts.outWidth / maxNarrowLen);
        } else if (w < h && h > maxPortLen) {
            sampleSize = (int) (opts.outHeight / maxPortLen);
        }

        // 采样率至少为1
        if (sampleSize <= 0) {
            sampleSize = 1;
        }

        opts.inSampleSize = sampleSize;
        Bitmap bmp = BitmapFactory.decodeFile(path, opts);

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bmp;
    }

    /**
     * Bitmap to Base64
     */
    public static String encodeBase64(Bitmap bmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Quality 40 is used here, against 100 in loadScaledBitmap, so the encoded JPEG and its
        // Base64 text are smaller.
        bmp.compress(Bitmap.CompressFormat.JPEG, 40, baos);

        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Base64 to Bitmap
     */
    public static Bitmap decodeBase64(String str) {
        Bitmap bitmap = null;

        // Malformed Base64 throws inside this block and is swallowed. Undecodable image bytes make
        // decodeByteArray return null. In both cases the method returns null.
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(str, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {

        }

        return bitmap;
    }

}
