/*
 * Wraps the Baidu map, location and search SDKs in static helpers: markers, info windows, camera
 * moves, distance text, location fixes, and suggestion, geocode and POI searches. Each search
 * stores the caller's callback in a static field, lazily creates a shared SDK instance and sets a
 * listener on it. That listener reads the callback field, reports to it, and then destroys the
 * instance and clears the callbacks. Because callbacks and instances are static, a second request
 * of the same kind made before the first answers replaces the first one's callback.
 */
package com.calroro.xiangxinews.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.calroro.xiangxinews.model.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图辅助类
 */
public class MapHelper {

    /**
     * 启动定位SDK
     */
    public static LocationClient locationClient = null;
    /**
     * Null until the first startLocation and reset to null by stopLocation. While it exists it is
     * reused as is.
     */
    public static LocationClientOption locationOption = null;
    /**
     * 定位监听者
     */
    public static LocationListener locationListener = null;
    /**
     * 定位回调函数
     */
    public static LocationCallback locationCallback = null;
    /**
     * locClient定位循环间隔（ms），小于1000（ms）则定位一次
     */
    public static int scanSpan = 500;

    /**
     * 百度地图联想搜索
     */
    public static SuggestionSearch suggestionSearch = null;
    /**
     * 百度地图联想搜索回调函数
     */
    public static SuggestionCallback suggestionCallback = null;

    /**
     * 百度地图Geo搜索
     */
    public static GeoCoder geoCoder = null;
    /**
     * 百度地图Geo搜索回调函数
     */
    public static GeoCodeCallback geoCallback = null;
    /**
     * 百度地图逆GEO搜索回调函数
     */
    public static ReverseGeoCodeCallback reverseGeoCallback = null;

    /**
     * 百度地图poi搜索
     */
    public static PoiSearch poiSearch = null;
    /**
     * 百度地图poi搜索结果回调函数
     */
    public static PoiListCallback poiListCallback = null;
    /**
     * 百度地图poi详细结果查询回调函数
     */
    public static PoiDetailCallback poiDetailCallback = null;

    /**
     * 获得view的Bitmap
     */
    public static Bitmap getViewBitmap(View view) {
        // Drops any old cache, measures the view with UNSPECIFIED specs so it takes its own wanted
        // size, and lays it out at that size from the origin. Only then does it build a fresh
        // drawing cache, so the view has a size even when it is not placed in a shown layout.
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache(true);
    }

