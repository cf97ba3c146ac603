// Stand-in for the AMap map SDK (com.amap.api.maps), which no registry serves:
// a marker on the map (kept by the map; nothing is drawn).
package com.amap.api.maps.model;

public final class Marker {
	private final MarkerOptions options;
	private boolean removed;
	private BitmapDescriptor icon;
	private boolean infoWindowShown;

	public Marker(MarkerOptions options) {
		this.options = options;
		this.icon = options.getIcon();
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}

	/** Opens the marker's info window (nothing is drawn; it is only marked open). */
	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public void remove() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}
}
