// Stand-in for AndBase's AbHttpUtil, written for this app.
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public class AbHttpUtil {
    private static AbHttpUtil instance;

    private final DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager());
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AbHttpUtil() {
        client.setCookieStore(new BasicCookieStore());
    }

    public static synchronized AbHttpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AbHttpUtil();
        }
        return instance;
    }

    public CookieStore getCookieStore() {
        return client.getCookieStore();
    }

    public void post(final String url, final AbRequestParams params, final AbStringHttpResponseListener listener) {
        listener.onStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int statusCode = 0;
                String content;
                Throwable error = null;
                try {
                    HttpPost post = new HttpPost(url);
                    post.setEntity(new UrlEncodedFormEntity(params.pairs, "UTF-8"));
                    HttpResponse response = client.execute(post);
                    statusCode = response.getStatusLine().getStatusCode();
                    HttpEntity entity = response.getEntity();
                    content = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
                    if (statusCode != 200) {
                        String reason = response.getStatusLine().getReasonPhrase();
                        error = new HttpResponseException(statusCode, reason);
                        if (content == null || content.length() == 0) {
                            content = statusCode + " " + reason;
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    error = e;
                    content = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                deliver(listener, statusCode, content, error);
            }
        });
    }

    private void deliver(final AbStringHttpResponseListener listener, final int statusCode,
                         final String content, final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onSuccess(statusCode, content);
                } else {
                    listener.onFailure(statusCode, content, error);
                }
                listener.onFinish();
            }
        });
    }
}
