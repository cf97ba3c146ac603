/*
 * Shows pharmacies as markers on an AMap map and lets the user pick one, call it, report an error
 * about it or open a search. onCreate reads the pharmacy list, the selected pharmacy and a start
 * position from the launching intent, then initMap registers this activity as location source and
 * as camera, click, load and marker listener before drawing markers. Marker colour carries
 * selection: hue 270 marks the selected pharmacy, 210 the rest, and highlightedMarker holds the
 * marker drawn at 270. Work that needs the network starts on a new thread, through a task object
 * given this activity, only after checkNetwork() passes.
 */
package com.qw.android.activity.store;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import model.Pharmacy;
import bo.PharmacyList;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.widget.ClearEditText;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PharmacyMapActivity extends BaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener,
		AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource {
	/**
	 * Endpoints built on serverUrl; all but searchUrl are package-visible, so other classes in
	 * this package can reach them.
	 */
	private static final String searchUrl = serverUrl + "/pharmacy/searchPharmacy";
	static final String detailUrl = serverUrl + "/pharmacy/fetchPharmacyDetail";
	static final String feedbackUrl = serverUrl + "/pharmacy/pharmacyFeedback";
	static final String defaultPharmacyUrl = serverUrl + "/pharmacy/fetchDefaultPharmacy";
	static final String areaCodeUrl =  serverUrl + "/pharmacy/getAreaCode";
	
	private LatLng currentLatLng;
	AMap map;
	private MapView mapView;
	private UiSettings uiSettings;
	
	private Button backButton;
	private ClearEditText searchEditText;
	
	private DisplayMetrics displayMetrics;
	
	/**
	 * Starts empty so size() calls work before intent data arrives; onCreate and onActivityResult
	 * replace it with the list from a PharmacyList.
	 */
	List<Pharmacy> pharmacyList = new ArrayList<Pharmacy>();
	PharmacyList pharmacies;
	Pharmacy selectedPharmacy;
	boolean fromSearchPage, searchFlag, fromListPage, fromDetailPage;
	AMapLocation location;
	TextView pharmacyNameView, pharmacyAddressView;
	
	/**
	 * Fallback centre, used when the intent's lat is not positive.
	 */
	private LatLng defaultLatLng = new LatLng(31.268178, 120.734703);   //默认坐标
	/**
	 * Filled in onCreate in the same order as pharmacyList.
	 */
	private List<LatLng> pharmacyLatLngs = new ArrayList<LatLng>();  //所有显示在地图中的坐标点
	
	LinearLayout pharmacyInfoLayout;
	private RelativeLayout telephoneLayout, errorLayout;
	private LocationSource.OnLocationChangedListener locationChangedListener;
	private LocationManagerProxy locationManager;	
	
	/**
	 * onCameraChangeFinish posts delayed CameraIdleTask runs through this handler.
	 */
	Handler handler = new MapHandler(this);
	/**
	 * firstCameraChange starts true and is cleared by the first camera change after a location
	 * fix.
	 */
	boolean locationReceived, firstCameraChange = true;
	private MyLocationStyle myLocationStyle;
	private Marker highlightedMarker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pharmacy_map);
		
		displayMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		pharmacyInfoLayout = (LinearLayout) findViewById(R.id.pharmacy_info_in_map);
		telephoneLayout = (RelativeLayout) findViewById(R.id.telephone_layout);
		errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
		
		pharmacyInfoLayout.setOnClickListener(this);
		telephoneLayout.setOnClickListener(this);
		errorLayout.setOnClickListener(this);
		
		pharmacyNameView = (TextView) findViewById(R.id.pharmacy_name);
		pharmacyAddressView = (TextView) findViewById(R.id.pharmacy_address);
	
		// The launching intent must carry an extras bundle; absent boolean keys read as false and
		// absent objects as null.
		fromListPage = getIntent().getExtras().getBoolean("fromListPage", false);
		pharmacies = (PharmacyList) getIntent().getExtras().getSerializable("pharmacies");
		Pharmacy intentPharmacy = (Pharmacy) getIntent().getExtras().getSerializable("pharmacy");
		searchFlag = getIntent().getExtras().getBoolean("searchFlag", false);
		fromDetailPage = getIntent().getExtras().getBoolean("fromDetailPage", false);
		
		if(intentPharmacy != null){
			selectedPharmacy = intentPharmacy;
		}
		
		// getDouble returns 0 for an absent key, so a missing or non-positive lat (e.g. 0) falls
		// back to defaultLatLng.
		double lat=getIntent().getExtras().getDouble("lat");
		double lng=getIntent().getExtras().getDouble("lng");
		if(lat>0){
			currentLatLng=new LatLng(lat, lng);
		}else{
			currentLatLng = defaultLatLng;
		}
		if(pharmacies!=null){
			pharmacyList = pharmacies.getPharmacies();
			
			for(Pharmacy pharmacy : pharmacyList){
				// Coordinates are parsed without the blank check that addMarkers applies, so a
				// null or non-numeric value throws here.
				LatLng latLng = new LatLng(Double.parseDouble(pharmacy.getLatitude()), Double.parseDouble(pharmacy.getLongitude()));
				pharmacyLatLngs.add(latLng);
			}
		}
		
		backButton = (Button) findViewById(R.id.pharmacy_map_back_btn);
		backButton.setOnClickListener(this);
		searchEditText = (ClearEditText) findViewById(R.id.map_search_et);
		
		searchEditText.setOnClickListener(this);
		
		mapView = (MapView) findViewById(R.id.map);
		// MapView must receive onCreate before getMap is called.
		mapView.onCreate(savedInstanceState);
		
		// map is null on a fresh instance, so initMap runs once per activity.
		if (map == null) {
			map = mapView.getMap();
			uiSettings = map.getUiSettings();
			uiSettings.setCompassEnabled(true);						
			initMap();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
				
		// Only result code 3030 is acted on; its extras must hold both pharmacy and pharmacies,
		// and the camera then jumps to that pharmacy at zoom 15.
		if(resultCode==3030){
			DialogUtil.showProgressDialog(PharmacyMapActivity.this);
			
			selectedPharmacy = (Pharmacy) intent.getExtras().get("pharmacy");
			pharmacies = (PharmacyList) intent.getExtras().get("pharmacies");
			
			searchFlag = intent.getExtras().getBoolean("searchFlag", false);
			fromSearchPage = intent.getExtras().getBoolean("fromSearchPage", false);
			
			if(map != null){
				map.clear();
			}
			
			pharmacyList = pharmacies.getPharmacies();
			currentLatLng = new LatLng(Double.parseDouble(selectedPharmacy.getLatitude()), Double.parseDouble(selectedPharmacy.getLongitude()));
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
					
			DialogUtil.dismissProgressDialog();
		}
	}
	
	/**
	 * Builds the style of the my-location dot (custom icon, black 1px border, translucent blue
	 * fill) and applies it to map, so map must be non-null; it is reapplied after map.clear() and
	 * on each fix.
	 */
	public void createProgressDialog() {
		   // 自定义系统定位蓝点
		myLocationStyle = new MyLocationStyle();
		 // 设置定位的图标
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		// 设置蓝点的边框圆的颜色
		myLocationStyle.strokeColor(Color.BLACK);
		 // 设置蓝点的内部圆的颜色
		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
		// 设置蓝点的边框线
		myLocationStyle.strokeWidth(1.0f);
		map.setMyLocationStyle(myLocationStyle);
	}
	
	/**
	 * The location style is applied before my-location is enabled; enabling it with this activity
	 * as LocationSource makes the map call activate().
	 */
	private void initMap() {
		uiSettings.setMyLocationButtonEnabled(true);
		createProgressDialog();
		
		map.setLocationSource(this);// 设置定位监听
		map.setMyLocationEnabled(true);
		map.setOnCameraChangeListener(this);
		map.setOnMapLoadedListener(this);
		map.setOnMarkerClickListener(this);
		
		map.setOnMapClickListener(this);
		
		// From the list page no marker is highlighted and no background marker load starts.
		addMarkers(fromListPage);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Location updates stop on pause; onResume does not restart them itself.
		deactivate();
		
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The back button path already calls mapView.onDestroy(), so it may run again here; any
		// exception is caught and printed.
		try {
			if (mapView != null) {
				mapView.onDestroy();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.telephone_layout:
			// A phone that is null, empty or the literal text "null" counts as missing;
			// selectedPharmacy must be set.
			if(selectedPharmacy.getPhone() != null && !selectedPharmacy.getPhone().equals("") && !selectedPharmacy.getPhone().equals("null")){
				dialNumbers(selectedPharmacy.getPhone());
			}else{
				showToast(getResources().getString(R.string.no_mobile_msg), Toast.LENGTH_SHORT);
			}
			break;
		case R.id.pharmacy_map_back_btn:
			try {
				if (mapView != null) {
					mapView.onDestroy();

				}
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
			overrideTransition("out");
			break;
		case R.id.map_search_et:
			Intent i = new Intent();
			i.setClass(PharmacyMapActivity.this, PharmacySearchActivity.class);
			// Request code 200; the answer returns through onActivityResult, which reacts only to
			// result code 3030.
			startActivityForResult(i, 200);
			break;
		case R.id.pharmacy_info_in_map:
			Bundle bundle = new Bundle();
			bundle.putSerializable("pharmacy", selectedPharmacy);
			bundle.putSerializable("pharmacies", pharmacies);
			// From the list page the detail screen opens; otherwise the pharmacy and list go back
			// to the caller with result 1010 and this screen closes.
			if(fromListPage){
				launchActivityWithExtras(PharmacyMapActivity.this,
						PharmacyDetailActivity.class, false, "in", bundle);
			}else{
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(1010, intent);
				finish();
			}
			break;
		case R.id.error_layout:
			// The four error categories, shown in this order.
			String[] errorItems = { getResources().getString(R.string.address_error),
					getResources().getString(R.string.contact_error),
					getResources().getString(R.string.location_error),
					getResources().getString(R.string.pharmacy_closed)
			};

			DialogUtil.showItemsDialog(PharmacyMapActivity.this, errorItems,
					new ErrorItemClickListener(PharmacyMapActivity.this));
			break;
		}
	}
	
	@Override
	public void onMapLoaded() {
		// When not from the list page the camera centres on the selected pharmacy; if that fails
		// (unparsable coordinates or no selection) currentLatLng from the intent or default is
		// kept.
		if(!fromListPage){
			try{
				currentLatLng = new LatLng(Double.parseDouble(selectedPharmacy.getLatitude()), Double.parseDouble(selectedPharmacy.getLongitude()));
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
	}

	/**
	 * 添加默认创建的marker
	 */
	void addMarkers(boolean fromDefaultPharmacy) {
		// 将已有的marker显示在地图上
		System.out.println("pharmacysi " + pharmacyList.size());
		if (pharmacyList != null) {
			for (Pharmacy pharmacy : pharmacyList) {
				float hue = 210;
				if (!fromDefaultPharmacy) {
					System.out.println("trsdfsdfue is " + selectedPharmacy.getCode() == null);
					System.out.println("1 is " + selectedPharmacy.getCode() + " , " + pharmacy.getCode());
					if (selectedPharmacy.getCode().equals(pharmacy.getCode())) {
						hue = 270;
						System.out.println("mmmmmmmmmm   " + selectedPharmacy.getLatitude() + "," + selectedPharmacy.getLongitude());
					}
				}
				if(pharmacy.getLatitude() != null && !pharmacy.getLatitude().trim().equals("") && pharmacy.getLongitude() != null && !pharmacy.getLongitude().trim().equals("")){
					System.out.println("light............");
					LatLng latLng = new LatLng(Double.parseDouble(pharmacy.getLatitude()), Double.parseDouble(pharmacy.getLongitude()));

					Marker added = map.addMarker(new MarkerOptions().position(latLng).title(pharmacy.getCode())
									.icon(BitmapDescriptorFactory
									.defaultMarker(hue))
									.draggable(true));
					// highlightedMarker changes only when a highlighted marker was actually added.
					if (hue == 270) {
						highlightedMarker = added;
					}
				}	
			}
			
			// The background marker load runs only in highlight mode and with a network.
			if(!fromDefaultPharmacy && checkNetwork()){
				new Thread(new MarkerLoadTask(PharmacyMapActivity.this)).start();
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		
		// Resets the previous highlight and every titled marker on screen to 210 before
		// highlighting the tapped one.
		if (highlightedMarker != null) {
			highlightedMarker.setIcon(BitmapDescriptorFactory
					.defaultMarker(210));
		}
		for (Marker marker2 : map.getMapScreenMarkers()) {
			if(marker2.getTitle() != null){
				marker2.setIcon(BitmapDescriptorFactory
						.defaultMarker(210));
			}
		}

		// Untitled markers get no highlight and start no load; titled ones start MarkerClickTask
		// with the pharmacy code.
		if(marker.getTitle() != null){
			marker.setIcon(BitmapDescriptorFactory
					.defaultMarker(270));
			highlightedMarker = marker;
					
			String title = marker.getTitle();
			
			if(checkNetwork()){
				new Thread(new MarkerClickTask(PharmacyMapActivity.this, title)).start();
			}
		}
		// Returning true consumes the tap, so the map's default marker behaviour does not run.
		return true;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Hides the info panel, wipes all overlays, reapplies the location style and redraws every
		// marker at 210 with no background load.
		if(pharmacyInfoLayout.getVisibility() == View.VISIBLE){
			pharmacyInfoLayout.setVisibility(View.GONE);
		}
		
			System.out.println("ffffffffffffffff");
		
			if (map != null) {
				map.clear();
			}
			
		System.out.println("size is sdfsdfd " + pharmacyList.size());
		
		createProgressDialog();
		addMarkers(true);
	}
	
	/**
	 * 激活定位
	 * */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// The proxy is created once; updates use provider "lbs" every 2000 ms or 10 m of movement.
		locationChangedListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationUpdates("lbs", 2000, 10, this);
		}
	}

	/**
	 * 停止定位
	 * */
	@Override
	public void deactivate() {
		// Clearing the listener first makes any late fix ignored by onLocationChanged.
		locationChangedListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * Plain Android callbacks are left empty; only the AMapLocation overload acts.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		System.out.println("location changed...........");
		// Acts only while active, and deactivate() at the end makes each activation deliver a
		// single fix.
		if (locationChangedListener != null) {
			this.location = location;
			
			locationReceived = true;
			createProgressDialog();
			locationChangedListener.onLocationChanged(location);
			
			if(!fromListPage){
				System.out.println("from list page..............");
				
				// The camera moves to currentLatLng as it stood before this fix; the fix is stored
				// in currentLatLng afterwards.
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
				
				currentLatLng= new LatLng(location.getLatitude(), location.getLongitude());
			}
			
			deactivate();
		}
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		// Coming from the list page, searchFlag stays true on each move until a fix arrives; the
		// first move after a fix sets it false and ends this phase, and when both blocks run in
		// one call the second wins.
		if(fromListPage && firstCameraChange){			
			searchFlag = true;
		}
		
		if(locationReceived && firstCameraChange){
			searchFlag = false;
			firstCameraChange = false;
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// Waits 500 ms after the camera settles before CameraIdleTask runs.
		handler.postDelayed(new CameraIdleTask(PharmacyMapActivity.this, position), 500);
	}
	
	/**
	 * 刷新地图marker
	 */
	void refreshMap(double lat, double lng) {
		System.out.println("refresh map................");
		if (checkNetwork()){
			try {
				// RefreshMapTask receives longitude before latitude, the reverse of this method's
				// parameters.
				new Thread(new RefreshMapTask(PharmacyMapActivity.this, lng, lat)).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 根据定位搜索附近的药厅
	 */
	private void searchNearbyPharmacies(AMapLocation location){
		if (checkNetwork()) {
			new Thread(new NearbyLoadTask(PharmacyMapActivity.this, location)).start();
		}
	}
}
