/*
 * Searches as the user types. Each change that leaves non-blank text runs a city search. A blank
 * box clears the shared city results, switches the list back to normal mode and hides the
 * keyboard.
 */
package com.calroro.xiangxinews.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索内容监听
 */
class LocationSearchTextWatcher implements TextWatcher {
    final LocationActivity activity;

    LocationSearchTextWatcher(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().trim().length() > 0) {
            activity.searchCity();
        } else {
            // cityBeans is a static field shared across instances and may be null, hence the check
            // before clearing.
            if (LocationActivity.cityBeans != null) LocationActivity.cityBeans.clear();
            activity.switchListView(LocationActivity.SEARCH_MODE_NORMAL);//切换显示视图
            activity.hideKeyboard(activity);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
