// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves:
// geocoding over the stand-in's place list (StubPlaces): an address finds the places in the
// query's city whose name or full address holds it, or the city centre it names. The async call
// answers on the main thread with rCode 0 (an empty list when nothing matches).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode);

		void onGeocodeSearched(GeocodeResult geocodeResult, int rCode);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/** Geocodes now. */
	public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) {
		List<GeocodeAddress> out = new ArrayList<GeocodeAddress>();
		if (query == null) {
			return out;
		}
		for (StubPlaces.Place p : StubPlaces.geocode(query.getLocationName(), query.getCity())) {
			String format = p.isCityCentre() ? (p.province.equals(p.city) ? p.city : p.province + p.city) : p.fullAddress();
			out.add(new GeocodeAddress(format, p.province, p.city, p.district, p.adCode, p.point()));
		}
		return out;
	}

	/** Geocodes and answers the listener on the main thread. */
	public void getFromLocationNameAsyn(final GeocodeQuery query) {
		final GeocodeResult result = new GeocodeResult(query, getFromLocationName(query));
		final OnGeocodeSearchListener l = listener;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onGeocodeSearched(result, 0);
			}
		});
	}
}
