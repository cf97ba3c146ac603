// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves:
// the addresses geocoding found for a query, best first.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
	private final GeocodeQuery query;
	private final List<GeocodeAddress> addresses;

	public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
		this.query = query;
		this.addresses = addresses;
	}

	public GeocodeQuery getGeocodeQuery() {
		return query;
	}

	public List<GeocodeAddress> getGeocodeAddressList() {
		return addresses;
	}
}
