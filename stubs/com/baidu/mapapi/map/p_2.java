// Stand-in for the Baidu map SDK's marker item (com.baidu.mapapi.map, shrunk name p;
// OverlayItem), which no registry serves: a point with a title and a snippet; a(drawable) sets
// its marker image.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import geo.GeoPoint;

public class p_2 {
	private final GeoPoint point;
	private final String title;
	private final String snippet;
	private Drawable marker;

	public p_2(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public void a(Drawable marker) {
		this.marker = marker;
	}
}
