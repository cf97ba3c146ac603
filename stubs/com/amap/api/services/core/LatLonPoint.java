// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves:
// a point given by latitude and longitude.
package com.amap.api.services.core;

/**
 * Holds a mutable latitude/longitude pair, compared by exact value, and measures great-circle
 * distance with the haversine formula on a sphere of radius 6,371 km.
 */
public class LatLonPoint {
	private double latitude;
	private double longitude;

	public LatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/** Great-circle distance to the other point, in metres. */
	public double distanceTo(LatLonPoint other) {
		double r = 6371000d;
		double p1 = Math.toRadians(latitude);
		double p2 = Math.toRadians(other.latitude);
		double dp = p2 - p1;
		double dl = Math.toRadians(other.longitude - longitude);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof LatLonPoint)) {
			return false;
		}
		LatLonPoint p = (LatLonPoint) o;
		return Double.compare(p.latitude, latitude) == 0 && Double.compare(p.longitude, longitude) == 0;
	}

	@Override
	public int hashCode() {
		long a = Double.doubleToLongBits(latitude);
		long b = Double.doubleToLongBits(longitude);
		return (int) (a ^ (a >>> 32)) * 31 + (int) (b ^ (b >>> 32));
	}

	@Override
	public String toString() {
		return latitude + "," + longitude;
	}
}
