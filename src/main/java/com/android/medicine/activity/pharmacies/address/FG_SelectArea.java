/*
 * Map-based area picker that shows an AMap centred on a given or saved location and lists nearby
 * POIs through an embedded FG_GAODE_SearchAddress in map mode. When the camera stops moving, the
 * new centre is posted as "lat,lng" text, which the child uses for a nearby search. Tapping the
 * search box opens FG_SearchAddress in a new activity; a keyword pick there posts LIST_ADDRESS,
 * and this screen then closes as well. The fragment forwards its own lifecycle callbacks to the
 * MapView.
 */
package com.android.medicine.activity.pharmacies.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_LocationAddress;
import com.android.medicine.bean.pharmacies.ET_GaodeKeyWord;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 高德地图实现
 * 
 */
@EFragment(R.layout.fg_select_area)
public class FG_SelectArea extends FG_MedicineBase implements
		AMap.OnCameraChangeListener {

	private AMap aMap;

	@ViewById(R.id.search_listview)
	ListView searchListView;

	@ViewById(R.id.back_btn)
	Button backBtn;
	@ViewById(R.id.search_et)
	TextView searchEt;
	@ViewById(R.id.map)
	MapView mapView;
	/**
	 * Kept from onCreate because the MapView only exists once views are injected, and
	 * mapView.onCreate needs this bundle at that point.
	 */
	private Bundle savedInstanceState;

	/**
	 * Filled from the "lat"/"lng" arguments; an empty lat means falling back to the saved request
	 * location.
	 */
	private String lat = "";
	private String lng = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		this.savedInstanceState = savedInstanceState;
	}

	@AfterViews
	public void afterViews() {
		Bundle bundleArgs = getArguments();
		if (bundleArgs != null) {
			lat = bundleArgs.getString("lat");
			lng = bundleArgs.getString("lng");
		}
		mapView.onCreate(savedInstanceState);
		// Map settings and the camera listener are set up only once per fragment instance; a
		// repeat call reuses the existing map.
		if (aMap == null) {
			aMap = mapView.getMap();
			UiSettings mUiSettings = aMap.getUiSettings();
			mUiSettings.setCompassEnabled(false);
			mUiSettings.setScaleControlsEnabled(false);
			mUiSettings.setZoomControlsEnabled(false);
			mUiSettings.setMyLocationButtonEnabled(false);
			mUiSettings.setLogoPosition(0);
			aMap.setMyLocationEnabled(true);
			// Registers onCameraChangeFinish, which drives the nearby list.
			aMap.setOnCameraChangeListener(this);
			
			// Only lat is tested; when it is missing, both coordinates come from the saved
			// location.
			if (TextUtils.isEmpty(lat)) {
				Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
				lat = locationBean.getLat();
				lng = locationBean.getLng();
			}
			
			// With either coordinate empty, the camera is left where it is.
			if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
				LatLonPoint lp = new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));
				// 设置中心点
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(convertToLatLng(lp), 15));
				
			}
		}

		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		FG_GAODE_SearchAddress gaode_searchAddress = new FG_GAODE_SearchAddress_();
		Bundle bundle = new Bundle();
		// Value 1 makes the child parse incoming events as coordinates.
		bundle.putInt("pageType", GaodePageType.GAO_DE_MAP_TYPE.value());
		gaode_searchAddress.setArguments(bundle);
		fragmentTransaction.replace(R.id.gaode_search_linearlayout, gaode_searchAddress);
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Click(R.id.back_btn)
	void onClick() {
		getActivity().finish();
	}

	@Click(R.id.search_et)
	void search_click() {
		Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
				FG_SearchAddress.class.getName(), "");
		startActivity(intent);
	}

	@ItemClick(R.id.search_listview)
	void itemClick(BN_LocationAddress locationAddress) {
		// Posts the address object itself rather than an ET_SearchAddress, so only subscribers to
		// BN_LocationAddress receive it.
		EventBus.getDefault().post(locationAddress);
	}

	private void loadData() {
	}

	public void onEventMainThread(FG_GAODE_SearchAddress.ET_SearchAddress locationAddresss) {
		// Only picks from keyword search close this screen; SEARCH_ADDRESS events are ignored
		// here.
		if (locationAddresss.taskId == FG_GAODE_SearchAddress.ET_SearchAddress.LIST_ADDRESS) 
		{
			getActivity().finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Exceptions from the map teardown are printed and swallowed, so destruction still
		// completes.
		try {
			if (mapView != null)
				mapView.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts a search-API point into the map API's LatLng, keeping latitude and longitude
	 * unchanged.
	 */
	public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
		return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
	}

	@Override
	public void onCameraChange(CameraPosition position) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		LatLng latLng = position.target;
		// Posts the final centre, for example "31.2,121.5", as the text that the map-mode child
		// splits and parses.
		EventBus.getDefault().post(new ET_GaodeKeyWord(latLng.latitude + "," + latLng.longitude));
	}
}
