// Stand-in for the AMap map SDK (com.amap.api.maps.model), which no registry serves: the image of
// a marker or of the own-location dot. Nothing is drawn; it keeps where the image comes from
// (a bitmap, a resource, a view, or the default pin of a hue).
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
	final Bitmap bitmap;
	final int resourceId;
	final View view;
	final float hue;

	BitmapDescriptor(Bitmap bitmap, int resourceId, View view, float hue) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
		this.view = view;
		this.hue = hue;
	}
}
