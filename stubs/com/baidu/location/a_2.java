// Stand-in for the Baidu location SDK's fix (com.baidu.location, shrunk name a; BDLocation), which
// no registry serves. Positioning is a device: the fix is the one the AMap stand-in reads from the
// settings (stub.location.*). Shrunk getters: c() time, d() latitude, e() longitude, g() speed,
// h() radius, l() has a radius, m() fix type (161 network fix, 167 failure), n() satellites,
// t() address, v() city.
package com.baidu.location;

import com.amap.api.location.AMapLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class a_2 {
	public static final int TYPE_NETWORK = 161;
	public static final int TYPE_FAILED = 167;
	private static final float NETWORK_RADIUS = 50f;

	private final AMapLocation fix;

	a_2(AMapLocation fix) {
		this.fix = fix;
	}

	public String c() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(fix.getTime()));
	}

	public double d() {
		return fix.getLatitude();
	}

	public double e() {
		return fix.getLongitude();
	}

	public float g() {
		return 0f;
	}

	public float h() {
		return NETWORK_RADIUS;
	}

	public boolean l() {
		return m() == TYPE_NETWORK;
	}

	public int m() {
		return fix.getErrorCode() == 0 ? TYPE_NETWORK : TYPE_FAILED;
	}

	public int n() {
		return 0;
	}

	public String t() {
		return fix.getAddress();
	}

	public String v() {
		return fix.getCity();
	}
}
