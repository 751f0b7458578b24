package com.calroro.xiangxinews.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.ui.MineFragment;
import com.calroro.xiangxinews.ui.NewsChannelFragment;
import com.calroro.xiangxinews.ui.PoliticsFragment;
import com.calroro.xiangxinews.ui.SideMenuFragment;

/**
 * Main screen: the news, politics and mine pages behind a bottom bar, and the side menu in the
 * drawer. The pages are added once and switched by show/hide, so each keeps its state and its
 * lifecycle follows the activity.
 */
public class MainActivity extends StatisticsActivity {
    private static final String[] PAGE_TAGS = {"news", "politics", "mine"};

    /**
     * Parent view for the guide popup (MainGuideRunnable).
     */
    View rootLayout;
    /**
     * Set by the first back press, cleared by MainResetFlagRunnable 2000 ms later.
     */
    boolean backPressedOnce;

    private Fragment[] pages = new Fragment[3];
    private TextView[] tabs = new TextView[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        rootLayout = findViewById(R.id.rootLayout);
        tabs[0] = (TextView) findViewById(R.id.tab_news);
        tabs[1] = (TextView) findViewById(R.id.tab_politics);
        tabs[2] = (TextView) findViewById(R.id.tab_mine);

        FragmentManager manager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            pages[0] = new NewsChannelFragment();
            pages[1] = new PoliticsFragment();
            pages[2] = new MineFragment();
            FragmentTransaction transaction = manager.beginTransaction();
            for (int i = 0; i < pages.length; i++) {
                transaction.add(R.id.main_container, pages[i], PAGE_TAGS[i]);
            }
            transaction.add(R.id.side_menu, new SideMenuFragment());
            transaction.commit();
        } else {
            // The fragment manager has restored the pages; pick them up by tag.
            for (int i = 0; i < pages.length; i++) {
                pages[i] = manager.findFragmentByTag(PAGE_TAGS[i]);
            }
        }
        showPage(0);

        // Posted on the root view so the popup gets a window token; the runnable checks KEYGuide.
        rootLayout.post(new MainGuideRunnable(this));
        // 启动时检查更新: the mine page's 检查更新, once the pages are up.
        if ("1".equals(AbSharedUtil.getString(this, "KEYIsCheckUpdate"))) {
            rootLayout.post(() -> findViewById(R.id.myView_btn5).performClick());
        }
    }

    /**
     * android:onClick of the three bottom tabs.
     */
    public void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.tab_news:
                showPage(0);
                break;
            case R.id.tab_politics:
                showPage(1);
                break;
            case R.id.tab_mine:
                showPage(2);
                break;
        }
    }

    private void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == index) {
                transaction.show(pages[i]);
                tabs[i].setTextColor(ContextCompat.getColor(this, R.color.primary));
            } else {
                transaction.hide(pages[i]);
                tabs[i].setTextColor(ContextCompat.getColor(this, R.color.text_light));
            }
        }
        transaction.commit();
    }

    /**
     * The first press only warns; a second press within 2000 ms exits.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            finish();
            return;
        }
        backPressedOnce = true;
        AbToastUtil.showToast(this, "再按一次退出程序");
        rootLayout.postDelayed(new MainResetFlagRunnable(this), 2000);
    }
}
