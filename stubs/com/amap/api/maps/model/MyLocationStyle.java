// Stand-in for the AMap map SDK (com.amap.api.maps.model), which no registry serves: how the
// own-location dot and its accuracy circle would be drawn (kept, not drawn).
package com.amap.api.maps.model;

public final class MyLocationStyle {
	private BitmapDescriptor icon;
	private int strokeColor;
	private int radiusFillColor;
	private float strokeWidth;

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		this.strokeColor = color;
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		this.radiusFillColor = color;
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		this.strokeWidth = width;
		return this;
	}
}
