/*
 * Shows pharmacies around the device on an AMap map, with numbered markers, a sliding store list
 * and a popup for choosing the search radius. Location comes from two AMap managers that both
 * report to this activity: one started in onCreate and bounded by a 12-second timeout in run(),
 * and one started and stopped by the map through activate and deactivate. A fix that arrives while
 * the map's listener is set stores the location, starts a background pharmacy fetch, centres the
 * camera and then deactivates that source. The pharmacies list is shared by the list adapter,
 * addMarkers and onItemClick, and markerViews lets onMarkerClick redraw numbered icons as normal
 * or pressed. A radius pick from the popup, or a zoom change while locationReceived is false,
 * starts a nearby search on a new thread.
 */
package com.qw.android.activity.quickcheck;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.PharmacyListAdapter;
import com.qw.android.application.QZAPPApplication;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ImagePathUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.PharmacyInfo;

/**
 * 地图显示药店信息
 */
public class PharmacyMapActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener,
        LocationSource, Runnable {

    /**
     * Endpoint URLs made by appending a path to the inherited apiServerUrl; they are
     * package-private, so helper classes in this package can reach them.
     */
    static final String PHARMACY_DETAIL_URL = apiServerUrl
            + "pharmacy/fetchPharmacyDetail";
    static final String DEFAULT_PHARMACY_URL = apiServerUrl
            + "pharmacy/fetchDefaultPharmacy";
    static final String AREA_CODE_URL = apiServerUrl
            + "pharmacy/getAreaCode";

    /**
     * Twenty values indexed by zoom band in onCameraChangeFinish: zoom between i-1 and i picks
     * entry i-1, so entry 0 serves zoom 0 to 1 and entry 19 serves zoom 19 to 20.
     */
    public static final int DISTANCE_LEVELS[] = {5000000, 2000000, 1000000, 500000, 300000, 200000,
            100000, 50000, 30000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 25, 10, 5};


    private Button backButton;

    AMap aMap;
    private MapView mapView;
    private UiSettings uiSettings;
    /**
     * Listener handed over by the map in activate; it is non-null only between activate and
     * deactivate, and onLocationChanged acts on a fix only while it is set.
     */
    private OnLocationChangedListener locationChangedListener;
    /**
     * Manager owned by the LocationSource path; activate creates it only when null and deactivate
     * destroys it and sets it back to null.
     */
    private LocationManagerProxy activeLocationManager;

    /**
     * Centre used for every camera move; it is set only in onLocationChanged, so it stays null
     * until the first accepted fix.
     */
    private LatLng currentLatLng;

    PharmacyInfo pharmacy;

    DisplayMetrics displayMetrics;

    private MyLocationStyle locationStyle;
    /**
     * Last accepted fix; the distance popup refuses to open while this is null, and run() uses
     * null to detect that no fix arrived within the timeout.
     */
    AMapLocation currentLocation;

    private TextView distanceText;
    /**
     * One popup field serves both the radius menu and the marker info window; each opener
     * dismisses any showing popup before replacing it.
     */
    private PopupWindow popupWindow;

    private ImageView detailLayoutButton;

    LinearLayout storeListLayout;
    ListView storeListView;
    /**
     * Adapter given the same pharmacies list, so a list position in onItemClick indexes that list
     * directly.
     */
    PharmacyListAdapter storeAdapter;
    private QZAPPApplication application2;

    private ImageView zoomInButton;
    private ImageView zoomOutButton;

    private TextView distance500Text;
    private TextView distance1000Text;
    private TextView distance3000Text;
    private TextView distance5000Text;

    /**
     * Marker most recently clicked, stored by onMarkerClick for use outside this method.
     */
    Marker selectedMarker;
    List<PharmacyInfo> pharmacies = new ArrayList<PharmacyInfo>();

    /**
     * Manager started in onCreate; stopLocationUpdates2 stops it either on the 12-second timeout
     * or in onDestroy.
     */
    LocationManagerProxy locationManager2 = null;

    /**
     * Maps a pharmacy id, which is also the marker title, to its inflated numbered view; only
     * pharmacies at index 0 to 9 get an entry, so other markers fall back to default hue icons.
     */
    HashMap<String, View> markerViews = new HashMap<String, View>();
    /**
     * Preset zoom levels matched to the 500 m, 1 km, 3 km and 5 km radius choices in onClick.
     */
    private float zoomFor500m = 14.6f;
    private float zoomFor1000m = 13.9f;
    private float zoomFor3000m = 12.3f;
    private float zoomFor5000m = 11.5f;
    /**
     * Zoom of the last radius choice; 0 means none was chosen, and onLocationChanged then uses 15
     * instead.
     */
    private float currentZoom = 0f;
    float distanceKm = 0f;

    /**
     * Starts true, which makes onCameraChangeFinish skip its radius recalculation;
     * onLocationChanged also sets it true on every fix.
     */
    boolean locationReceived = true;

    /**
     * Receives message 2012 from run() and runs run() itself 12 seconds after onCreate.
     */
    Handler handler = new PharmacyMapHandler(this);

    /**
     * Zoom handled by the last camera-finish pass, used to ignore a repeat callback at the same
     * zoom.
     */
    float lastCameraZoom = 0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy_map);
        // The loading dialog is shown before any location request is made.
        DialogUtil.showLoadingDialog(this);

        locationManager2 = LocationManagerProxy.getInstance(this);
        // Network-provider updates every 2000 ms or 10 of distance, delivered to this activity's
        // onLocationChanged; the delayed post below is the timeout for getting the first fix.
        locationManager2.requestLocationUpdates(LocationProviderProxy.AMapNetwork, 2000, 10, this);
        handler.postDelayed(this, 12000);

        displayMetrics = new DisplayMetrics();
        // Screen width in pixels from these metrics is the off-screen start and end point of the
        // store list slide animation.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        backButton = (Button) findViewById(R.id.pharmacy_map_back_btn);
        backButton.setOnClickListener(this);

        zoomInButton = (ImageView) findViewById(R.id.btn_zoom_big);
        zoomInButton.setOnClickListener(this);

        zoomOutButton = (ImageView) findViewById(R.id.btn_zoom_small);
        zoomOutButton.setOnClickListener(this);

        detailLayoutButton = (ImageView) findViewById(R.id.drugstore_detail_layout);
        detailLayoutButton.setOnClickListener(this);

        storeListLayout = (LinearLayout) findViewById(R.id.store_list_layout);
        // Semi-transparent grey overlay (alpha 150 of 255) behind the store list.
        storeListLayout.setBackgroundColor(Color.argb(150, 0x66, 0x66, 0x66));

        storeListLayout.setOnTouchListener(new StoreListTouchListener(this));

        storeListView = (ListView) findViewById(R.id.store_listview);
        storeListView.setOnItemClickListener(this);

        storeAdapter = new PharmacyListAdapter(this);
        storeAdapter.setData(pharmacies);
        storeListView.setAdapter(storeAdapter);

        distanceText = (TextView) findViewById(R.id.distance_layout);
        distanceText.setOnClickListener(this);

        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        // aMap is always null for a new instance, so map settings and listeners are set up exactly
        // once here; built-in zoom controls are hidden because the custom zoom buttons handle
        // zooming.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            uiSettings.setCompassEnabled(true);
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
            initMap();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies the custom my-location icon and accuracy-circle style to the map; it runs at setup
     * and again on each accepted fix.
     */
    public void requireLogin() {
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        locationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        locationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        locationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(locationStyle);
    }

    /**
     * Registering this activity as the location source with my-location enabled is what leads the
     * map to call activate; the marker, load and camera listeners are wired here too. addMarkers
     * runs on the still-empty list at this point.
     */
    private void initMap() {
        uiSettings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        requireLogin();
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);

        addMarkers();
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
        // 停止定位
        deactivate();
        // deactivate here stops the map-driven manager while paused; the manager started in
        // onCreate is stopped only by the timeout or onDestroy.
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
        // Removing the pending timeout keeps run() from firing after the activity is gone.
        handler.removeCallbacks(this);
        stopLocationUpdates2();
        // mapView may already have been destroyed by the back button, so this call is wrapped in a
        // try block.
        try {
            if (mapView != null) {
                mapView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.pharmacy_map_back_btn:
                // The map is torn down before finish so its resources are released right away; the
                // exception is caught so finish still runs.
                try {
                    if (mapView != null) {
                        mapView.onDestroy();
                    }
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.finish();
                applyTransition("out");
                break;
            case R.id.drugstore_detail_layout:
                // Toggles the store list. Showing starts the list shifted right by the full screen
                // width and slides it to a 50dp offset in 200 ms, for example from 1080 px to 150
                // px at density 3; hiding reverses this, and the animation listener handles the
                // end of the slide-out.
                if (storeListLayout.getVisibility() == View.GONE) {
                    storeListLayout.setVisibility(View.VISIBLE);
                    TranslateAnimation ta = new TranslateAnimation(
                            displayMetrics.widthPixels, 50 * getDensity(), 0f, 0f);
                    ta.setDuration(200);
                    storeListView.startAnimation(ta);
                } else {// 隐藏layout
                    TranslateAnimation ta = new TranslateAnimation(
                            50 * getDensity(), displayMetrics.widthPixels, 0f, 0f);
                    ta.setDuration(200);
                    ta.setAnimationListener(new StoreListAnimationListener(this));
                    storeListView.startAnimation(ta);
                }
                break;
            case R.id.distance_layout:
                // The radius options below all read currentLocation, so the menu does not open
                // until a fix exists.
                if (currentLocation == null) {
                    this.showShortToast("正在定位，请稍候");
                    break;
                }
                if (checkNetworkConnected()) {
                    View view2 = getLayoutInflater().inflate(R.layout.distance_list,
                            null);
                    distance500Text = (TextView) view2
                            .findViewById(R.id.distance_500);
                    distance500Text.setOnClickListener(this);
                    distance1000Text = (TextView) view2
                            .findViewById(R.id.distance_1000);
                    distance1000Text.setOnClickListener(this);
                    distance3000Text = (TextView) view2
                            .findViewById(R.id.distance_3000);
                    distance3000Text.setOnClickListener(this);
                    distance5000Text = (TextView) view2
                            .findViewById(R.id.distance_5000);
                    distance5000Text.setOnClickListener(this);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setFocusable(true);
                    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                    popupWindow.update();
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());

                    // The popup's top-left corner is placed 170dp above the distance label's
                    // screen position, for example 510 px higher at density 3.
                    int[] location = new int[2];
                    distanceText.getLocationOnScreen(location);

                    popupWindow.showAtLocation(distanceText,
                            Gravity.LEFT | Gravity.TOP, location[0],
                            location[1] - (int) (170 * getDensity()));
                } else {
                    this.showShortToast(this.getResources().getString(R.string.network_non_link));
                }

                break;
            case R.id.btn_zoom_small:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.btn_zoom_big:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.store_list_layout: // 点击空白区域则隐藏店面
                storeListLayout.setVisibility(View.GONE);
                break;
            // Each radius option records the radius in km and its preset zoom, centres the map on
            // currentLatLng at that zoom, then starts the nearby search from the current fix and
            // closes the menu.
            case R.id.distance_500:
                distanceKm = 0.5f;
                currentZoom = zoomFor500m;
                DialogUtil.showProgressDialog(this);
                distanceText.setText("500米");
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng,
                        zoomFor500m));
                searchNearby(currentLocation.getLatitude(), currentLocation.getLongitude(), distanceKm);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.distance_1000:
                distanceKm = 1f;
                currentZoom = zoomFor1000m;
                DialogUtil.showProgressDialog(this);
                distanceText.setText("1千米");
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng,
                        zoomFor1000m));
                searchNearby(currentLocation.getLatitude(), currentLocation.getLongitude(), distanceKm);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.distance_3000:
                distanceKm = 3f;
                currentZoom = zoomFor3000m;
                DialogUtil.showProgressDialog(this);
                distanceText.setText("3千米");
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng,
                        zoomFor3000m));
                searchNearby(currentLocation.getLatitude(), currentLocation.getLongitude(), distanceKm);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.distance_5000:
                distanceKm = 5f;
                currentZoom = zoomFor5000m;
                DialogUtil.showProgressDialog(this);
                distanceText.setText("5千米");
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng,
                        zoomFor5000m));
                searchNearby(currentLocation.getLatitude(), currentLocation.getLongitude(), distanceKm);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * Adds one marker per pharmacy that has non-blank coordinates. Index i counts every list
     * entry, so a skipped pharmacy still uses up a number; indexes 0 to 9 get a numbered view
     * labelled by ImagePathUtil.getMarkerLabel(i), and later ones get the default marker at hue
     * 210. A coordinate string that is not a number makes Double.parseDouble throw
     * NumberFormatException.
     */
    final void addMarkers() {
        markerViews.clear();
        if (pharmacies != null) {
            for (int i = 0; i < pharmacies.size(); i++) {
                System.out.println("i = "+i);
                PharmacyInfo pharmacy = pharmacies.get(i);
                if (pharmacy.getLatitude() != null && !pharmacy.getLatitude().trim().equals("")
                        && pharmacy.getLongitude() != null && !pharmacy.getLongitude().trim().equals("")) {
                    BitmapDescriptor descriptor;
                    if (i <= 9) {
                        View markerView = getLayoutInflater().inflate(R.layout.map_marker_view, null);
                        TextView markerNum = (TextView) markerView.findViewById(R.id.marker_num);
                        markerNum.setText(ImagePathUtil.getMarkerLabel(i));
                        descriptor = BitmapDescriptorFactory.fromView(markerView);
                        // Storing the view under the pharmacy id lets onMarkerClick read back the
                        // label, because the marker title is set to the same id below.
                        markerViews.put(pharmacy.getId(), markerView);
                    } else {
                        descriptor = BitmapDescriptorFactory.defaultMarker(210);
                    }
                    LatLng tmpLatLng = new LatLng(Double.parseDouble(pharmacy.getLatitude()), Double.parseDouble(pharmacy.getLongitude()));
                    aMap.addMarker(new MarkerOptions().position(tmpLatLng)
                            .title(pharmacy.getId()).snippet(pharmacy.getName()).icon(descriptor).draggable(true));
                }
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        selectedMarker = marker;


        // Resets every marker on screen first: a numbered marker gets a fresh view carrying the
        // same label as its stored view, and any other marker gets hue 210, so only one marker
        // shows as pressed.
        List<Marker> markers = aMap.getMapScreenMarkers();
        BitmapDescriptor descriptor;
        for (int i=0; i<markers.size(); i++) {
            Marker mapMarker = markers.get(i);
            if (mapMarker.getTitle() != null) {
                View markerView = markerViews.get(mapMarker.getTitle());
                if (markerView != null) {
                    TextView markerNum = (TextView) markerView.findViewById(R.id.marker_num);
                    String num = markerNum.getText().toString();

                    View markerView2 = getLayoutInflater().inflate(R.layout.map_marker_view, null);
                    TextView markerNum2 = (TextView) markerView2.findViewById(R.id.marker_num);
                    markerNum2.setText(num);
                    descriptor = BitmapDescriptorFactory.fromView(markerView2);
                } else {
                    descriptor = BitmapDescriptorFactory.defaultMarker(210);
                }
                mapMarker.setIcon(descriptor);
            }
        }

        // The clicked marker gets the pressed icon with its label kept, or hue 240 if it has no
        // numbered view.
        if (marker.getTitle() != null) {
            View markerView = markerViews.get(marker.getTitle());
            if (markerView != null) {
                TextView markerNum = (TextView) markerView.findViewById(R.id.marker_num);
                String num = markerNum.getText().toString();

                View markerView2 = getLayoutInflater().inflate(R.layout.map_marker_view, null);
                ImageView markerIcon = (ImageView) markerView2.findViewById(R.id.marker_icon);
                markerIcon.setImageResource(R.drawable.map_marker_press_icon);
                TextView markerNum2 = (TextView) markerView2.findViewById(R.id.marker_num);
                markerNum2.setText(num);
                descriptor = BitmapDescriptorFactory.fromView(markerView2);
            } else {
                descriptor = BitmapDescriptorFactory.defaultMarker(240);
            }
            marker.setIcon(descriptor);


            View view2 = getLayoutInflater().inflate(R.layout.custom_info_window, null);
            TextView nameView = (TextView) view2.findViewById(R.id.pharmacy_name);
            ViewGroup.LayoutParams lp = nameView.getLayoutParams();
            // The name field is set to 60% of the inherited screenWidth so long names wrap instead
            // of widening the popup.
            lp.width = (int) (screenWidth * 0.6);
            nameView.setLayoutParams(lp);

            nameView.setText(marker.getSnippet());
            view2.setOnClickListener(new InfoWindowClickListener(this, marker));

            // The marker's map position is turned into screen pixels, and the popup is shifted
            // 115dp left and 35dp up from there; at density 2 that is 230 px and 70 px.
            // distanceText serves only as the anchor view for the window.
            Projection proj = aMap.getProjection();
            Point point = proj.toScreenLocation(marker.getPosition());
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupDismissListener(this, marker));

            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.update();
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            popupWindow.showAtLocation(distanceText,
                    Gravity.LEFT | Gravity.TOP, point.x - (int) (115 * getDensity()),
                    point.y - (int) (35 * getDensity()));

            System.out.println("point x is " + point.x + " , y " + point.y);

        }

        // Returning true tells the map the click was handled, so only this custom popup and icon
        // change apply.
        return true;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {

        // The listener is replaced on every call, but a manager is created only if none is
        // running.
        locationChangedListener = listener;
        if (activeLocationManager == null) {
            activeLocationManager = LocationManagerProxy.getInstance(this);
            activeLocationManager.requestLocationUpdates(
                    LocationProviderProxy.AMapNetwork, 2000, 10, this);

        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged ignore any fix still delivered by
        // the other manager until the map activates again.
        locationChangedListener = null;
        if (activeLocationManager != null) {
            activeLocationManager.removeUpdates(this);
            activeLocationManager.destory();
        }
        activeLocationManager = null;
    }

    /**
     * Required by the listener interface; only the AMapLocation overload below acts on fixes.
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

    /**
     * Both managers report here, but a fix is used only while the map listener is set. It then
     * stores the location, starts the pharmacy fetch, refreshes the style, shows the location dot,
     * centres the camera at currentZoom or 15 and deactivates, so the map source gives one fix per
     * activation.
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        System.out.println("--------------onLocationChanged--------------");
        locationReceived = true;
        if (locationChangedListener != null) {
            currentLocation = aLocation;
            currentLatLng = new LatLng(aLocation.getLatitude(),
                    aLocation.getLongitude());
            fetchNearbyPharmacies();
            requireLogin();
            locationChangedListener.onLocationChanged(aLocation);// 显示系统小蓝点
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng,
                    currentZoom == 0f ? 15f : currentZoom));
            deactivate();
        }
    }

    /**
     * Starts NearbySearchTask on a new thread; the task takes longitude before latitude, so the
     * argument order matters. With no network, nothing is started.
     */
    private void searchNearby(final double latitude, final double longitude,
                              final float distance) {
        if (checkNetworkConnected()) {
            try {
                new Thread(new NearbySearchTask(this, longitude, latitude, distance)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopLocationUpdates2() {
        if (locationManager2 != null) {
            locationManager2.removeUpdates(this);
            locationManager2.destory();
        }
        locationManager2 = null;
    }

    /**
     * Timeout body posted from onCreate: if no fix arrived within 12 seconds, it shows a toast,
     * stops the onCreate manager and sends message 2012 to the handler; if a fix did arrive, it
     * does nothing.
     */
    @Override
    public void run() {
        if (currentLocation == null) {
            showToast("12秒内还没有定位成功，停止定位", Toast.LENGTH_SHORT);
            stopLocationUpdates2();
            handler.sendEmptyMessage(2012);
        }
    }

    /**
     * The fetch runs on a new thread only when the network check passes; with no network nothing
     * is started.
     */
    private void fetchNearbyPharmacies() {
        if (checkNetworkConnected()) {
            new Thread(new PharmacyFetchTask(this)).start();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position,
                            long id) {
        // position indexes the same list the adapter shows, and the chosen pharmacy is passed as a
        // Serializable extra under the key "pharmacy".
        PharmacyInfo pi = pharmacies.get(position);
        Bundle extras = new Bundle();
        extras.putSerializable("pharmacy", pi);
        startActivityWithExtras(this, PharmacyDetailActivity.class, false, "in",
                extras);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    /**
     * Runs only while locationReceived is false. It finds the zoom band, with boundaries going to
     * the lower band: zoom 14.6 gives entry 14, which is 200, so the radius is 200/1000*5 = 1.0
     * km, and zoom 14.0 gives entry 13, which is 500, so 2.5 km. The result is clamped to 0.5 to 5
     * km; zoom outside 0 to 20 leaves dis at 0, which gives 0.5 km.
     */
    @Override
    public synchronized void onCameraChangeFinish(CameraPosition position) {
        System.out.println("--------------onCameraChangeFinish--------------");
        if (!locationReceived) {
            System.out.println("-------------onCameraChangeFinish2---------");
            float zoom = aMap.getCameraPosition().zoom;
            // The camera move below keeps the same zoom, so if it raises another finish callback,
            // that callback returns here instead of searching again.
            if (zoom == lastCameraZoom) {
                return;
            }
            lastCameraZoom = zoom;
            int i;
            int dis = 0;
            for (i = 1; i <= DISTANCE_LEVELS.length; i++) {
                if (i - 1 <= zoom && zoom <= i) {
                    System.out.println(zoom + " , 99999i is " + i);
                    dis = DISTANCE_LEVELS[i - 1];
                    break;
                }
            }
            System.out.println("dis is " + dis);
            distanceKm = dis / 1000f;
            distanceKm = distanceKm * 5;
            if (distanceKm < 0.5f) {
                distanceKm = 0.5f;
            } else if (distanceKm > 5f) {
                distanceKm = 5f;
            }

            aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
            // The search is centred on the device fix, not the camera target, so panning without
            // zooming changes nothing.
            searchNearby(currentLocation.getLatitude(), currentLocation.getLongitude(), distanceKm);
        }
    }


}