    /***
     * 添加图标Marker标记
     */
    public static Marker addMarker(double latitude, double longitude, int imageResID, BaiduMap baiduMap, int zIndex, boolean move) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(imageResID);
        // Markers are built draggable with the given z-index. When move is set, the map starts
        // animating to the point before the marker is added.
        OverlayOptions overlayOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(descriptor).zIndex(zIndex).draggable(true);
        if (move) {
            MapHelper.animateTo(latitude, longitude, baiduMap);
        }
        // The cast holds because addOverlay was given MarkerOptions.
        return (Marker) baiduMap.addOverlay(overlayOptions);
    }

    /***
     * 添加图标Marker标记 制定bitmap
     */
    public static Marker addMarker(double latitude, double longitude, Bitmap bitmap, BaiduMap baiduMap, int zIndex, boolean move) {
        // Same as the resource variant, except that the icon comes from the given bitmap.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        OverlayOptions overlayOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(descriptor).zIndex(zIndex).draggable(true);
        if (move) {
            MapHelper.animateTo(latitude, longitude, baiduMap);
        }
        return (Marker) baiduMap.addOverlay(overlayOptions);
    }

    /***
     * 更换图标resID图片
     */
    public static void setMarkerIcon(Marker marker, int resID) {
        marker.setIcon(BitmapDescriptorFactory.fromResource(resID));
    }

    /***
     * 添加图标，指定view
     */
    public static Marker addMarker(double latitude, double longitude, View view, BaiduMap baiduMap, int zIndex, boolean move) {
        // The icon is drawn from the view as it is at this call.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
        OverlayOptions overlayOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(descriptor).zIndex(zIndex).draggable(true);
        if (move) {
            MapHelper.animateTo(latitude, longitude, baiduMap);
        }
        return (Marker) baiduMap.addOverlay(overlayOptions);
    }

    /***
     * 展示infowindow
     */
    public static InfoWindow showInfoWindow(double latitude, double longitude, Bitmap bitmap, BaiduMap baiduMap,
                                            int offsetY, boolean move, InfoWindow.OnInfoWindowClickListener listener) {
        BitmapDescriptor descriptor = null;
        // A null bitmap leaves the descriptor null, and that null is handed to the InfoWindow as
        // is.
        if (bitmap != null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        // offsetY is passed as the window's vertical offset from the point, and listener receives
        // clicks on the window.
        InfoWindow infoWindow = new InfoWindow(descriptor, new LatLng(latitude, longitude), offsetY, listener);
        baiduMap.showInfoWindow(infoWindow);
        if (move) {
            MapHelper.animateTo(latitude, longitude, baiduMap);
        }
        return infoWindow;
    }

    /***
     * 显示InfoWindow  指定view
     */
    public static InfoWindow showInfoWindow(double latitude, double longitude, View view, BaiduMap baiduMap,
                                            int offsetY, boolean move, InfoWindow.OnInfoWindowClickListener listener) {
        // Same as the bitmap variant, except that the window's image is drawn from the view at
        // this call.
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), new LatLng(latitude, longitude), offsetY, listener);
        baiduMap.showInfoWindow(infoWindow);
        if (move) {
            MapHelper.animateTo(latitude, longitude, baiduMap);
        }
        return infoWindow;
    }

    /***
     * 地图动画移动到
     */
    public static void animateTo(double latitude, double longitude, BaiduMap baiduMap) {
        // animateMapStatus moves the camera with an animation; the zoom level is left unchanged.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    /***
     * 地图动画移动到
     */
    public static void animateTo(LatLng latLng, BaiduMap baiduMap) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    /***
     * 地图动画缩放
     */
    public static void zoomTo(float zoom, BaiduMap baiduMap) {
        // zoomTo sets an absolute level. zoomIn and zoomOut below build on it by reading the
        // current level first.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }

    /**
     * 控制台 放大
     */
    public static void zoomIn(MapView mapView) {
        try {
            float zoom = mapView.getMap().getMapStatus().zoom;
            // Steps one level from the current map status. For example, zoom 15 becomes 16;
            // zoomOut mirrors this with 14.
            MapHelper.zoomTo(zoom + 1, mapView.getMap());
        } catch (NumberFormatException e) {

        }
    }

    /**
     * 控制台 缩小
     */
    public static void zoomOut(MapView mapView) {
        try {
            float zoom = mapView.getMap().getMapStatus().zoom;
            MapHelper.zoomTo(zoom - 1, mapView.getMap());
        } catch (NumberFormatException e) {

        }
    }

    /***
     * 隐藏百度地图控制图标
     */
    public static void hideControls(MapView mapView, boolean hideImageView, boolean hideMapControl) {
        // Only direct children of the MapView are checked. Each ImageView child is hidden when
        // hideImageView is true, and each ZoomControls child when hideMapControl is true.
        int count = mapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mapView.getChildAt(i);
            if (view instanceof ImageView && hideImageView) {
                view.setVisibility(View.GONE);
            }
            if (view instanceof ZoomControls && hideMapControl) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 启动定位
     *
     * @param scanSpan 扫描间隔（<1000判断为一次，>1000为循环）
     */
    public static void startLocation(Context context, int scanSpan, LocationCallback locationCallback) {
        // The callback and interval are stored statically because LocationListener reads them. A
        // scanSpan below 1000 makes the listener stop location after a failure.
        MapHelper.locationCallback = locationCallback;
        MapHelper.scanSpan = scanSpan;

        // The client is created once and kept until stopLocation sets it back to null.
        if (locationClient == null) {
            // 声明LocationClient类
            locationClient = new LocationClient(context);
        }
        // A running client is stopped so that the start call below begins a new run with the
        // options set here.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }

        if (locationListener == null) {
            // 注册监听函数
            locationListener = new MapHelper.LocationListener();
        }
        // The same listener object is registered with the client on each call.
        locationClient.registerLocationListener(locationListener);

        // Options are built only when none exist. A later startLocation with a different scanSpan
        // therefore keeps the old interval until stopLocation clears the options.
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setOpenGps(true);
            // 返回的定位结果是百度经纬度
            locationOption.setCoorType("bd09ll");
            // 设置发起定位请求的间隔时间
            locationOption.setScanSpan(scanSpan);
            // 返回的定位结果包含地址信息
            locationOption.setIsNeedAddress(true);
        }

        locationClient.setLocOption(locationOption);
        // Fixes arrive in LocationListener.onReceiveLocation.
        locationClient.start();
    }

    /**
     * 停止定位
     */
    public static void stopLocation() {
        // Restores the 500 ms default and drops the client, listener, callback and options, so the
        // next startLocation rebuilds all of them.
        MapHelper.scanSpan = 500;
        if (locationClient != null) {
            if (locationListener != null) {
                // The listener is unregistered before stop, so it receives nothing from this
                // client afterwards.
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.stop();
        }
        MapHelper.locationListener = null;
        MapHelper.locationCallback = null;
        MapHelper.locationClient = null;
        MapHelper.locationOption = null;
    }

    public static String getDistanceText(double startLatitude, double startLongitude,
                                         double endLatitude, double endLongitude) {
        // Any coordinate equal to 0 is treated as missing and gives "0M" without measuring.
        if (Double.valueOf(startLatitude) instanceof Double
                && Double.valueOf(startLongitude) instanceof Double
                && Double.valueOf(endLatitude) instanceof Double
                && Double.valueOf(endLongitude) instanceof Double
                && startLatitude != 0 && startLongitude != 0 && endLatitude != 0 && endLongitude != 0) {
            LatLng startLtLg = new LatLng(startLatitude, startLongitude);
            LatLng endLtLg = new LatLng(endLatitude, endLongitude);
            // DistanceUtil returns meters as a double, which is narrowed to float for
            // formatDistance.
            float distance = (float) DistanceUtil.getDistance(startLtLg, endLtLg);
            return formatDistance(distance);
        } else {
            return "0M";
        }
    }

    public static int getDistanceMeters(double startLatitude, double startLongitude,
                                        double endLatitude, double endLongitude) {
        // As in getDistanceText, any zero coordinate gives 0 without measuring.
        if (Double.valueOf(startLatitude) instanceof Double
                && Double.valueOf(startLongitude) instanceof Double
                && Double.valueOf(endLatitude) instanceof Double
                && Double.valueOf(endLongitude) instanceof Double
                && startLatitude != 0 && startLongitude != 0 && endLatitude != 0 && endLongitude != 0) {
            LatLng startLtLg = new LatLng(startLatitude, startLongitude);
            LatLng endLtLg = new LatLng(endLatitude, endLongitude);
            // The cast truncates toward zero; for example, 1234.9 m gives 1234.
            return (int) DistanceUtil.getDistance(startLtLg, endLtLg);
        } else {
            return 0;
        }
    }

    public static String getDistanceText(String startLatitude, String startLongitude,
                                         String endLatitude, String endLongitude) {
        // Each coordinate must be non-null, non-empty, and neither the text "null" nor "0". Any
        // other string goes to Double.valueOf, which throws NumberFormatException on text that is
        // not a number.
        if (startLatitude != null && !startLatitude.equals("") && !startLatitude.equals("null")
                && !startLatitude.equals("0") && startLongitude != null && !startLongitude.equals("")
                && !startLongitude.equals("null") && !startLongitude.equals("0")
                && endLatitude != null && !endLatitude.equals("") && !endLatitude.equals("null")
                && !endLatitude.equals("0") && endLongitude != null && !endLongitude.equals("")
                && !endLongitude.equals("null") && !endLongitude.equals("0")) {
            LatLng startLtLg = new LatLng(Double.valueOf(startLatitude).doubleValue(),
                    Double.valueOf(startLongitude).doubleValue());
            LatLng endLtLg = new LatLng(Double.valueOf(endLatitude).doubleValue(),
                    Double.valueOf(endLongitude).doubleValue());
            float distance = (float) DistanceUtil.getDistance(startLtLg, endLtLg);
            return formatDistance(distance);
        } else {
            return "0M";
        }
    }

    /**
     * Zero gives "0M". Above 1000 m the value is shown in kilometers rounded to two decimals,
     * otherwise in meters rounded to two decimals. For example, 1534.567 gives 1.53KM, and exactly
     * 1000 stays in meters as 1000.0M.
     */
    public static String formatDistance(float distance) {
        if (distance == 0) {
            return "0M";
        } else if (distance > 1000) {
            // 1534.567 / 1000 * 100 = 153.4567, which rounds to 153 and then divides to 1.53.
            double kilometers = Math.round(distance / 1000.0f * 100.0f) / 100.0;
            return (float) kilometers + "KM";
        } else {
            // 512.3 * 100 = 51230, which rounds to 51230 and divides back to 512.3, so the result
            // is "512.3M".
            double meters = Math.round(distance * 100) / 100.0;
            return (float) meters + "M";
        }
    }

    /**
     * 搜索联想词
     */
    public static void searchSuggestion(String cityName, String query, SuggestionCallback suggestionCallback) {
        // The callback is stored before the null check so that the failure branch can report to
        // it.
        MapHelper.suggestionCallback = suggestionCallback;

        // 如果为空,则返回错误信息
        if (cityName == null || query == null) {
            if (MapHelper.suggestionCallback != null) {
                MapHelper.suggestionCallback.onFailure();
            }
            // Destroying also clears the callback that was just stored.
            MapHelper.destroySuggestionSearch();
        } else {
            // 创建建议查询实例
            if (MapHelper.suggestionSearch == null) {
                MapHelper.suggestionSearch = SuggestionSearch.newInstance();
            }
            // A new listener is set on every call. A result is delivered to whichever callback is
            // stored when it arrives.
            MapHelper.suggestionSearch.setOnGetSuggestionResultListener(new SuggestionListener());
            // 发起建议查询
            MapHelper.suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(query.toString())
                    .city(cityName));
        }

    }

    /**
     * 销毁查询实例
     */
    public static void destroySuggestionSearch() {
        if (MapHelper.suggestionSearch != null) {
            MapHelper.suggestionSearch.destroy();
            MapHelper.suggestionSearch = null;
        }
        MapHelper.suggestionCallback = null;
    }

    /**
     * Turns suggestions into LocationBeans with city, district and the key as name, and skips
     * entries whose key is null. An empty list still counts as success. The instance is destroyed
     * after either outcome, so each searchSuggestion call is answered once.
     */
    public static class SuggestionListener implements
            OnGetSuggestionResultListener {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                if (MapHelper.suggestionCallback != null) {
                    MapHelper.suggestionCallback.onFailure();
                }
                MapHelper.destroySuggestionSearch();
            } else {
                List<LocationBean> locationList = new ArrayList<LocationBean>();
                for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionResult.getAllSuggestions()) {
                    if (suggestionInfo.key != null) {
                        LocationBean location = new LocationBean();
                        location.setCity(suggestionInfo.city);
                        location.setDistrict(suggestionInfo.district);
                        location.setLocName(suggestionInfo.key);
                        locationList.add(location);
                    }
                }
                if (MapHelper.suggestionCallback != null) {
                    MapHelper.suggestionCallback.onSuccess(locationList);
                }
                MapHelper.destroySuggestionSearch();
            }
        }
    }

    /**
     * 搜索地址
     */
    public static void geocodeAddress(LocationBean location, GeoCodeCallback geoCallback) {
        // Forward geocoding needs a bean with both a city and a location name. The forward result
        // is not delivered as it is: GeoCodeListener chains it into a reverse query of the found
        // point, so geoCallback receives a full address bean.
        MapHelper.geoCallback = geoCallback;

        // 如果为空,则返回错误信息
        if (location == null || location.getCity() == null || location.getLocName() == null) {
            if (MapHelper.geoCallback != null) {
                MapHelper.geoCallback.onFailure();
            }
            MapHelper.destroyGeoCoder();
        } else {
            // 创建GEO查询实例
            if (MapHelper.geoCoder == null) {
                MapHelper.geoCoder = GeoCoder.newInstance();
            }
            MapHelper.geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener());
            // Geo发起查询
            MapHelper.geoCoder.geocode(new GeoCodeOption().city(location.getCity()).address(location.getLocName()));
        }
    }

    /**
     * 逆GEO搜索
     */
    public static void reverseGeocode(double latitude, double longitude, ReverseGeoCodeCallback reverseGeoCallback) {
        // Shares the geoCoder and the listener class with geocodeAddress. A geoCallback still set
        // from a pending forward search also receives this result, since the listener reports to
        // both fields.
        MapHelper.reverseGeoCallback = reverseGeoCallback;
        // 创建GEO查询实例
        if (MapHelper.geoCoder == null) {
            MapHelper.geoCoder = GeoCoder.newInstance();
        }
        MapHelper.geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener());
        // Geo发起查询
        MapHelper.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(latitude, longitude)));
    }

    /**
     * 销毁查询实例
     */
    public static void destroyGeoCoder() {
        // Both geocode callbacks are cleared here, whichever direction ended.
        if (MapHelper.geoCoder != null) {
            MapHelper.geoCoder.destroy();
            MapHelper.geoCoder = null;
        }
        MapHelper.geoCallback = null;
        MapHelper.reverseGeoCallback = null;
    }

    /**
     * Serves both directions for the shared coder. A forward result is turned into a reverse
     * query, and only the reverse result reaches the callbacks.
     */
    public static class GeoCodeListener implements OnGetGeoCoderResultListener {
        /** Tells both callbacks of the failure, then destroys the coder. */
        private static void fail() {
            if (MapHelper.geoCallback != null) {
                MapHelper.geoCallback.onFailure();
            }
            if (MapHelper.reverseGeoCallback != null) {
                MapHelper.reverseGeoCallback.onFailure();
            }
            MapHelper.destroyGeoCoder();
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            // 正向查询
            if (geoCodeResult == null
                    || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                fail();
            } else {
                LatLng geoPoint = geoCodeResult.getLocation();
                // The coder is not destroyed here because it must stay alive to receive the
                // reverse result for geoPoint, and that result's handler destroys it.
                MapHelper.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(geoPoint));
            }
        }

        /**
         * One bean is built from the address detail, and the street fills both locName and street.
         * Both static callbacks receive it, then the coder is destroyed. On error, as for the
         * forward result, both are told of the failure before the coder is destroyed.
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // 反向查询
            if (reverseGeoCodeResult == null
                    || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                fail();
                return;
            }
            LocationBean location = new LocationBean();
            location.setProvince(reverseGeoCodeResult.getAddressDetail().province);
            location.setCity(reverseGeoCodeResult.getAddressDetail().city);
            location.setDistrict(reverseGeoCodeResult.getAddressDetail().district);
            location.setLocName(reverseGeoCodeResult.getAddressDetail().street);
            location.setStreet(reverseGeoCodeResult.getAddressDetail().street);
            location.setStreetNum(reverseGeoCodeResult.getAddressDetail().streetNumber);
            location.setAddStr(reverseGeoCodeResult.getAddress());
            location.setLatitude(reverseGeoCodeResult.getLocation().latitude);
            location.setLongitude(reverseGeoCodeResult.getLocation().longitude);
            if (MapHelper.geoCallback != null) {
                MapHelper.geoCallback.onSuccess(location);
            }
            if (MapHelper.reverseGeoCallback != null) {
                MapHelper.reverseGeoCallback.onSuccess(location, reverseGeoCodeResult.getPoiList());
            }
            MapHelper.destroyGeoCoder();
        }
    }

    /**
     * Poi搜索，需要指定城市和关键词
     */
    public static void searchPoi(String cityName, String key, int pageNum, PoiListCallback poiListCallback) {
        // pageNum is passed through to the city search as the result page to fetch.
        MapHelper.poiListCallback = poiListCallback;

        // 如果为空,则返回错误信息
        if (cityName == null || key == null) {
            if (MapHelper.poiListCallback != null) {
                MapHelper.poiListCallback.onFailure();
            }
            // Destroying clears the detail callback as well as the list callback.
            MapHelper.destroyPoiSearch();
        } else {
            // 发起检索request
            if (MapHelper.poiSearch == null) {
                MapHelper.poiSearch = PoiSearch.newInstance();
            }
            MapHelper.poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener());
            // poi发起检索
            MapHelper.poiSearch.searchInCity((new PoiCitySearchOption())
                    .city(cityName).keyword(key).pageNum(pageNum));// 搜索关键字
        }
    }

    /**
     * 根据poi查询详细信息
     */
    public static void searchPoiDetail(String poiID, PoiDetailCallback poiDetailCallback) {
        // Shares poiSearch with searchPoi. After either kind of result, destroyPoiSearch clears
        // both POI callbacks.
        MapHelper.poiDetailCallback = poiDetailCallback;
        // Poi的详情查询request
        if (MapHelper.poiSearch == null) {
            MapHelper.poiSearch = PoiSearch.newInstance();
        }
        MapHelper.poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener());
        // poi发起检索
        MapHelper.poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poiID));
    }

    /**
     * 销毁查询实例
     */
    public static void destroyPoiSearch() {
        if (MapHelper.poiSearch != null) {
            MapHelper.poiSearch.destroy();
            MapHelper.poiSearch = null;
        }
        MapHelper.poiListCallback = null;
        MapHelper.poiDetailCallback = null;
    }

    /**
     * Maps POI results into LocationBeans and reports them to the matching static callback. After
     * each outcome the shared poiSearch is destroyed, so the next search creates a new instance.
     */
    public static class PoiSearchListener implements OnGetPoiSearchResultListener {
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiInfo) {
            // poi查询
            if (poiInfo == null || poiInfo.error != SearchResult.ERRORNO.NO_ERROR) {
                if (MapHelper.poiDetailCallback != null) {
                    MapHelper.poiDetailCallback.onFailure();
                }
                MapHelper.destroyPoiSearch();
            } else {
                // A detail success is mapped into one bean holding name, address, coordinates and
                // uid.
                LocationBean location = new LocationBean();
                location.setLocName(poiInfo.getName());
                location.setAddStr(poiInfo.getAddress());
                location.setLatitude(poiInfo.getLocation().latitude);
                location.setLongitude(poiInfo.getLocation().longitude);
                location.setUid(poiInfo.getUid());
                if (MapHelper.poiDetailCallback != null) {
                    MapHelper.poiDetailCallback.onSuccess(location);
                }
                MapHelper.destroyPoiSearch();
            }
        }

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // poi搜索
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND
                    || poiResult.getAllPoi() == null) {
                if (MapHelper.poiListCallback != null) {
                    MapHelper.poiListCallback.onFailure();
                }
                MapHelper.destroyPoiSearch();
            } else {
                List<LocationBean> locationList = new ArrayList<LocationBean>();
                if (poiResult.getAllPoi() != null) {
                    for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                        LocationBean location = new LocationBean();
                        location.setAddStr(poiInfo.address);
                        location.setCity(poiInfo.city);
                        location.setLatitude(poiInfo.location.latitude);
                        location.setLongitude(poiInfo.location.longitude);
                        location.setUid(poiInfo.uid);
                        location.setLocName(poiInfo.name);
                        locationList.add(location);
                    }
                }
                if (MapHelper.poiListCallback != null) {
                    // The raw PoiResult is passed along with the mapped list.
                    MapHelper.poiListCallback.onSuccess(locationList, poiResult);
                }
                MapHelper.destroyPoiSearch();
            }
        }

    }

    /**
     * Reports each fix to the static locationCallback: onStart first, then exactly one of
     * onFailure or onSuccess.
     */
    public static class LocationListener implements BDLocationListener {
        public LocationListener() {

        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (MapHelper.locationCallback != null) {
                MapHelper.locationCallback.onStart();
            }
            // A fix without a province or city counts as failure, and so does having no callback.
            // After a failure, location stops only in one-shot mode (scanSpan below 1000), so a
            // repeating scan keeps trying.
            if (location == null || location.getProvince() == null
                    || location.getCity() == null || MapHelper.locationCallback == null) {
                // 定位失败
                if (MapHelper.locationCallback != null) {
                    MapHelper.locationCallback.onFailure();
                }
                if (scanSpan < 1000) {
                    MapHelper.stopLocation();
                }
            } else {
                LocationBean locationBean = new LocationBean();
                locationBean.setProvince(location.getProvince());
                locationBean.setCity(location.getCity());
                locationBean.setDistrict(location.getDistrict());
                locationBean.setStreet(location.getStreet());
                locationBean.setLatitude(location.getLatitude());
                locationBean.setLongitude(location.getLongitude());
                locationBean.setTime(location.getTime());
                locationBean.setLocType(location.getLocType());
                locationBean.setRadius(location.getRadius());
                // GPS fixes add speed, satellite count and direction. Network fixes use the street
                // as the name and add the operator. Other fix types get neither.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    locationBean.setSpeed(location.getSpeed());
                    locationBean.setSatellite(location.getSatelliteNumber());
                    locationBean.setDirection(location.getDirection());
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    locationBean.setLocName(location.getStreet());
                    locationBean.setOperators(location.getOperators());
                }

                // Any success stops location, even with a repeating scanSpan, so a new fix needs
                // another startLocation call.
                if (MapHelper.locationCallback != null) {
                    MapHelper.locationCallback.onSuccess(locationBean);
                }
                // 定位成功
                MapHelper.stopLocation();
            }
        }

        public void handleLocation(BDLocation location) {

        }

    }

    /**
     * 搜索联想词回调函数
     */
    public interface SuggestionCallback {

        public void onSuccess(List<LocationBean> locationList);

        public void onFailure();

    }

    /**
     * 搜索地址Geo回调函数
     */
    public interface GeoCodeCallback {

        /**
         * Receives the bean from the reverse query of the point found by the forward search.
         */
        public void onSuccess(LocationBean geoResult);

        public void onFailure();

    }

    /**
     * 逆地址搜索回调函数
     */
    public interface ReverseGeoCodeCallback {

        /**
         * poiInfos is the POI list carried by the reverse result.
         */
        public void onSuccess(LocationBean geoResult, List<PoiInfo> poiInfos);

        public void onFailure();

    }

    /**
     * 搜索地址附近信息列表回调函数
     */
    public interface PoiListCallback {

        public void onSuccess(List<LocationBean> locationList, PoiResult poiResult);

        public void onFailure();

    }

    /**
     * 搜索地址附近信息详细回调函数
     */
    public interface PoiDetailCallback {

        public void onSuccess(LocationBean bean);

        public void onFailure();

    }

    /**
     * 定位回调函数
     */
    public interface LocationCallback {
        public void onSuccess(LocationBean location);

        public void onFailure();

        /**
         * Called before every result, whether success or failure.
         */
        public void onStart();
    }
}
