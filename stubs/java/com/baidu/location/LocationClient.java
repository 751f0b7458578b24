// Stand-in for Baidu location SDK com.baidu.location.LocationClient: gives one fix at a place of /stub_places.json.
package com.baidu.location;

import android.content.Context;

import com.baidu.stub.StubPlaces;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * start() posts one fix to the main looper for the registered listeners (no repeat, whatever the scan
 * span). The fix is the place named by SharedPreferences "ab_shared" key "stub_location"; when the key
 * is unset or names no place, the first place of the file.
 */
public class LocationClient {
    static final String PREFS = "ab_shared";
    static final String KEY_LOCATION = "stub_location";

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    /** Counts starts, so that a fix posted before stop() and a new start() is not delivered. */
    private int startCount;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final int thisStart = ++startCount;
        StubPlaces.post(() -> {
            if (started && startCount == thisStart) {
                deliver(makeFix());
            }
        });
    }

    public void stop() {
        started = false;
    }

    private void deliver(BDLocation fix) {
        // A listener may unregister itself (and stop the client) while it is told.
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }

    /** A GPS fix when the option opens the GPS, else a network fix; the address only when asked for. */
    private BDLocation makeFix() {
        String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LOCATION, null);
        StubPlaces.Place place = name != null ? StubPlaces.byName(name) : null;
        if (place == null) {
            place = StubPlaces.all().get(0);
        }
        BDLocation fix = new BDLocation();
        fix.latitude = place.location.latitude;
        fix.longitude = place.location.longitude;
        fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        if (option.isNeedAddress) {
            fix.province = place.province;
            fix.city = place.city;
            fix.district = place.district;
            fix.street = place.street;
        }
        if (option.openGps) {
            fix.locType = BDLocation.TypeGpsLocation;
            fix.radius = 10f;
            fix.satelliteNumber = 8;
        } else {
            fix.locType = BDLocation.TypeNetWorkLocation;
            fix.radius = 40f;
        }
        return fix;
    }
}
