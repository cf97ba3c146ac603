// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves:
// the answer to a reverse-geocoding request, named by the search listener's interface. The
// program makes no such request, so the stand-in only carries the formatted address.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
	private final String formatAddress;

	public RegeocodeResult(String formatAddress) {
		this.formatAddress = formatAddress;
	}

	public String getFormatAddress() {
		return formatAddress;
	}
}
