/*
 * Binds pharmacy rows from the inherited item list; setPharmacies swaps the data, and
 * setScreenWidth, once called, limits how wide the name may grow on rows bound afterwards.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.Pharmacy;

/** Pharmacies of a city or a search: name, address and distance; the name is cut to the screen width. */
public class PharmacyAdapter extends ItemAdapter<Pharmacy> {
	/**
	 * Zero until setScreenWidth is called; zero leaves the name's maximum width as the layout
	 * gives it.
	 */
	private int screenWidth;

	public PharmacyAdapter(Context context, List<Pharmacy> pharmacies) {
		super(context, pharmacies, R.layout.smart_pharmcy_list_item_cell);
	}

	/**
	 * Returns the inherited items list itself, not a copy.
	 */
	public List<Pharmacy> getPharmacies() {
		return items;
	}

	public void setPharmacies(List<Pharmacy> pharmacies) {
		setData(pharmacies);
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	@Override
	protected void bind(View row, Pharmacy p, int position) {
		android.widget.TextView name = (android.widget.TextView) row.findViewById(R.id.pharmcy_name_text);
		if (screenWidth > 0) {
			// Example: a 1080-pixel screen caps the name at 1080 * 2 / 3 = 720 pixels.
			name.setMaxWidth(screenWidth * 2 / 3);
		}
		name.setText(p.getName());
		setText(row, R.id.pharmcy_address_text, p.getAddress());
		setText(row, R.id.pharmcy_distance_text_view, p.getDistance());
		setText(row, R.id.promotionTagTv, p.getPromotion());
	}
}
