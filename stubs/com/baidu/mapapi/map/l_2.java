// Stand-in for the Baidu map SDK's map controller (com.baidu.mapapi.map, shrunk name l), which no
// registry serves: it keeps the zoom level and the centre point of its MapView; there are no tiles
// to move. c(zoom) sets the zoom, b(point) sets the centre, a(point) moves the centre to a point.
package com.baidu.mapapi.map;

import geo.GeoPoint;

public class l_2 {
	private final MapView mapView;
	private int zoom = 12;
	private GeoPoint center;

	l_2(MapView mapView) {
		this.mapView = mapView;
	}

	public void c(int zoom) {
		this.zoom = Math.max(3, Math.min(19, zoom));
		mapView.u();
	}

	public void b(GeoPoint point) {
		center = point;
		mapView.u();
	}

	public void a(GeoPoint point) {
		b(point);
		mapView.mapMoved();
	}

	public int getZoom() {
		return zoom;
	}
}
