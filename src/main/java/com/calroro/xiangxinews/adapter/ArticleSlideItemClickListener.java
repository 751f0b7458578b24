/*
 * Handles a tap on the banner slider. The pager adapter's currentPosition selects the item from
 * the slide holder's list, and ModelId then picks a web view or the native article view, as the ad
 * rows do.
 */
package com.calroro.xiangxinews.adapter;

import android.view.View;

import java.util.Map;

class ArticleSlideItemClickListener implements View.OnClickListener {

    final ArticleAdapter.ArticleSlideHolder.BannerPagerAdapter pagerAdapter;

    ArticleSlideItemClickListener(ArticleAdapter.ArticleSlideHolder.BannerPagerAdapter bannerPagerAdapter) {
        pagerAdapter = bannerPagerAdapter;
    }

    @Override
    public void onClick(View v) {
        // The item comes from the page being shown, not from the clicked view v, so
        // currentPosition has to follow the visible page.
        Map<String, String> item = pagerAdapter.slideHolder.items.get(pagerAdapter.currentPosition);
        if (item.get("ModelId").equals("105")) {
            pagerAdapter.slideHolder.adapter.openWebView(item.get("AdvertisPath"));
        } else if (item.get("ModelId").equals("106")) {
            String url = "http://m.news.example/ItemView_" + item.get("Id") + "/index.aspx";
            pagerAdapter.slideHolder.adapter.openWebView(url);
        } else {
            pagerAdapter.slideHolder.adapter.openNewsView(item.get("Id"), item.get("Title"), item.get("CommentCount"));
        }
    }
}
