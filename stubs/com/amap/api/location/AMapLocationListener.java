// Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves: the fix
// listener. As in the older SDK it is also an android.location.LocationListener; the platform
// callbacks have defaults here (a plain Location that is an AMapLocation goes to the AMap
// callback; provider and status changes do not occur, as no platform provider is used).
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);

	@Override
	default void onLocationChanged(Location location) {
		if (location instanceof AMapLocation) {
			onLocationChanged((AMapLocation) location);
		}
	}

	@Override
	default void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	default void onProviderEnabled(String provider) {
	}

	@Override
	default void onProviderDisabled(String provider) {
	}
}
