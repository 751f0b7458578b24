// Stand-in for Baidu search SDK com.baidu.mapapi.search.geocode.ReverseGeoCodeResult: address and nearby places of a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    private final AddressComponent addressDetail;
    private final String address;
    private final LatLng location;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(AddressComponent addressDetail, String address, LatLng location, List<PoiInfo> poiList) {
        this.addressDetail = addressDetail;
        this.address = address;
        this.location = location;
        this.poiList = poiList;
        error = addressDetail != null ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /** The formatted address of the nearest place (province, city, district, then its address); null when none. */
    public String getAddress() {
        return address;
    }

    /** The point that was asked about. */
    public LatLng getLocation() {
        return location;
    }

    /** The places, nearest first. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
