// Stand-in helper (no Baidu SDK counterpart): the place table /stub_places.json that the search and location stand-ins answer from.
package com.baidu.stub;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StubPlaces {

    /** One row of stub_places.json. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String streetNumber;
        public final LatLng location;
        public final String uid;

        Place(JSONObject o) throws JSONException {
            name = o.getString("name");
            address = o.getString("address");
            province = o.getString("province");
            city = o.getString("city");
            district = o.getString("district");
            street = o.getString("street");
            streetNumber = o.getString("streetNumber");
            location = new LatLng(o.getDouble("latitude"), o.getDouble("longitude"));
            uid = o.getString("uid");
        }

        /** True when the given city names this place's city or its district ("吉首" finds 吉首市). */
        public boolean inCity(String cityName) {
            return cityName != null && !cityName.isEmpty()
                    && (city.contains(cityName) || cityName.contains(city)
                    || district.contains(cityName) || cityName.contains(district));
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.city = city;
            info.uid = uid;
            info.location = location;
            return info;
        }
    }

    /** A network round trip. */
    static final long ANSWER_DELAY_MS = 200;

    private static List<Place> places;
    private static Handler mainHandler;

    private StubPlaces() {
    }

    /** All places, in file order, read once from the class path. */
    public static synchronized List<Place> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    private static List<Place> load() {
        InputStream in = StubPlaces.class.getResourceAsStream("/stub_places.json");
        if (in == null) {
            throw new IllegalStateException("stub_places.json is not on the class path");
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            List<Place> list = new ArrayList<Place>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(new Place(array.getJSONObject(i)));
            }
            return list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stub_places.json cannot be read", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The place with exactly this name, or null. */
    public static Place byName(String name) {
        for (Place place : all()) {
            if (place.name.equals(name)) {
                return place;
            }
        }
        return null;
    }

    /** The place with this uid, or null. */
    public static Place byUid(String uid) {
        for (Place place : all()) {
            if (place.uid.equals(uid)) {
                return place;
            }
        }
        return null;
    }

    /** All places, nearest to the point first. */
    public static List<Place> byDistance(final LatLng point) {
        List<Place> sorted = new ArrayList<Place>(all());
        Collections.sort(sorted, (a, b) -> Double.compare(
                DistanceUtil.getDistance(point, a.location), DistanceUtil.getDistance(point, b.location)));
        return sorted;
    }

    /**
     * Runs the task on the main looper after ANSWER_DELAY_MS, as the SDK delivers its results a
     * network round trip later: what the caller queues right after its request runs first.
     */
    public static synchronized void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(task, ANSWER_DELAY_MS);
    }
}
