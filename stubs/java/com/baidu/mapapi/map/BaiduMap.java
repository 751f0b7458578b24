// Stand-in for Baidu map SDK com.baidu.mapapi.map.BaiduMap: keeps the map status, UI settings, overlays and the status listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    /** The SDK's default view: Beijing at zoom 12. */
    private MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private final UiSettings uiSettings = new UiSettings();
    final List<Overlay> overlays = new ArrayList<Overlay>();
    OnMapStatusChangeListener statusListener;

    BaiduMap() {
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Applies the update at once and reports start, change and finish. */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus from = mapStatus;
        mapStatus = update.applyTo(from);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(from);
            statusListener.onMapStatusChange(mapStatus);
            statusListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    /** No animation is drawn: the same as setMapStatus (the listener hears the move before this returns). */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    /** Adds the overlay the options describe; a MarkerOptions gives a Marker. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
    }

    /** Removes every overlay. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }
}
