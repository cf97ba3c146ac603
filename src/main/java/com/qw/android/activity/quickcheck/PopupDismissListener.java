/*
 * Each instance serves one screen. The list constructor sets only list, which onClick uses; the
 * map constructor sets map and marker, which onDismiss uses.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.qw.android.R;

/**
 * Closes a popup: a tap beside the maker list closes it; when a marker's name popup closes, the
 * marker gets its plain icon back.
 */
public class PopupDismissListener implements View.OnClickListener, PopupWindow.OnDismissListener {
	private ProductListActivity list;
	private PharmacyMapActivity map;
	private Marker marker;

	public PopupDismissListener(ProductListActivity activity) {
		this.list = activity;
	}

	public PopupDismissListener(PharmacyMapActivity activity, Marker marker) {
		this.map = activity;
		this.marker = marker;
	}

	@Override
	public void onClick(View v) {
		list.placePopup.dismiss();
	}

	@Override
	public void onDismiss() {
		// A title found in markerViews means a numbered marker: its number is copied onto a newly
		// inflated marker view. Otherwise the marker gets the default marker at hue 210.
		View numbered = map.markerViews.get(marker.getTitle());
		if (numbered == null) {
			marker.setIcon(BitmapDescriptorFactory.defaultMarker(210));
		} else {
			View view = map.getLayoutInflater().inflate(R.layout.map_marker_view, null);
			((TextView) view.findViewById(R.id.marker_num)).setText(((TextView) numbered.findViewById(R.id.marker_num)).getText());
			marker.setIcon(BitmapDescriptorFactory.fromView(view));
		}
		// Clears selectedMarker only while it is still this marker, so a newer selection survives.
		if (map.selectedMarker == marker) {
			map.selectedMarker = null;
		}
	}
}
