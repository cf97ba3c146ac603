// Stand-in for the AMap map SDK (com.amap.api.maps), which no registry serves:
// a marker on the map (kept by the map; nothing is drawn).
package com.amap.api.maps.model;

public final class Marker {
	private final MarkerOptions options;
	private boolean removed;

	public Marker(MarkerOptions options) {
		this.options = options;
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

	public void remove() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}
}
