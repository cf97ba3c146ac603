// Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves:
// how the client locates (kept; the stand-in's fix comes from settings whatever the mode).
package com.amap.api.location;

public class AMapLocationClientOption {

	public enum AMapLocationMode {
		Battery_Saving,
		Device_Sensors,
		Hight_Accuracy
	}

	private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
	private boolean onceLocation;
	private long interval = 2000;
	private boolean needAddress = true;

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		this.locationMode = mode;
		return this;
	}

	public AMapLocationMode getLocationMode() {
		return locationMode;
	}

	public AMapLocationClientOption setOnceLocation(boolean once) {
		this.onceLocation = once;
		return this;
	}

	public boolean isOnceLocation() {
		return onceLocation;
	}

	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public long getInterval() {
		return interval;
	}

	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public boolean isNeedAddress() {
		return needAddress;
	}
}
