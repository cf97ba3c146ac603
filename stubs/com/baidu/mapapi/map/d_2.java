// Stand-in for the Baidu map SDK's marker layer (com.baidu.mapapi.map, shrunk name d;
// ItemizedOverlay), which no registry serves. It keeps its items in order; nothing is drawn, so
// taps come only through the two tap methods: c(index) for an item (subclasses override it),
// a(point, view) for the map elsewhere. h() is the number of items, a(list) adds items.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import geo.GeoPoint;

public class d_2<T extends p_2> extends Overlay {
	private final Drawable defaultMarker;
	private final MapView mapView;
	private final List<T> items = new ArrayList<T>();

	public d_2(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
		this.mapView = mapView;
	}

	public int h() {
		return items.size();
	}

	public void a(List<T> newItems) {
		items.addAll(newItems);
		mapView.u();
	}

	/** An item was tapped; true when handled. */
	protected boolean c(int index) {
		return index >= 0 && index < items.size();
	}

	/** The map was tapped away from the items; true when handled. */
	public boolean a(GeoPoint point, MapView view) {
		return false;
	}
}
