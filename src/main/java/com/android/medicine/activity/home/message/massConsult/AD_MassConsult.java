/*
 * Adapts ConsultPharmacist records into IV_MassConsult rows. A recycled row is cast back and
 * rebound; otherwise IV_MassConsult_.build creates a row whose layout is inflated before bind
 * runs.
 */
package com.android.medicine.activity.home.message.massConsult;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.db.ConsultPharmacist;

public class AD_MassConsult extends AD_MedicineBase<ConsultPharmacist> {

	private Context context;

	public AD_MassConsult(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {

		IV_MassConsult itemView;
		if (view != null) {
			// The cast relies on every row this adapter hands out being an IV_MassConsult.
			itemView = (IV_MassConsult) view;
		} else {
			itemView = IV_MassConsult_.build(context);
		}

		itemView.bind(getItem(position));

		return itemView;
	}

	@Override
	public ConsultPharmacist getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		// A null ts counts as zero rows.
		return ts == null ? 0 : ts.size();
	}

}
