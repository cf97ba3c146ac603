// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves:
// one place found by a POI search.
package com.amap.api.services.core;

public class PoiItem {
	private final String poiId;
	private final LatLonPoint latLonPoint;
	private final String title;
	private final String snippet;
	private String provinceName;
	private String cityName;
	private String cityCode;
	private String adName;
	private String adCode;
	private String typeDes;
	private int distance = -1;

	public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
		this.poiId = poiId;
		this.latLonPoint = latLonPoint;
		this.title = title;
		this.snippet = snippet;
	}

	public String getPoiId() {
		return poiId;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}

	/** The place's name. */
	public String getTitle() {
		return title;
	}

	/** The place's street address. */
	public String getSnippet() {
		return snippet;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/** The district's name. */
	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	public String getTypeDes() {
		return typeDes;
	}

	public void setTypeDes(String typeDes) {
		this.typeDes = typeDes;
	}

	/** Metres from the search centre, or -1 when the search had none. */
	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	@Override
	public String toString() {
		return title;
	}
}
