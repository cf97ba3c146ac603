// Stand-in for the Baidu location SDK's options (com.baidu.location, shrunk name g;
// LocationClientOption), which no registry serves: a(boolean) use GPS, a(String) coordinate type,
// b(String) address type, a(int) interval between fixes in ms (below 1000: one fix per request).
package com.baidu.location;

public class g_2 {
	boolean openGps;
	String coordinateType = "gcj02";
	String addressType = "";
	int scanSpan;

	public void a(boolean openGps) {
		this.openGps = openGps;
	}

	public void a(String coordinateType) {
		this.coordinateType = coordinateType;
	}

	public void b(String addressType) {
		this.addressType = addressType;
	}

	public void a(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
