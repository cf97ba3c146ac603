/*
 * Shows one location on a map. onCreate reads "lat", "lng" and "address" from the intent, hides
 * the more button, sets the title, and passes the activity lifecycle on to the MapView.
 * requireLogin fetches the map once and registers this class as the load listener and the
 * info-window adapter. bindAppService then adds a marker at the parsed coordinates, titled with
 * the address. When the map finishes loading, onMapLoaded centers the camera on the same point,
 * and both info-window callbacks inflate a view whose text comes from the marker title.
 */
package com.qw.android.xmpp.chat;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;

public class LocationMapActivity extends BaseActivity implements
		AMap.InfoWindowAdapter, AMap.OnMapLoadedListener {
	private MapView mapView;
	private AMap aMap;
	private ImageView moreButton;
	private Button backButton;
	private TextView titleView;

	/**
	 * These are the raw intent extras. lat and lng must be numeric strings, because bindAppService
	 * and onMapLoaded both parse them with Double.parseDouble, which throws on null or non-numeric
	 * text.
	 */
	private String lat, lng,address;

	/**
	 * 地图页面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_location);
		lat = getIntent().getStringExtra("lat");
		lng = getIntent().getStringExtra("lng");
		address = getIntent().getStringExtra("address");

		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setVisibility(View.GONE);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.my_address);

		mapView = (MapView) findViewById(R.id.map);
		// The MapView must receive the saved state here, before requireLogin calls getMap on it.
		mapView.onCreate(savedInstanceState);// 此方法必须调用

		requireLogin();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 初始化地图并添加标注点
	 */
	private void requireLogin() {
		// The null check makes this setup run at most once, so a repeated call never adds a second
		// marker.
		if (aMap == null) {
			aMap = mapView.getMap();
			UiSettings uiSettings = aMap.getUiSettings();
			uiSettings.setZoomControlsEnabled(false);
			aMap.setOnMapLoadedListener(this);
			aMap.setInfoWindowAdapter(this);
			bindAppService();
		}
	}

	/**
	 * Decodes the marker icon from a raw resource stream and closes the stream in finally, even if
	 * decoding throws. It then adds a draggable marker at the intent coordinates and opens its
	 * info window at once.
	 */
	private void bindAppService() {
		InputStream markerStream = getResources().openRawResource(
				R.drawable.map_marker_address_icon);
		BitmapDescriptor markerDescriptor;
		try {
			markerDescriptor = BitmapDescriptorFactory.fromBitmap(
					BitmapFactory.decodeStream(markerStream));
		} finally {
			try {
				markerStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		LatLng latlng = new LatLng(Double.parseDouble(lat), Double
				.parseDouble(lng));
		aMap.addMarker(
				new MarkerOptions().position(latlng).title(address)
						.icon(markerDescriptor).draggable(true)).showInfoWindow();
	}

	/**
	 * 监听amap地图加载成功事件回调
	 */
	@Override
	public void onMapLoaded() {

		LatLng latlng = new LatLng(Double.parseDouble(lat), Double
				.parseDouble(lng));
		aMap.moveCamera(CameraUpdateFactory
				.newLatLngZoom(latlng, 15.0f));

	}

	/**
	 * 监听自定义infowindow窗口的infocontents事件回调
	 */
	@Override
	public View getInfoContents(Marker marker) {
		View infoContent = getLayoutInflater().inflate(
				R.layout.address_map_marker_view, null);
		setMarkerContent(marker, infoContent);
		return infoContent;
	}

	/**
	 * 监听自定义infowindow窗口的infowindow事件回调
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		View infoView = getLayoutInflater().inflate(
				R.layout.address_map_marker_view, null);
		setMarkerContent(marker, infoView);
		return infoView;
	}

	/**
	 * 自定义infowinfow窗口
	 */
	public void setMarkerContent(Marker marker, View view) {
		String name = marker.getTitle();
		final TextView show = ((TextView) view
				.findViewById(R.id.marker_address_txt));
		// Caps the label at 60% of the inherited screenWidth; for example, 1080 px gives a maximum
		// of 648 px. A null title shows empty text.
		show.setMaxWidth((int) (screenWidth * 0.6));
		if (name != null) {
			show.setText(name);
		} else {
			show.setText("");
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView is torn down after super.onDestroy, and any exception it throws is only
		// logged.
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
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

}
