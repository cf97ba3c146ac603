/*
 * Uses each PharmacyItem's own selected flag as the selection state: rows show the tick from that
 * flag, a tap flips it and redraws, and getSelectedItems collects the ticked items.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.ArrayList;
import java.util.List;
import model.PharmacyItem;

/** Pharmacies to choose for a free question; a tap ticks or unticks one. */
public class PharmacyListAdapter2 extends ItemAdapter<PharmacyItem> {
	public PharmacyListAdapter2(Context context, List<PharmacyItem> items) {
		super(context, items, R.layout.item_choose_pharmacy);
	}

	public void setItems(List<PharmacyItem> items) {
		setData(items);
	}

	/**
	 * Builds a new list of the ticked items in list order; it is empty when none is ticked.
	 */
	public ArrayList<PharmacyItem> getSelectedItems() {
		ArrayList<PharmacyItem> selected = new ArrayList<PharmacyItem>();
		for (PharmacyItem item : items) {
			if (item.isSelected()) {
				selected.add(item);
			}
		}
		return selected;
	}

	@Override
	protected void bind(View row, final PharmacyItem item, int position) {
		// A missing pharmacy shows a blank name and distance rather than failing.
		setText(row, R.id.pharmacyName, item.getPharmacy() != null ? item.getPharmacy().getName() : "");
		setText(row, R.id.pharmacyDistance, item.getPharmacy() != null ? item.getPharmacy().getDistance() : "");
		row.findViewById(R.id.ischeckedIV).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
		// The listener is set again on every bind, so a tap flips the item bound to this row at
		// that bind.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				item.setSelected(!item.isSelected());
				notifyDataSetChanged();
			}
		});
	}
}
