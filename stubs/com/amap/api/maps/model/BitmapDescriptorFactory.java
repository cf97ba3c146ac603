// Stand-in for the AMap map SDK (com.amap.api.maps.model), which no registry serves: makes marker
// images.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor(bitmap, 0, null, Float.NaN);
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(null, resourceId, null, Float.NaN);
	}

	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor(null, 0, view, Float.NaN);
	}

	/** The default pin in a hue (0-360). */
	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(null, 0, null, hue);
	}
}
