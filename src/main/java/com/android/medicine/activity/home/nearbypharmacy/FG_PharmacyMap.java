/*
 * Shows one pharmacy's location. onCreate reads the address and coordinate strings from the
 * arguments and keeps the saved state. afterViews sets up the header and address text, then starts
 * the map with that saved state. When the coordinates parse, it places a titled marker there and
 * centres the camera at zoom 15. The lifecycle overrides forward resume, pause, save and destroy
 * to the MapView.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 药房位置: the pharmacy's address ("addr") and a marker at its "lat"/"lng" on the map.
 */
@EFragment(R.layout.fg_pharmacy_map)
public class FG_PharmacyMap extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.tv_address)
	TextView tv_address;
	@ViewById(R.id.map)
	MapView mapView;

	private AMap aMap;
	private String addr;
	private String lat;
	private String lng;
	/**
	 * Holds the state from onCreate until the views exist, so that mapView.onCreate can receive
	 * it.
	 */
	private Bundle savedState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
		savedState = savedInstanceState;
		Bundle b = getArguments();
		if (b != null) {
			addr = b.getString("addr");
			lat = b.getString("lat");
			lng = b.getString("lng");
		}
	}

	@AfterViews
	void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.address_txt));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		tv_address.setText(addr);

		// The map is started here rather than in onCreate because the injected views only exist
		// after the layout is built.
		mapView.onCreate(savedState);
		aMap = mapView.getMap();
		LatLng latLng = toLatLng(lat, lng);
		// When getMap returned null or the coordinates were missing or unparsable, no marker or
		// camera move is made; the address text still shows.
		if (aMap != null && latLng != null) {
			aMap.addMarker(new MarkerOptions().position(latLng).title(addr));
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
		}
	}

	/** The point of the given coordinates; null when they are missing or not numbers. */
	static LatLng toLatLng(String lat, String lng) {
		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
			return null;
		}
		// Example: "31.2" and "121.5" give LatLng(31.2, 121.5); "abc" throws and yields null.
		try {
			return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		finishActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onDestroyView() {
		// Releases the map and the header's bus registration before the superclass tears the view
		// down.
		if (mapView != null) {
			mapView.onDestroy();
		}
		if (headViewRelativeLayout != null) {
			headViewRelativeLayout.unregisterEventBus();
		}
		super.onDestroyView();
	}
}
