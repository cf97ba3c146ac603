/*
 * List adapter for health programs: getView reuses the row the list passes back, or else builds a
 * new IV_HealthQueryHealthProgram through the generated IV_HealthQueryHealthProgram_ factory, then
 * binds the entry at that position.
 */
package com.android.medicine.activity.quickCheck.healthindicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.healthindicator.BN_healthQueryHealthProgramBodyList;

public class AD_HealthQueryHealthProgram extends
		AD_MedicineBase<BN_healthQueryHealthProgramBodyList> {

	private Context context;

	public AD_HealthQueryHealthProgram(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_healthQueryHealthProgramBodyList getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		IV_HealthQueryHealthProgram healthProgramItemView;
		// Recycled views can be cast because this adapter only ever returns
		// IV_HealthQueryHealthProgram rows.
		if (view != null) {
			healthProgramItemView = (IV_HealthQueryHealthProgram) view;
		} else {
			healthProgramItemView = IV_HealthQueryHealthProgram_.build(context);
		}

		healthProgramItemView.bind(getItem(position));
		return healthProgramItemView;
	}
}
