// Stand-in for the AMap map SDK (com.amap.api.maps), which no registry serves:
// a camera move: a new centre and/or zoom (null/NaN keeps the current one), or a zoom step.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng target;
	final float zoom;
	final float zoomStep;

	CameraUpdate(LatLng target, float zoom) {
		this(target, zoom, 0);
	}

	CameraUpdate(LatLng target, float zoom, float zoomStep) {
		this.target = target;
		this.zoom = zoom;
		this.zoomStep = zoomStep;
	}

	CameraPosition applyTo(CameraPosition from) {
		LatLng t = target != null ? target : from.target;
		float z = (Float.isNaN(zoom) ? from.zoom : zoom) + zoomStep;
		return new CameraPosition(t, z, from.tilt, from.bearing);
	}
}
