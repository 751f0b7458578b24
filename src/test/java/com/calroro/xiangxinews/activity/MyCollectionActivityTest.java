/*
 * Builds MyCollectionActivity on its own, with no launch intent and no login, and checks only its
 * toolbar title and its back arrow.
 */
package com.calroro.xiangxinews.activity;

import android.support.v7.widget.Toolbar;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    /** Job 34: 我的收藏 shows its title; the toolbar's back arrow closes it. */
    @Test
    public void backArrowClosesTheCollection() {
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals("我的收藏", toolbar.getTitle().toString());
        // backArrow finds the toolbar's navigation button; clicking it must finish the activity.
        TestSupport.backArrow(screen).performClick();
        assertTrue(screen.isFinishing());
    }
}
