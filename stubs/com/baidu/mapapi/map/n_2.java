// Stand-in for the Baidu map SDK's own-location layer (com.baidu.mapapi.map, shrunk name n;
// MyLocationOverlay), which no registry serves: a(data) sets the position to show, a() asks the
// map to redraw the layer. Nothing is drawn.
package com.baidu.mapapi.map;

public class n_2 extends Overlay {
	private final MapView mapView;
	private e_2 data;

	public n_2(MapView mapView) {
		this.mapView = mapView;
	}

	public void a(e_2 data) {
		this.data = data;
	}

	public void a() {
		if (data != null) {
			mapView.u();
		}
	}
}
