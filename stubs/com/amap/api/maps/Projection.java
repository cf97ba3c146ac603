// Stand-in for the AMap map SDK (com.amap.api.maps), which no registry serves: converts a map
// point to a pixel of the map view, in Web Mercator around the camera centre (256-px tiles).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
	private final CameraPosition camera;
	private final int width;
	private final int height;

	Projection(CameraPosition camera, int width, int height) {
		this.camera = camera;
		this.width = width;
		this.height = height;
	}

	private static double mercatorY(double latitude) {
		double rad = Math.toRadians(latitude);
		return Math.log(Math.tan(Math.PI / 4 + rad / 2));
	}

	public Point toScreenLocation(LatLng point) {
		double worldPixels = 256 * Math.pow(2, camera.zoom);
		double x = width / 2.0 + (point.longitude - camera.target.longitude) / 360.0 * worldPixels;
		double y = height / 2.0 - (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) / (2 * Math.PI) * worldPixels;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}
}
