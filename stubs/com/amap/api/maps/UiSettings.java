// Stand-in for the AMap map SDK (com.amap.api.maps), which no registry serves:
// which controls the map shows (kept; the stand-in map draws no controls).
package com.amap.api.maps;

public class UiSettings {
	private boolean compassEnabled;
	private boolean scaleControlsEnabled;
	private boolean zoomControlsEnabled = true;
	private boolean myLocationButtonEnabled;
	private int logoPosition;

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public boolean isCompassEnabled() {
		return compassEnabled;
	}

	public void setScaleControlsEnabled(boolean enabled) {
		scaleControlsEnabled = enabled;
	}

	public boolean isScaleControlsEnabled() {
		return scaleControlsEnabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public boolean isZoomControlsEnabled() {
		return zoomControlsEnabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public boolean isMyLocationButtonEnabled() {
		return myLocationButtonEnabled;
	}

	public void setLogoPosition(int position) {
		logoPosition = position;
	}

	public int getLogoPosition() {
		return logoPosition;
	}
}
