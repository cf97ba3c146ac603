// Stand-in for the AMap map SDK (com.amap.api.maps), which no registry serves:
// a camera move: a new centre and/or zoom (null/NaN keeps the current one).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng target;
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	CameraPosition applyTo(CameraPosition from) {
		LatLng t = target != null ? target : from.target;
		float z = Float.isNaN(zoom) ? from.zoom : zoom;
		return new CameraPosition(t, z, from.tilt, from.bearing);
	}
}
