// Stand-in for the older AMap location SDK's manager (com.amap.api.location), which no registry
// serves. Positioning is a device: each requestLocationUpdates answers its listener once with the
// fix of the settings that AMapLocationClient reads (stub.location.*), on the main thread;
// removeUpdates stops a request that has not answered yet. destory() (the SDK's spelling) stops all.
package com.amap.api.location;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	private final Context context;
	private final Map<AMapLocationListener, AMapLocationClient> clients = new HashMap<AMapLocationListener, AMapLocationClient>();

	private LocationManagerProxy(Context context) {
		this.context = context;
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		removeUpdates(listener);
		AMapLocationClient client = new AMapLocationClient(context);
		client.setLocationListener(listener);
		clients.put(listener, client);
		client.startLocation();
	}

	public void removeUpdates(AMapLocationListener listener) {
		AMapLocationClient client = clients.remove(listener);
		if (client != null) {
			client.stopLocation();
		}
	}

	public void destory() {
		for (AMapLocationClient client : clients.values()) {
			client.stopLocation();
		}
		clients.clear();
	}
}
