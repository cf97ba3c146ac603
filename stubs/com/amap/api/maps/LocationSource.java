// Stand-in for the AMap map SDK (com.amap.api.maps), which no registry serves: a source of the
// map's own-location fixes. The map activates it when its my-location layer is enabled and hands
// it a listener to report fixes to.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}

	void activate(OnLocationChangedListener listener);

	void deactivate();
}
