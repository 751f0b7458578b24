/*
 * Tests LocationActivity as a place picker: it gets a fix, centres the Baidu map there, lists
 * nearby places, zooms, recentres on a chosen place, searches places in the fix's city and returns
 * the chosen place to its caller. setUp writes the stub_location preference and sets
 * NewsBrokeActivity as the caller, so the result can be read back through the shadow. The map's
 * answers arrive asynchronously, so checks that follow a fix, a locate or a search wait through
 * TestSupport.waitUntil. The private helpers read the map's status and the texts shown on screen.
 */
package com.calroro.xiangxinews.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.model.LocationBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    private LocationActivity picker;

    @Before
    public void setUp() throws Exception {
        AbSharedUtil.putString(CJApplication.getInstance(), "stub_location", "吉首大学");
        picker = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // A calling activity must be set for finishing with a result to record a result code and
        // intent that the tests can read.
        shadowOf(picker).setCallingActivity(new ComponentName(picker, NewsBrokeActivity.class));
    }

    /** Job 28: fix, marker, nearby places, zoom, choose, locate, search; the menu returns "name,address". */
    @Test
    public void locateZoomChooseSearchAndReturnThePlace() throws Exception {
        // Selecting before any fix only shows a toast and keeps the picker open.
        shadowOf(picker).clickMenuItem(R.id.action_select);
        assertEquals("尚未定位", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        ListView nearby = picker.findViewById(R.id.lvPoiList);
        // The nearby list gets its adapter only once the fix and the nearby search are done, so
        // every check after this one depends on this wait.
        TestSupport.waitUntil(() -> nearby.getAdapter() != null);
        assertEquals(View.VISIBLE, nearby.getVisibility());
        assertNotNull(picker.marker);
        assertCentre(28.2978, 109.7402);
        assertEquals("人民南路", text(R.id.tvShowLocation));
        assertEquals("吉首大学", ((PoiInfo) nearby.getAdapter().getItem(0)).name);

        // Each zoom button moves one level: from a start of 16, one zoom in gives 17 and two zoom
        // outs then give 15.
        picker.findViewById(R.id.btMapZoomIn).performClick();
        assertEquals(17f, status().zoom, 0f);
        picker.findViewById(R.id.btMapZoomOut).performClick();
        picker.findViewById(R.id.btMapZoomOut).performClick();
        assertEquals(15f, status().zoom, 0f);

        // Choosing position 1 in the nearby list moves the centre to that place and shows its
        // name.
        nearby.performItemClick(null, 1, 1);
        assertCentre(28.3065, 109.7431);
        assertEquals("吉首市汽车客运站", text(R.id.tvShowLocation));
        picker.findViewById(R.id.btMLLocate).performClick();
        // Locate goes back to the fix, but the map move and the name update come later, so the
        // test waits for both.
        TestSupport.waitUntil(() -> status().target.latitude == 28.2978 && text(R.id.tvShowLocation).equals("人民南路"));

        ((EditText) picker.findViewById(R.id.etMLCityPoi)).setText("博物馆");
        ListView found = picker.findViewById(R.id.lvMLCityPoi);
        // Typing starts a search within the fix's city; the results list turns visible when
        // answers arrive, here with a single match.
        TestSupport.waitUntil(() -> found.getVisibility() == View.VISIBLE);
        assertEquals(1, found.getAdapter().getCount());
        // Choosing a result centres the map on it, shows its name and hides the results list
        // again.
        found.performItemClick(null, 0, 0);
        assertCentre(28.3245, 109.7208);
        assertEquals("湘西自治州博物馆", text(R.id.tvShowLocation));
        assertEquals(View.GONE, found.getVisibility());
        // With a place chosen, select finishes with RESULT_OK and a Loaction extra holding the
        // name and the address joined by a comma.
        shadowOf(picker).clickMenuItem(R.id.action_select);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("湘西自治州博物馆,世纪大道湘西州文化广场", shadowOf(picker).getResultIntent().getStringExtra("Loaction"));
    }

    /** Place search stays in the fix's city; no match says so; clearing shows the map; a fix gives street,address. */
    @Test
    public void searchStaysInTheCityAndTheFixNamesItsAddress() throws Exception {
        // Waits for the first fix so the city used for searching is known.
        TestSupport.waitUntil(() -> ((ListView) picker.findViewById(R.id.lvPoiList)).getAdapter() != null);
        EditText search = picker.findViewById(R.id.etMLCityPoi);
        ListView found = picker.findViewById(R.id.lvMLCityPoi);
        search.setText("火车站");
        TestSupport.waitUntil(() -> found.getVisibility() == View.VISIBLE);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("吉首火车站", ((LocationBean) found.getAdapter().getItem(0)).getLocName());
        // Clearing the text hides the results and shows the main map area again.
        search.setText("");
        assertEquals(View.GONE, found.getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.llMLMain).getVisibility());
        search.setText("天门山");
        // A search with no match only shows a toast and leaves the results hidden.
        TestSupport.waitUntil(() -> "抱歉，未能找到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, found.getVisibility());
        // Nothing was chosen in this test, so the result holds the fix's street and full address.
        shadowOf(picker).clickMenuItem(R.id.action_select);
        assertEquals("人民南路,湖南省湘西土家族苗族自治州吉首市人民南路120号",
                shadowOf(picker).getResultIntent().getStringExtra("Loaction"));
    }

    private MapStatus status() {
        // Status is read fresh on each call, so the waits above see the map's later updates.
        return picker.baiduMap.getMapStatus();
    }

    private void assertCentre(double latitude, double longitude) {
        // The 1e-9 tolerance means the centre must equal the coordinates the activity set, not
        // just lie near them.
        assertEquals(latitude, status().target.latitude, 1e-9);
        assertEquals(longitude, status().target.longitude, 1e-9);
    }

    private String text(int id) {
        return ((TextView) picker.findViewById(id)).getText().toString();
    }
}
