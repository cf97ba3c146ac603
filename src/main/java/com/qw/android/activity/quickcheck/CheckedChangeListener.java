package com.qw.android.activity.quickcheck;

import android.widget.CompoundButton;

import bo.DrugInfo;

/** Keeps the "add to box" dialog's tick on the drug (1 ticked, 0 not). */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final ProductDetailActivity activity;
	private final DrugInfo drugInfo;

	public CheckedChangeListener(ProductDetailActivity activity, DrugInfo drugInfo) {
		this.activity = activity;
		this.drugInfo = drugInfo;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		drugInfo.setCheckState(isChecked ? 1 : 0);
	}
}
