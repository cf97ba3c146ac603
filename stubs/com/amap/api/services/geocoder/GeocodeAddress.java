// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves:
// one address found by geocoding, with its coordinates.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Keeps fewer fields than the AMap SDK's GeocodeAddress, which also gives township, neighbourhood,
 * building and match level.
 */
public class GeocodeAddress {
	private final String formatAddress;
	private final String province;
	private final String city;
	private final String district;
	private final String adcode;
	private final LatLonPoint latLonPoint;

	public GeocodeAddress(String formatAddress, String province, String city, String district, String adcode,
			LatLonPoint latLonPoint) {
		this.formatAddress = formatAddress;
		this.province = province;
		this.city = city;
		this.district = district;
		this.adcode = adcode;
		this.latLonPoint = latLonPoint;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAdcode() {
		return adcode;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}
}
