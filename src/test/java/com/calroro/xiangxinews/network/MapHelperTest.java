package com.calroro.xiangxinews.network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MapHelperTest {

    /**
     * Distance text: kilometres with two decimals above 1000 m, metres up to 1000, "0M" when a
     * coordinate is missing (0, or "0"/""/"null" as text).
     */
    @Test
    public void distanceTextBetweenPlaces() {
        // 吉首大学 → 吉首火车站, 1952 m; 凤凰古城 → 东门城楼, 72.26 m
        assertEquals("1.95KM", MapHelper.getDistanceText(28.2978, 109.7402, 28.3103, 109.7262));
        assertEquals("72.26M", MapHelper.getDistanceText("27.9543", "109.6065", "27.9541", "109.6058"));
        assertEquals(1952, MapHelper.getDistanceMeters(28.2978, 109.7402, 28.3103, 109.7262));
        assertEquals("1000.0M", MapHelper.formatDistance(1000f));
        assertEquals("0M", MapHelper.getDistanceText(0, 109.7402, 28.3103, 109.7262));
        assertEquals("0M", MapHelper.getDistanceText("28.2978", "null", "28.3103", "109.7262"));
        assertEquals(0, MapHelper.getDistanceMeters(28.2978, 109.7402, 28.3103, 0));
    }
}
