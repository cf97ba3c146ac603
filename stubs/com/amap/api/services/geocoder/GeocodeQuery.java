// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves:
// a request to find the coordinates of an address within a city (empty city: nationwide).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
	private final String locationName;
	private final String city;

	public GeocodeQuery(String locationName, String city) {
		this.locationName = locationName;
		this.city = city;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getCity() {
		return city;
	}
}
