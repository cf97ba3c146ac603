package com.qw.android.activity.drugmanager;

import android.widget.CompoundButton;

import bo.DrugInfo;

/** The check box decides whether the added drug also gets medication guidance (1) or not (0). */
public class AddCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final DrugInfo drug;

	public AddCheckedChangeListener(ProductDetailActivity activity, DrugInfo drug) {
		this.drug = drug;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		drug.setAdd(isChecked ? 1 : 0);
	}
}
