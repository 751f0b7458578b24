package com.calroro.xiangxinews.network;

import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

/**
 * Posts one API action and hands the JSON answer, parsed into T, to onSuccess(T).
 */
public abstract class ApiCallback<T> extends AbStringHttpResponseListener {
    private final Context context;
    private final TypeReference<T> typeReference;

    public ApiCallback(Context context, TypeReference<T> typeReference) {
        this.context = context;
        this.typeReference = typeReference;
    }

    /**
     * POSTs to base + handler + "?action=" + action. A Map's entries become form fields; any other
     * params object is sent as the single field "params". The base is the "api_base" setting.
     */
    public void request(String handler, String action, Object params) {
        String base = AbSharedUtil.getString(context, "api_base");
        if (AbStrUtil.isEmpty(base)) {
            base = "http://m.news.example/";
        }

        AbRequestParams requestParams = new AbRequestParams();
        if (params instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                requestParams.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        } else {
            requestParams.put("params", String.valueOf(params));
        }
        AbHttpUtil.getInstance(context).post(base + handler + "?action=" + action, requestParams, this);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // Only the parse is guarded: an answer that does not fit T goes to onFailure.
        T result;
        try {
            result = JsonUtil.fromJson(content, typeReference);
        } catch (Exception e) {
            onFailure(statusCode, content, e);
            return;
        }
        onSuccess(result);
    }

    protected abstract void onSuccess(T result);

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        showMessage(AbStrUtil.isEmpty(content) ? error.getMessage() : content);
    }

    public void showMessage(String message) {
        AbToastUtil.showToast(context, message);
    }
}
