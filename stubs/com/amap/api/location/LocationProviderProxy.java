// Stand-in for the older AMap location SDK (com.amap.api.location), which no registry serves:
// the provider names that LocationManagerProxy takes.
package com.amap.api.location;

public class LocationProviderProxy {
	/** AMap's network positioning */
	public static final String AMapNetwork = "lbs";
}
