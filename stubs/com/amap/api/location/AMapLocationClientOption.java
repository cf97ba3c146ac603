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

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		this.locationMode = mode;
		return this;
	}

	public AMapLocationMode getLocationMode() {
		return locationMode;
	}
}
