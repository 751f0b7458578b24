/*
 * Map screen where the user locates themselves and picks an address, built on the Baidu map SDK
 * through MapHelper. onCreate sets zoom 16, turns off zoom gestures, attaches the map status and
 * click listeners, turns on the my-location layer, starts a location request and binds the view
 * listeners. All of these listeners are separate classes built with this activity, and the
 * package-private fields and methods are within their reach. The screen switches between the main
 * layout and a city list. The toolbar select action returns currentLocation to the caller, and
 * onDestroy tears down the map and clears the lists.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.AbViewUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.adapter.LocationAdapter;
import com.calroro.xiangxinews.adapter.PoiListAdapter;
import com.calroro.xiangxinews.model.LocationBean;
import com.calroro.xiangxinews.network.MapHelper;

import java.util.List;

public class LocationActivity extends StatisticsActivity {

	private android.support.v7.widget.Toolbar toolbar;
	MapView mapView;
	BaiduMap baiduMap;
	private LinearLayout mainLayout;

	Marker marker = null;
	TextView locationText;
	AppCompatEditText searchEdit;
	ListView poiListView;
	private ListView cityListView;
	ImageView loadingView;
	List<PoiInfo> poiList;
	/**
	 * Static, so the city list is shared by every instance and outlives the activity;
	 * switchListView and onDestroy both clear it.
	 */
	static List<LocationBean> cityBeans;
	/**
	 * Static animation, shared across instances like cityBeans.
	 */
	static Animation loadingAnimation = null;
	LocationBean selectedLocation;

	private Button zoomInButton;
	private Button zoomOutButton;
	private Button locateButton;

	private LocationAdapter cityAdapter;
	private PoiListAdapter poiAdapter;

	/**
	 * Any mode other than CITY_LIST_MODE is treated as normal by switchListView.
	 */
	public static final int SEARCH_MODE_NORMAL = 0;
	private static final int CITY_LIST_MODE = 1;

	String currentLocation;
	/**
	 * The handler is built at construction, with this activity passed in.
	 */
	Handler handler = new LocationMessageHandler(this);
	boolean isFirstLocate = true;
	boolean followLocation = true;
	/**
	 * 30000 ms, that is 30 seconds.
	 */
	static final int LOCATE_TIMEOUT_MS = 30000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);

		toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
		mapView = (MapView) findViewById(R.id.mMapView);
		searchEdit = (AppCompatEditText) findViewById(R.id.etMLCityPoi);
		locationText = (TextView) findViewById(R.id.tvShowLocation);
		poiListView = (ListView) findViewById(R.id.lvPoiList);
		cityListView = (ListView) findViewById(R.id.lvMLCityPoi);
		loadingView = (ImageView) findViewById(R.id.ivMLPLoading);
		zoomInButton = (Button) findViewById(R.id.btMapZoomIn);
		zoomOutButton = (Button) findViewById(R.id.btMapZoomOut);
		locateButton = (Button) findViewById(R.id.btMLLocate);
		mainLayout = (LinearLayout) findViewById(R.id.llMLMain);

		toolbar.setTitle("我的位置");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new LocationBackListener(this));
		MapHelper.hideControls(mapView, true, true);
		baiduMap = mapView.getMap();
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
		// Pinch zoom is off, so zoom changes come only from the zoom buttons after the initial
		// zoom 16.
		baiduMap.getUiSettings().setZoomGesturesEnabled(false);
		// mapStatusListener and mapClickListener are declared lower down, but field initializers
		// run when the object is constructed, before onCreate, so both are already set here.
		baiduMap.setOnMapStatusChangeListener(mapStatusListener);
		baiduMap.setOnMapClickListener(mapClickListener);
		baiduMap.setMyLocationEnabled(true);
		// The location request starts before the view listeners are bound.
		requestLocation();
		bindListeners();
		AbViewUtil.scaleContentView(mainLayout);
		AbViewUtil.scaleContentView((ViewGroup) findViewById(R.id.searchCard));
		AbViewUtil.scaleView(findViewById(R.id.ivMLPLoading));
	}

	BaiduMap.OnMapStatusChangeListener mapStatusListener = new LocationMapStatusListener(this);

	BaiduMap.OnMapClickListener mapClickListener = new LocationMapClickListener(this);

	public void requestLocation() {
		MapHelper.startLocation(this, 2000, new LocationCallbackAdapter(this));
	}

	private void bindListeners() {
		searchEdit.setOnClickListener(new LocationSearchClickListener(this));
		searchEdit.addTextChangedListener(new LocationSearchTextWatcher(this));
		locateButton.setOnClickListener(new LocationRefreshClickListener(this));
		zoomInButton.setOnClickListener(new LocationZoomInClickListener(this));
		zoomOutButton.setOnClickListener(new LocationZoomOutClickListener(this));
		poiListView.setOnItemClickListener(new LocationSuggestClickListener(this));
		cityListView.setOnItemClickListener(new LocationBeanItemClickListener(this));
	}

	public void searchCity() {
		// Requires selectedLocation to be set, and searches that city for the trimmed text in the
		// search box.
		MapHelper.searchPoi(selectedLocation.getCity(), searchEdit.getText().toString().trim(), 0, new LocationPoiSearchListener(this));
	}

	/**
	 * The first call builds the adapter from the given list and ignores totalPoiNum; later calls
	 * pass both list and total to setItems.
	 */
	void showPoiList(List<PoiInfo> poiList, int totalPoiNum) {
		// Stops and hides the loading spinner once results arrive.
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
		poiListView.setVisibility(View.VISIBLE);
		if (poiAdapter == null) {
			poiAdapter = new PoiListAdapter(this, poiList);
			poiListView.setAdapter(poiAdapter);
		} else {
			poiAdapter.setItems(poiList, totalPoiNum);
		}
	}

	/**
	 * Later calls only notify the adapter, so new cities must be put into the same list object the
	 * adapter was built with, since it was given cityBeans at creation.
	 */
	final void showCityList() {
		if (cityAdapter == null) {
			cityAdapter = new LocationAdapter(this, cityBeans);
			cityListView.setAdapter(cityAdapter);
		} else {
			cityAdapter.notifyDataSetChanged();
		}
		switchListView(CITY_LIST_MODE);
	}

	/**
	 * @param mode
	 * 		0--普通模式<br />
	 * 		1--选择城市列表模式<br />
	 */
	void switchListView(int mode) {
		// The two layouts are shown alternately, so only one of the main layout and the city list
		// is visible at a time.
		if (mode == CITY_LIST_MODE) {
			mainLayout.setVisibility(View.GONE);
			cityListView.setVisibility(View.VISIBLE);
		} else {
			cityListView.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
			// Leaving city-list mode empties the shared city list so stale cities are not shown
			// next time.
			if (cityBeans != null) cityBeans.clear();
		}
	}

	public void reverseGeocode(LatLng ptCenter, boolean isManual) {
		// isManual is only passed on to the nearby-search listener.
		MapHelper.reverseGeocode(ptCenter.latitude, ptCenter.longitude, new LocationNearbySearchListener(this, isManual));
	}

	void hideKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is active; the window token comes from
		// searchEdit, not from the context argument.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.location, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		if (item.getItemId() == R.id.action_select) {
			// With no location yet, a toast is shown and the screen stays open.
			if (AbStrUtil.isEmpty(currentLocation)) {
				AbToastUtil.showToast(this, "尚未定位");
			} else {
				// A result is set only when the screen was started for a result; in both cases it
				// then closes.
				if (this.getCallingActivity() != null) {
					Intent intent = new Intent();
					// The caller must read this exact extra key, "Loaction", to get the address.
					intent.putExtra("Loaction", currentLocation);
					this.setResult(RESULT_OK, intent);
				}
				finish();
			}
			handled = true;
		} else handled = super.onOptionsItemSelected(item);
		return handled;
	}

	@Override
	public void onPause() {
		super.onPause();
		// MapView must get onPause and onResume forwarded to follow the activity lifecycle.
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		// Teardown clears and nulls the lists, drops the adapters, turns off the my-location layer
		// before dropping the map, calls mapView.onDestroy, then super.onDestroy, and finally asks
		// for garbage collection.
		selectedLocation = null;
		poiListView = null;
		cityListView = null;
		if (poiList != null) {
			poiList.clear();
			poiList = null;
		}
		poiAdapter = null;
		if (cityBeans != null) {
			cityBeans.clear();
			cityBeans = null;
		}
		cityAdapter = null;
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
			baiduMap = null;
		}
		if (mapView != null) {
			mapView.destroyDrawingCache();
			mapView.onDestroy();
			mapView = null;
		}
		if (searchEdit != null) {
			searchEdit.setBackgroundResource(0);
			searchEdit = null;
		}
		marker = null;
		super.onDestroy();
		System.gc();
	}
}
