/*
 * Shows a name and an address per row for a list that mixes Pharmacy and PharmacyInfo objects; the
 * constructor picks the row layout, and bind tells the two types apart at each row.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.ArrayList;
import java.util.List;
import model.Pharmacy;
import model.PharmacyInfo;

/** Pharmacy names and addresses (of the map, or of the store search and its history). */
public class PharmacyListAdapter extends ItemAdapter<Object> {
	private final boolean history;

	public PharmacyListAdapter(Context context) {
		super(context, new ArrayList<Object>(), R.layout.item_pharmacy_name_cell);
		this.history = false;
	}

	/**
	 * The history flag picks the history row layout instead of the plain name layout.
	 */
	public PharmacyListAdapter(List<Pharmacy> pharmacies, boolean history) {
		super(null, (List) pharmacies, history ? R.layout.item_pharmacy_history_name_cell : R.layout.item_pharmacy_name_cell);
		this.history = history;
	}

	@Override
	protected void bind(View row, Object item, int position) {
		if (item instanceof Pharmacy) {
			setText(row, R.id.pharmacy_name_txt, ((Pharmacy) item).getName());
			setText(row, R.id.pharmacy_address_txt, ((Pharmacy) item).getAddress());
		} else {
			setText(row, R.id.pharmacy_name_txt, ((PharmacyInfo) item).getName());
			setText(row, R.id.pharmacy_address_txt, "");
		}
	}
}
