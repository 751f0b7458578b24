/*
 * Checks that each of the eleven life-service buttons in the main screen's side menu shows its
 * caption and starts WebViewActivity with the matching Title and Url extras. It also checks that
 * the report entry starts NewsBrokeListActivity. ENTRIES and BUTTONS are read with the same index,
 * so they must keep the same order and length.
 */
package com.calroro.xiangxinews.ui;

import android.content.Intent;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.activity.MainActivity;
import com.calroro.xiangxinews.activity.NewsBrokeListActivity;
import com.calroro.xiangxinews.activity.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SideMenuFragmentTest {
    /**
     * The common prefix of the life pages, from which most ENTRIES addresses are built.
     */
    private static final String LIFE = "http://life.newsportal.example/mobile/";
    /** side_btn1..11: the entry's caption, the page title and address it opens. */
    private static final String[][] ENTRIES = {
            {"房屋租售", "找房子", LIFE + "life/channel/channel/5.html"},
            {"汽车", "找车子", LIFE + "life/channel/channel/2.html"},
            {"快递查询", "查快递", "http://m.kuaidi100.com"},
            {"活动", "找乐子", LIFE + "huodong/index.html"},
            {"招聘", "找工作", LIFE + "life/channel/channel/7.html"},
            {"二手", "找二手", LIFE + "life/channel/channel/1.html"},
            {"加油站", "加油站", "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%8A%A0%E6%B2%B9%E7%AB%99"
                    + "&l=12&center_rank=1&nb_x=12211705.03&nb_y=3261565.31&c=274/center_name=%E6%88%91%E7%9A%84%E4%BD%8D%E7%BD%AE&has_handle_geo=1"},
            {"家政", "找家政", LIFE + "housekeeping/main.html"},
            {"电费", "查电费", "http://www.v5kf.com/public/website/index.html?&sid=SITE_ID"},
            {"充值", "充值", "http://h5.m.taobao.com/app/cz/cost.html"},
            {"便民信息", "便民信息", LIFE + "life/channel/channel/8.html"},
    };
    /**
     * Same order as ENTRIES: BUTTONS[i] must show ENTRIES[i][0] and open its page.
     */
    private static final int[] BUTTONS = {R.id.side_btn1, R.id.side_btn2, R.id.side_btn3, R.id.side_btn4, R.id.side_btn5,
            R.id.side_btn6, R.id.side_btn7, R.id.side_btn8, R.id.side_btn9, R.id.side_btn10, R.id.side_btn11};

    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    /** Job 29: each life-service entry of the main screen's side menu opens its page; 新闻爆料 opens the report list. */
    @Test
    public void sideMenuEntriesOpenTheirPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < BUTTONS.length; i++) {
            android.view.View entry = main.findViewById(BUTTONS[i]);
            // The entry's whole text is its caption with a trailing newline, so no other text may
            // appear inside it.
            assertEquals(ENTRIES[i][0] + "\n", TestSupport.texts(entry));
            entry.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the start caused by its own click.
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(ENTRIES[i][1], page.getStringExtra("Title"));
            assertEquals(ENTRIES[i][2], page.getStringExtra("Url"));
        }
        main.findViewById(R.id.gotoNewsBrokeList).performClick();
        assertEquals(NewsBrokeListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
