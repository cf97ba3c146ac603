/*
 * Finds the tapped marker's pharmacy by matching the pharmacy's id against the marker title in the
 * map screen's current list, then opens the detail screen with that pharmacy as a serializable
 * extra.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.model.Marker;

import model.PharmacyInfo;

/** A tap on a marker's name opens that pharmacy (the marker's title is its id). */
public class InfoWindowClickListener implements View.OnClickListener {
	private final PharmacyMapActivity activity;
	private final Marker marker;

	public InfoWindowClickListener(PharmacyMapActivity activity, Marker marker) {
		this.activity = activity;
		this.marker = marker;
	}

	@Override
	public void onClick(View v) {
		for (PharmacyInfo pharmacy : activity.pharmacies) {
			// Pharmacies with null ids are skipped, and with no match the tap does nothing.
			if (pharmacy.getId() != null && pharmacy.getId().equals(marker.getTitle())) {
				Bundle extras = new Bundle();
				extras.putSerializable("pharmacy", pharmacy);
				activity.startActivityWithExtras(activity, PharmacyDetailActivity.class, false, "in", extras);
				return;
			}
		}
	}
}
