// Stand-in for AndBase's AbRequestParams, written for this app.
package com.ab.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class AbRequestParams {
    final List<NameValuePair> pairs = new ArrayList<>();

    public void put(String key, String value) {
        pairs.add(new BasicNameValuePair(key, value));
    }
}
