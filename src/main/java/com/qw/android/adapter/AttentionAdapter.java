/*
 * Binds each followed pharmacy into a list row through the base adapter's setText, which shows
 * null fields as empty.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.Pharmacy;

/** The followed pharmacies: name, address, phone, distance and whether the pharmacy is certified. */
public class AttentionAdapter extends ItemAdapter<Pharmacy> {
	public AttentionAdapter(Context context, List<Pharmacy> items) {
		super(context, items, R.layout.pharmcy_list_item_cell);
	}

	@Override
	protected void bind(View row, Pharmacy p, int position) {
		setText(row, R.id.pharmcy_name_text, p.getName());
		setText(row, R.id.pharmcy_address_text, p.getAddress());
		// The mobile number is preferred; a null or empty one falls back to the landline phone.
		setText(row, R.id.pharmcy_mobile_text, p.getMobile() != null && p.getMobile().length() > 0 ? p.getMobile() : p.getPhone());
		setText(row, R.id.pharmcy_distance_text_view, p.getDistance());
		// The certified badge shows only when the auth status is exactly "1".
		row.findViewById(R.id.auth_img).setVisibility("1".equals(p.getAuthStatus()) ? View.VISIBLE : View.GONE);
	}
}
