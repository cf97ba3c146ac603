// Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves.
// Positioning is a device, so the fix comes from settings (System properties):
//   stub.location.city      city name (default 苏州市); a city of the stand-in's place list
//                           (com.amap.api.services.core.StubPlaces) also gives the defaults below
//   stub.location.lat/.lng  coordinates (default: the city's centre)
//   stub.location.province, .citycode, .district, .address  (default: from the place list)
//   stub.location.error     an error code other than 0 makes the fix a failure
// startLocation answers the listener once, on the main thread; call it again for a new fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StubPlaces;

public class AMapLocationClient {
	private static final String DEFAULT_CITY = "苏州市";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			if (listener != null) {
				listener.onLocationChanged(currentFix());
			}
		}
	};

	public AMapLocationClient(Context context) {
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void startLocation() {
		started = true;
		handler.removeCallbacks(deliver);
		handler.post(deliver);
	}

	public void stopLocation() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	/** The fix that the settings describe now. */
	public static AMapLocation currentFix() {
		String city = System.getProperty("stub.location.city", DEFAULT_CITY).trim();
		StubPlaces.Place known = StubPlaces.cityCentre(city);
		// An unknown city keeps its own name; its coordinates default to the default city's centre
		// and it needs stub.location.citycode (a fix without a city code is not usable).
		StubPlaces.Place where = known != null ? known : StubPlaces.cityCentre(DEFAULT_CITY);
		AMapLocation loc = new AMapLocation("stub");
		loc.setLatitude(number("stub.location.lat", where == null ? 0 : where.lat));
		loc.setLongitude(number("stub.location.lng", where == null ? 0 : where.lng));
		loc.setCity(known != null ? known.city : city);
		loc.setProvince(System.getProperty("stub.location.province", known == null ? city : known.province));
		loc.setCityCode(System.getProperty("stub.location.citycode", known == null ? "" : known.cityCode));
		loc.setDistrict(System.getProperty("stub.location.district", known == null ? "" : known.district));
		String province = loc.getProvince().equals(loc.getCity()) ? "" : loc.getProvince();
		loc.setAddress(System.getProperty("stub.location.address", province + loc.getCity() + loc.getDistrict()));
		int error = (int) number("stub.location.error", 0);
		loc.setErrorCode(error);
		return loc;
	}

	private static double number(String key, double def) {
		String v = System.getProperty(key);
		if (v == null || v.trim().length() == 0) {
			return def;
		}
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
